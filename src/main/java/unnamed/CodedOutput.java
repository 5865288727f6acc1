package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Protobuf wire output collected as bytes, with the writer that nested messages are written through.
 */
public final class CodedOutput extends ByteArrayOutputStream {
    public MessageWriter wrapper;

    /** Writes the field's tag, (field << 3) | wire type, as a varint. */
    public void writeTag(int fieldNumber, int wireType) {
        int tag = fieldNumber << 3 | wireType;
        // Seven bits per byte, with the high bit set while more bytes follow: field 16 with wire
        // type 0 gives 128, written 0x80 0x01.
        while ((tag & ~0x7F) != 0) {
            write(tag & 0x7F | 0x80);
            tag >>>= 7;
        }
        write(tag);
    }
}
