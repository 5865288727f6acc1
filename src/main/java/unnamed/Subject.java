package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Passes each accepted value, or an error, to every current observer.
 */
public final class Subject extends Flowable {
    /**
     * Copy-on-write: subscribing or disposing mid-delivery doesn't disturb the loop, which walks a
     * snapshot.
     */
    public final CopyOnWriteArrayList<Observer2> observers = new CopyOnWriteArrayList<>();

    @Override
    public void subscribe(Observer2 observer) {
        observers.add(observer);
        // Disposing removes the observer, so later values and errors skip it.
        observer.onSubscribe(new ActionDisposable(() -> observers.remove(observer)));
    }

    public void accept(Object value) {
        for (Observer2 observer : observers) {
            observer.onNext(value);
        }
    }

    public void onError(Throwable error) {
        // Observers stay listed after an error, so a later accept still reaches them.
        for (Observer2 observer : observers) {
            observer.onError(error);
        }
    }

    /** Observers here take each value as it comes, so no buffer is needed and nothing drops. */
    public Flowable withBackpressure(Backpressure strategy, int capacity) {
        return this;
    }

    /** The values again, each after the delay on the scheduler. */
    public TimerSource timer(long delay, TimeUnit unit, Scheduler scheduler) {
        return new TimerSource(this, delay, unit, scheduler);
    }
}
