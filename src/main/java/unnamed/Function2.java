package unnamed;

/**
 * Kotlin's two-argument function type under this project's name.
 */
public interface Function2 extends kotlin.jvm.functions.Function2 {
}
