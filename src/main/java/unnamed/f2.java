package unnamed;

/**
 * A message channel: i is its name, j the codec of its messages.
 */
public final class f2 {
    public final String i;
    public final u90 j;

    public f2(String i, u90 j) {
        this.i = i;
        this.j = j;
    }
}
