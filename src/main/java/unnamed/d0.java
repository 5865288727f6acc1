package unnamed;

/**
 * A continuation picked by kind. Kind 23 answers -1 once the bound service took the intent, and
 * passes a failure on.
 */
public final class d0 implements MapFunction {
    public final int kind;

    public d0(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) throws Exception {
        switch (kind) {
            default:
                q71 task = (q71) value;
                if (task.failure != null) {
                    throw task.failure;
                }
                return -1;
        }
    }
}
