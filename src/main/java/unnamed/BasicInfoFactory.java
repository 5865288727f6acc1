package unnamed;

/**
 * The built-in schema info factories: kind 0 the default one, kind 1 the fallback.
 */
public final class BasicInfoFactory implements InfoFactory {
    /**
     * The shared kind 0 instance; kind 1 has no shared instance.
     */
    public static final BasicInfoFactory defaultFactory = new BasicInfoFactory(0);
    public final int kind;

    public BasicInfoFactory(int kind) {
        this.kind = kind;
    }
}
