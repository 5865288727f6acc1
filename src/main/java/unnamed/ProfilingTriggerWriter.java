/*
 * Consumes Android ProfilingResult objects and records each result's trigger as an empty marker
 * file for one session. The file is resolved through the store's files for the session id and the
 * trigger name, and is created if it is absent.
 */
package unnamed;

import android.os.ProfilingResult;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;

public final class ProfilingTriggerWriter implements Consumer {

    public final SessionStore store;
    public final String sessionId;

    public ProfilingTriggerWriter(SessionStore store, String sessionId) {
        this.store = store;
        this.sessionId = sessionId;
    }

    @Override
    public final void accept(Object result) {
        SessionStore store = this.store;
        String sessionId = this.sessionId;
        int trigger = ((ProfilingResult) result).getTriggerType();
        // Trigger 8 maps to anomaly and 7 to oom; any other value, for example 3, gives
        // "trigger-type-unknown".
        String name = (trigger == 8)
                ? "trigger-type-anomaly"
                : trigger == 7 ? "trigger-type-oom" : "trigger-type-unknown";
        try {
            File triggerFile = store.files.getTriggerFile(sessionId, name);
            boolean created = triggerFile.createNewFile();
            // A file that already exists is not an error; it only produces a message when debug
            // logging (level 3) is enabled for the tag.
            if (!created) {
                String message = "Trigger file " + name + " exists for session: " + sessionId;
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", message, null);
                }
            }
        } catch (IOException e) {
            // A failure to create the file is logged at error level and not rethrown, so the
            // consumer never throws IOException.
            Log.e("FirebaseCrashlytics", "Unable to touch trigger file " + name, null);
        }
    }
}
