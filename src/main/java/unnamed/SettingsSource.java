package unnamed;

import org.json.JSONObject;

/**
 * Reads the cached settings.
 */
public interface SettingsSource {
    /**
     * Reads what is cached; fetching fresh settings is not part of this.
     */
    JSONObject readCachedSettings();
}
