package unnamed;

/**
 * Holds the currently attached host view, or null.
 */
public final class ViewHolder {
    /**
     * Null while no host view is attached; check before use.
     */
    public io.flutter.view.b view;
}
