/*
 * Subclass of Base that adds no members, so it behaves exactly like Base.
 */
package unnamed;

public final class EmptyTracker extends Base {
}
