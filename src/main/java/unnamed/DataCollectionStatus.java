/*
 * Value object that pairs a collection state for performance and one for crashlytics with a
 * session sampling rate. Equality, hashing and the string form are all based on these three
 * fields.
 */
package unnamed;

public final class DataCollectionStatus {

    public final CollectionState performance;
    public final CollectionState crashlytics;
    public final double sessionSamplingRate;

    public DataCollectionStatus(
            CollectionState performance,
            CollectionState crashlytics,
            double sessionSamplingRate
    ) {
        this.performance = performance;
        this.crashlytics = crashlytics;
        this.sessionSamplingRate = sessionSamplingRate;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof DataCollectionStatus) {
            DataCollectionStatus that = (DataCollectionStatus) other;
            // The states are compared by identity. Double.compare treats NaN as equal to NaN and
            // 0.0 as different from -0.0, which keeps equals consistent with Double.hashCode.
            return this.performance == that.performance
                    && this.crashlytics == that.crashlytics
                    && Double.compare(this.sessionSamplingRate, that.sessionSamplingRate) == 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The result equals performance*961 + crashlytics*31 + rate hash. For example, hashes of
        // 1, 2 and 3 give 3 + (2 + 31) * 31 = 1026.
        return Double.hashCode(this.sessionSamplingRate)
                + (this.crashlytics.hashCode() + this.performance.hashCode() * 31) * 31;
    }

    @Override
    public final String toString() {
        return "DataCollectionStatus(performance=" + this.performance
                + ", crashlytics=" + this.crashlytics
                + ", sessionSamplingRate=" + this.sessionSamplingRate + ")";
    }
}
