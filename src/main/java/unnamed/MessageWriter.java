package unnamed;

/**
 * Writes protobuf fields to an output.
 */
public interface MessageWriter {
    /**
     * Writes value as a nested message, its fields by the schema.
     */
    void writeMessage(int fieldNumber, Object value, ProtoSchema schema);
}
