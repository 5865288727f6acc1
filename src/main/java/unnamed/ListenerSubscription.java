package unnamed;

import java.lang.reflect.Method;

/**
 * A registered listener proxy, with what unregistering it takes.
 */
public final class ListenerSubscription {
    /**
     * Invoked on extension with consumer to unregister the proxy.
     */
    public final Method removeMethod;
    public final Object extension;
    public final Object consumer;

    public ListenerSubscription(Method removeMethod, Object extension, Object consumer) {
        this.removeMethod = removeMethod;
        this.extension = extension;
        this.consumer = consumer;
    }
}
