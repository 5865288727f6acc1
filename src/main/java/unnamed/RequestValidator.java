package unnamed;

/**
 * Checks request amounts; a non-positive amount is reported.
 */
public final class RequestValidator {
    /**
     * Zero and negatives are rejected by reporting, not throwing, so callers must stop when this
     * returns false.
     */
    public static boolean validate(long n) {
        if (n <= 0) {
            ErrorReporter.report(new IllegalArgumentException("n > 0 required but it was " + n));
            return false;
        }
        return true;
    }
}
