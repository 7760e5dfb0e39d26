package ads;

/** The fine_data module's singleton, created when the build carries that flag. */
public class DataManager {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final DataManager instance = new DataManager();

    private DataManager() {
    }

    public static DataManager getInstance() {
        return instance;
    }
}
