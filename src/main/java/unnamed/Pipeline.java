package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * A stream of one result that can be bounded by a timeout.
 */
public abstract class Pipeline implements Publisher {

    /** Without a result within time milliseconds, the subscriber is switched over to other. */
    public final Pipeline timeout(long time, Scheduler scheduler, Pipeline other) {
        Pipeline source = this;
        return new Pipeline() {
            @Override
            public void subscribe(Observer2 observer) {
                // An array, so that the gate's lambda can reach the timer assigned after it.
                Disposable[] timer = new Disposable[1];
                // The gate passes one result on and cancels the timer when it has.
                SafeSubscriber gate = new SafeSubscriber(observer, () -> timer[0].dispose());
                timer[0] = scheduler.schedule(() -> {
                    // Cancels the late source before the other takes over, so only one result can
                    // arrive.
                    gate.upstream.dispose();
                    other.subscribe(new SubscriberWrapper(gate) {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            // The other's subscription replaces the source's, so disposing the
                            // gate now stops the other.
                            gate.upstream = disposable;
                        }
                    });
                }, time, TimeUnit.MILLISECONDS);
                // Subscribed after scheduling, so timer[0] is set before the gate can cancel it.
                source.subscribe(gate);
            }
        };
    }
}
