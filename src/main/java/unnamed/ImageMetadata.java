package unnamed;

/**
 * What the caller knows of an encoded image before it is decoded.
 */
public final class ImageMetadata {
}
