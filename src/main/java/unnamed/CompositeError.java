/*
 * One exception for several errors: the message states how many there are and the first is the
 * cause, so at least one error must be passed.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Carries several errors that happened together.
 */
public final class CompositeError extends RuntimeException {
    public final List<Throwable> exceptions;

    public CompositeError(Throwable... errors) {
        super(errors.length + " exceptions occurred.", errors[0]);
        this.exceptions = Arrays.asList(errors);
    }
}
