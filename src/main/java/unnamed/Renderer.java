package unnamed;

/**
 * The renderer that platform views draw into.
 */
public interface Renderer {
}
