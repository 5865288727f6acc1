package unnamed;

/**
 * A message channel: its name and the codec of its messages.
 */
public final class MessageChannel {
    public final String name;
    /**
     * Turns this channel's messages to and from bytes.
     */
    public final MessageCodec codec;

    public MessageChannel(String name, MessageCodec codec) {
        this.name = name;
        this.codec = codec;
    }
}
