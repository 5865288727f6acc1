/*
 * Serializable wrapper that marks a stored item as an error. Equality compares the wrapped
 * throwables through Preconditions.equal, and hashing uses the throwable's own hashCode.
 */
package unnamed;

import java.io.Serializable;

public final class ErrorNotification implements Serializable {
    public final Throwable error;
    public ErrorNotification(Throwable th) {
        this.error = th;
    }
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ErrorNotification) {
            return Preconditions.equal(this.error, ((ErrorNotification) obj).error);
        }
        return false;
    }
    @Override
    public final int hashCode() {
        // Needs a non-null error, since the throwable's hashCode is called directly.
        return this.error.hashCode();
    }
    @Override
    public final String toString() {
        return "NotificationLite.Error[" + this.error + "]";
    }
}
