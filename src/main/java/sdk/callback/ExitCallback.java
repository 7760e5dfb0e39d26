package sdk.callback;

/** Callback of the exit prompt: onExit when exit is chosen, onNo when it is cancelled. */
public abstract class ExitCallback {
    /**
     * Both callbacks are abstract, so every subclass handles exit and cancel.
     */
    public abstract void onExit();

    public abstract void onNo();
}
