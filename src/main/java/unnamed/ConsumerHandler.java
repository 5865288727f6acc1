/*
 * An InvocationHandler for a dynamic proxy. accept casts its argument to the type's class and
 * passes it to the callback. equals and hashCode use the proxy's identity, and any other method
 * returns a label naming the class.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Backs a Consumer proxy: each accepted value of the type goes to the callback.
 */
public final class ConsumerHandler implements InvocationHandler {
    public final ValueType type;
    public final ValueConsumer callback;

    public ConsumerHandler(ValueType type, ValueConsumer callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        switch (method.getName()) {
            case "accept":
                // The cast throws ClassCastException for a value of another class rather than
                // handing it to the callback.
                callback.accept(type.type.cast(args[0]));
                return null;
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                return "Consumer(" + type.type.getName() + ")";
        }
    }
}
