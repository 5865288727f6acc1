package crashserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the crash-report server: keeps each report it is sent, in arrival order.
 */
public final class CrashReportServer {
    public static final List<String> received = Collections.synchronizedList(new ArrayList<>());

    public static void send(String report) {
        received.add(report);
    }
}
