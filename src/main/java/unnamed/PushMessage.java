package unnamed;

import java.util.Map;

/**
 * A received push message: its id, sender and data.
 */
public final class PushMessage {
    public final String messageId;
    public final String from;
    /**
     * The caller's map, not a copy, so later changes by the caller show here.
     */
    public final Map data;

    public PushMessage(String messageId, String from, Map data) {
        this.messageId = messageId;
        this.from = from;
        this.data = data;
    }

    public String getMessageId() {
        return messageId;
    }
}
