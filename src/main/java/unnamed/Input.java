package unnamed;

/**
 * The argument type of a ThrowingFunction.
 */
public interface Input {
}
