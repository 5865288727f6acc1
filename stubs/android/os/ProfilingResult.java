/*
 * Compile-time stand-in: declares API 36's android.os.ProfilingResult getter that the SDK 35 jar
 * lacks. At run time Robolectric loads the real android.os classes from its own android-all jar.
 */
package android.os;

public final class ProfilingResult {
    /**
     * This throws, unlike the real getter, which returns an int.
     */
    public int getTriggerType() {
        throw new UnsupportedOperationException("API 36");
    }
}
