package unnamed;

/**
 * A continuation picked by kind. Kind 23 answers -1 once the bound service took the intent, and
 * passes a failure on.
 */
public final class TaskContinuation implements MapFunction {
    public final int kind;

    public TaskContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) throws Exception {
        switch (kind) {
            default:
                ResultTask task = (ResultTask) value;
                if (task.failure != null) {
                    // Rethrows the same exception, so the next task fails with it rather than a
                    // wrapper.
                    throw task.failure;
                }
                // Every kind behaves the same; kind is never checked.
                return -1;
        }
    }
}
