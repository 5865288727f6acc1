package unnamed;

/**
 * Kind 0 finishes the completion when the operation's result stream ends.
 */
public final class ResultEmitter implements Task {
    public final int kind;
    public final Completion completion;

    public ResultEmitter(int kind, Completion completion) {
        this.kind = kind;
        this.completion = completion;
    }

    @Override
    public void run() {
        // Every kind runs the same way; kind is stored but never read here.
        completion.finish();
    }
}
