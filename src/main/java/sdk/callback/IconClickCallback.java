package sdk.callback;

/** Callback of a click on the SDK's icon. */
public interface IconClickCallback {
    /**
     * This is the only method, so a lambda can implement the callback.
     */
    void onIconClick();
}
