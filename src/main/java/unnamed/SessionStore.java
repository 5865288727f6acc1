package unnamed;

/**
 * The files of the recorded sessions.
 */
public final class SessionStore {
    /**
     * Holds the locations only; this class opens no files itself.
     */
    public final FileLocations files;

    public SessionStore(FileLocations files) {
        this.files = files;
    }
}
