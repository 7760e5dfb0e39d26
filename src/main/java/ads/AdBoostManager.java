package ads;

/** The fine_adboost module's singleton, created when the build carries that flag. */
public class AdBoostManager {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final AdBoostManager instance = new AdBoostManager();

    private AdBoostManager() {
    }

    public static AdBoostManager getInstance() {
        return instance;
    }
}
