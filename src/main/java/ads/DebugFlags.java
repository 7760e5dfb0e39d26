package ads;

/** Whether this is a debug build; a debug build registers fewer adapters. */
public class DebugFlags {
    /**
     * A public static flag that code may change at runtime; it defaults to a release build.
     */
    public static boolean DEBUG_ENABLED = false;
}
