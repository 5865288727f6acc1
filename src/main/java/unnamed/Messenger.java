package unnamed;

/**
 * Carries messages between the host and the plug-in by channel name; the host hands it in.
 */
public interface Messenger {
    /**
     * The handler's type is left open; null clears the channel's handler.
     */
    void setMessageHandler(String channel, Object handler);
}
