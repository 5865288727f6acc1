package unnamed;

/**
 * Rethrows only the errors that must never be caught: VM errors, thread death and linkage errors.
 */
public final class Exceptions {
    /**
     * Returns normally for any other throwable, so the caller can go on handling it.
     */
    public static void handleFatal(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }
}
