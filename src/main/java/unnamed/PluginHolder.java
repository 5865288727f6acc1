package unnamed;

/**
 * A plug-in's helper and the context or view it works on.
 */
public final class PluginHolder {
    /** Cursor names to system pointer icon types, built on first use. */
    public static IdMap cursorIds;
    /**
     * Its type depends on the plug-in; ModeChangeReceiver expects a LocationHelper.
     */
    public final Object helper;
    public final Object target;

    public PluginHolder(Object helper, Object target) {
        this.helper = helper;
        this.target = target;
    }
}
