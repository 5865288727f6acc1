package unnamed;

/**
 * Supplies a current value.
 */
public interface Source {
    /**
     * May return null; TerminalMarker always does.
     */
    Object get();
}
