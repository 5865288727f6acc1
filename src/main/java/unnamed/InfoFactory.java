package unnamed;

/**
 * A source of protobuf message schema info.
 */
public interface InfoFactory {
}
