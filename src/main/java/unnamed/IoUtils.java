package unnamed;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stream helpers.
 */
public final class IoUtils {
    /** The whole stream as UTF-8 text. */
    public static String readFully(InputStream input) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read returns -1 only at the end; a read of zero bytes just loops.
        for (int count; (count = input.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, count);
        }
        // Decoded once at the end, so multibyte characters split across reads stay whole.
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Closes the stream if there is one; a failure is only logged, with the message. */
    public static void closeQuietly(Closeable stream, String message) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Log.e("FirebaseCrashlytics", message, e);
            }
        }
    }
}
