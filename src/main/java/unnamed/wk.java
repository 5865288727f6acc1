package unnamed;

/**
 * A shared holder picked by kind; TaggedHandler keeps kind 28 as its shared pool.
 */
public final class wk {
    public final int kind;

    public wk(int kind) {
        this.kind = kind;
    }
}
