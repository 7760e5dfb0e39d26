// Stand-in for the "facebook" network's native ad adapter.
package ads;

public class FacebookNative extends StandInNative {
    private static final FacebookNative instance = new FacebookNative();

    private FacebookNative() {
        super("facebook");
    }

    public static FacebookNative getInstance() {
        return instance;
    }
}
