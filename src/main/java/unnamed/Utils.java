package unnamed;

/**
 * Shared helpers.
 */
public final class Utils {
    /** Scratch buffer shared by the log formatting. */
    public static final char[] buffer = new char[64];

    /** A device address as the logs show it. */
    public static String formatAddress(String address) {
        // Quotes the address as given; a null address prints as MAC='null'.
        return "MAC='" + address + "'";
    }

    /** A push message as a map: its id, sender and a copy of its data. */
    public static java.util.HashMap messageToMap(PushMessage message) {
        java.util.HashMap map = new java.util.HashMap();
        map.put("messageId", message.messageId);
        map.put("from", message.from);
        // Copied so later edits to the map don't change the message's data.
        map.put("data", new java.util.HashMap(message.data));
        return map;
    }
}
