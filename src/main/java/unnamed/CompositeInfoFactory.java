package unnamed;

/**
 * Schema info factories asked in order.
 */
public final class CompositeInfoFactory implements InfoFactory {
    /**
     * A public mutable array, left null until a caller assigns it.
     */
    public InfoFactory[] factories;
}
