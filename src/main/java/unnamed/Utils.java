package unnamed;

/**
 * Shared helpers.
 */
public final class Utils {
    /** Scratch buffer shared by the log formatting. */
    public static final char[] buffer = new char[64];
}
