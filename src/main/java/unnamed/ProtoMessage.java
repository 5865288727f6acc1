package unnamed;

/**
 * A protobuf message.
 */
public interface ProtoMessage {
}
