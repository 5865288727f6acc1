/*
 * Single-method function from an Input to a result that may throw any checked Exception.
 */
package unnamed;

public interface ThrowingFunction {
    Object apply(Input input) throws Exception;
}
