/*
 * equal treats two nulls as equal and otherwise uses a's equals; requireNonNull returns its value
 * or throws NullPointerException with the message.
 */
package unnamed;

/**
 * Null-safe equality and argument checks.
 */
public final class Preconditions {
    /** Returns its argument. */
    public static final MapFunction IDENTITY = value -> value;

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static Object requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
