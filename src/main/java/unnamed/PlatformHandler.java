package unnamed;

/**
 * Handles the platform views' channel calls.
 */
public interface PlatformHandler {
}
