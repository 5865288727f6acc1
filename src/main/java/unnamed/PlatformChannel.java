package unnamed;

/**
 * A named method channel on a messenger.
 */
public final class PlatformChannel {
    public final Messenger messenger;
    public final String name;
    public final ChannelCodec codec;
    public final Object taskQueue;

    public PlatformChannel(Messenger messenger, String name, ChannelCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    /** Registers the handler for this channel's calls; null unregisters. */
    public void setCallHandler(ValueHolder handler) {
        // Only the name identifies the channel here; codec and task queue are not passed.
        messenger.setMessageHandler(name, handler);
    }
}
