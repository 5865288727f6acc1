package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Arrays;
import java.util.function.Consumer;

/**
 * Kind 0 reads a Bluetooth connection's input until it ends, handing each chunk, then the end or the
 * read error, to the reader's sink on the main thread; nothing goes to a cleared sink.
 */
public final class ReadLoop implements Runnable {
    public final BluetoothReader reader;
    public final int kind;

    public ReadLoop(BluetoothReader reader, int kind) {
        this.reader = reader;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Events are posted to the main thread, where the sink is used.
                Handler main = new Handler(Looper.getMainLooper());
                byte[] buffer = new byte[1024];
                try {
                    for (int count; (count = reader.input.read(buffer)) != -1; ) {
                        // Copied because the next read refills the buffer before the posted event
                        // runs.
                        byte[] chunk = Arrays.copyOf(buffer, count);
                        toSink(main, sink -> sink.success(chunk));
                    }
                    // Posted after every chunk, and the handler keeps order, so the sink sees the
                    // end last.
                    toSink(main, SinkAdapter::endOfStream);
                } catch (IOException e) {
                    toSink(main, sink -> sink.error("read_failed", e.getMessage(), null));
                }
                break;
        }
    }

    /** Hands the event to the reader's sink on the main thread, unless the sink was cleared. */
    private void toSink(Handler main, Consumer<SinkAdapter> event) {
        main.post(() -> {
            // Read when the event runs, not when it is posted, so a sink cleared meanwhile gets
            // nothing.
            SinkAdapter sink = reader.sink;
            if (sink != null) {
                event.accept(sink);
            }
        });
    }
}
