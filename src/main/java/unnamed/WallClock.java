package unnamed;

/**
 * The wall-clock time source.
 */
public final class WallClock {
}
