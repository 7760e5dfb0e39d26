// Stand-in for the "adcolony" network's rewarded video adapter.
package ads;

public class AdColonyVideo extends StandInVideo {
    private static final AdColonyVideo instance = new AdColonyVideo();

    private AdColonyVideo() {
        super("adcolony");
    }

    public static AdColonyVideo getInstance() {
        return instance;
    }
}
