package unnamed;

/**
 * Plain base class; subclasses such as EmptyTracker add to it.
 */
public class Base {
}
