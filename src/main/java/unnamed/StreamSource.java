package unnamed;

/**
 * A stream that can be merged with others in a SourceArray.
 */
public interface StreamSource extends Publisher {
}
