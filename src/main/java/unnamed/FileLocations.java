package unnamed;

import java.io.File;

/**
 * The directory that holds the settings cache and a folder per session.
 */
public final class FileLocations {
    public final File directory;

    public FileLocations(File directory) {
        this.directory = directory;
    }

    /**
     * Creates the session's folder under sessions if it is missing; the returned file itself is
     * not created.
     */
    public File getTriggerFile(String sessionId, String name) {
        File sessionDir = new File(new File(directory, "sessions"), sessionId);
        sessionDir.mkdirs();
        return new File(sessionDir, name);
    }
}
