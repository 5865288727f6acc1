package unnamed;

/**
 * A method channel's message codec.
 */
public final class ChannelCodec {
    /**
     * One shared codec; it holds no state, so channels can share it.
     */
    public static final ChannelCodec standard = new ChannelCodec();
}
