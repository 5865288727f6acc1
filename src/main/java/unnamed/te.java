package unnamed;

/**
 * Turns a completion into one value: i supplies that value once the source completed.
 */
public final class te {
    public final Object i;

    public te(Object i) {
        this.i = i;
    }
}
