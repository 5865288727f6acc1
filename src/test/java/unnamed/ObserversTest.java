/*
 * Tests a family of reactive observers and subscriptions. Each one is wired to a Recorder
 * downstream and an Upstream disposable, and the test checks the exact sequence of values,
 * completions and errors that reach the Recorder. Errors that arrive after a terminal event, or
 * that have no downstream to go to, land in the current thread's uncaught-exception handler.
 * catchReports swaps that handler for one that collects into reported, and restore puts the saved
 * handler back after each test. Recorder logs values, errors and a done marker in order and keeps
 * the disposable it was subscribed with; Upstream only records whether dispose was called.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ObserversTest {
    static class Recorder implements Observer2 {
        final List<Object> events = new ArrayList<>();
        Disposable upstream;

        @Override public void onSubscribe(Disposable d) { upstream = d; }
        @Override public void onNext(Object v) { events.add(v); }
        @Override public void onError(Throwable e) { events.add(e); }
        @Override public void onComplete() { events.add("done"); }
    }

    static class Upstream implements Disposable {
        boolean disposed;
        @Override public void dispose() { disposed = true; }
        @Override public boolean isDisposed() { return disposed; }
    }

    final List<Throwable> reported = new ArrayList<>();
    Thread.UncaughtExceptionHandler saved;

    @Before
    public void catchReports() {
        saved = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> reported.add(e));
    }

    @After
    public void restore() {
        Thread.currentThread().setUncaughtExceptionHandler(saved);
    }

    @Test
    public void callbackObserverRunsCallbacksFirst() {
        Recorder down = new Recorder();
        List<Object> seen = new ArrayList<>();
        // Both the callbacks and the downstream Recorder see the value and the completion.
        CallbackObserver o = new CallbackObserver(down, seen::add, seen::add, () -> seen.add("c"));
        o.onSubscribe(new Upstream());
        o.onNext(1);
        o.onComplete();
        assertEquals(List.of(1, "c"), seen);
        assertEquals(List.of(1, "done"), down.events);
        RuntimeException late = new RuntimeException();
        // An error arriving after completion is passed to the uncaught handler, where it shows up
        // in reported.
        o.onError(late);
        assertEquals(List.of(late), reported);
    }

    @Test
    public void callbackObserverTurnsCallbackFailuresIntoErrors() {
        RuntimeException boom = new RuntimeException("next");
        Recorder down = new Recorder();
        Upstream up = new Upstream();
        CallbackObserver o = new CallbackObserver(down, v -> { throw boom; }, v -> { }, () -> { });
        o.onSubscribe(up);
        // A throwing onNext callback disposes the upstream and sends the thrown exception
        // downstream as the error.
        o.onNext(1);
        assertTrue(up.disposed);
        assertEquals(List.of(boom), down.events);

        RuntimeException first = new RuntimeException(), second = new RuntimeException();
        down = new Recorder();
        o = new CallbackObserver(down, v -> { }, v -> { throw second; }, () -> { });
        // When the error callback itself throws, downstream gets a CompositeError that holds the
        // original error first and the callback's exception second.
        o.onError(first);
        assertEquals(List.of(first, second), ((CompositeError) down.events.get(0)).exceptions);

        down = new Recorder();
        o = new CallbackObserver(down, v -> { }, v -> { }, () -> { throw boom; });
        // A throwing completion callback becomes an error, so downstream sees boom and no done
        // marker.
        o.onComplete();
        assertEquals(List.of(boom), down.events);
    }

    @Test
    public void operatorObserverKindZeroLetsOneTerminalThrough() {
        Recorder down = new Recorder();
        List<Disposable> handed = new ArrayList<>();
        // Kind 0 hands the real upstream to the SubscriptionConsumer but gives downstream the
        // observer itself as its subscription.
        OperatorObserver o = new OperatorObserver(down, (SubscriptionConsumer) handed::add, 0);
        Upstream up = new Upstream();
        o.onSubscribe(up);
        assertEquals(List.of(up), handed);
        assertSame(o, down.upstream);
        // The repeated completion is dropped silently. The late error is also kept from downstream
        // and surfaces only through the uncaught handler.
        o.onComplete();
        o.onComplete();
        RuntimeException late = new RuntimeException();
        o.onError(late);
        assertEquals(List.of("done"), down.events);
        assertEquals(List.of(late), reported);
    }

    @Test
    public void operatorObserverKindZeroThrowingCallbackFails() {
        RuntimeException boom = new RuntimeException();
        Recorder down = new Recorder();
        Upstream up = new Upstream();
        // If the subscription consumer throws, the upstream is disposed. Downstream is then
        // subscribed with the DISPOSED marker and receives the exception as its error.
        new OperatorObserver(down, (SubscriptionConsumer) d -> { throw boom; }, 0).onSubscribe(up);
        assertTrue(up.disposed);
        assertSame(DisposableHelper.DISPOSED, down.upstream);
        assertEquals(List.of(boom), down.events);
    }

    @Test
    public void operatorObserverMapsErrorToValue() {
        RuntimeException error = new RuntimeException();
        Recorder down = new Recorder();
        // Kind 1 replaces an error with the value the MapFunction returns and then completes.
        new OperatorObserver(down, (MapFunction) e -> "fallback", 1).onError(error);
        assertEquals(List.of("fallback", "done"), down.events);

        down = new Recorder();
        // A null result from the function becomes a NullPointerException whose cause is the
        // original error.
        new OperatorObserver(down, (MapFunction) e -> null, 1).onError(error);
        assertSame(error, ((NullPointerException) down.events.get(0)).getCause());

        RuntimeException boom = new RuntimeException();
        down = new Recorder();
        // A throwing function gives a CompositeError of the original error followed by the new
        // one.
        new OperatorObserver(down, (MapFunction) e -> { throw boom; }, 1).onError(error);
        assertEquals(List.of(error, boom), ((CompositeError) down.events.get(0)).exceptions);
    }

    @Test
    public void scalarSubscriptionEmitsOnceOrFuses() throws Exception {
        Recorder down = new Recorder();
        ScalarSubscription s = new ScalarSubscription(down, "v");
        // run emits the value and completes once; the second run adds nothing, and afterwards the
        // subscription counts as disposed.
        s.run();
        s.run();
        assertEquals(List.of("v", "done"), down.events);
        assertTrue(s.isDisposed());

        ScalarSubscription fused = new ScalarSubscription(new Recorder(), "w");
        // A fusion request of 3 is answered with 1, after which poll hands out the value exactly
        // once and then returns null.
        assertEquals(1, fused.requestFusion(3));
        assertFalse(fused.isEmpty());
        assertEquals("w", fused.poll());
        assertNull(fused.poll());

        down = new Recorder();
        ScalarSubscription async = new ScalarSubscription(down, "x");
        // A fusion request of 2 is refused with 0, so the value still has to be delivered by run.
        assertEquals(0, async.requestFusion(2));
        async.run();
        assertEquals(List.of("x", "done"), down.events);
    }

    @Test
    public void emptySubscriptionValidatesRequests() throws Exception {
        EmptySubscription s = EmptySubscription.INSTANCE;
        assertTrue(s.isEmpty());
        assertNull(s.poll());
        // A positive request is accepted silently. A request of 0 is reported as an
        // IllegalArgumentException through the uncaught handler instead of being thrown.
        s.request(1);
        assertTrue(reported.isEmpty());
        s.request(0);
        assertTrue(reported.get(0) instanceof IllegalArgumentException);
    }

    @Test
    public void errorNotificationEqualsByError() {
        RuntimeException e = new RuntimeException();
        // Two notifications are equal when their wrapped errors are equal, and two null errors
        // count as equal.
        assertEquals(new ErrorNotification(e), new ErrorNotification(e));
        assertNotEquals(new ErrorNotification(e), new ErrorNotification(new RuntimeException()));
        assertEquals(new ErrorNotification(null), new ErrorNotification(null));
    }

    @Test
    public void dualModeSubscriberReportsIntoCoordinator() {
        Recorder down = new Recorder();
        Coordinator c = new Coordinator(down);
        // In mode 0, completion marks the Coordinator done but emits nothing until active is set;
        // once active is true, the next completion reaches downstream.
        new DualModeSubscriber(0, c).onComplete();
        assertTrue(c.done);
        assertTrue(down.events.isEmpty());
        c.active = true;
        new DualModeSubscriber(0, c).onComplete();
        assertEquals(List.of("done"), down.events);

        down = new Recorder();
        c = new Coordinator(down);
        Upstream up = new Upstream();
        // An error disposes whatever upstream the Coordinator holds and is forwarded downstream.
        c.upstream.set(up);
        RuntimeException boom = new RuntimeException();
        new DualModeSubscriber(0, c).onError(boom);
        assertTrue(up.disposed);
        assertEquals(List.of(boom), down.events);
    }

    @Test
    public void dualModeSubscriberForwardsToSingleObserver() {
        List<Object> got = new ArrayList<>();
        SingleObserver target = new SingleObserver() {
            @Override public void onSubscribe(Disposable d) { }
            @Override public void onSuccess(Object v) { got.add(v); }
            @Override public void onError(Throwable e) { got.add(e); }
        };
        // Mode 1 adapts to a SingleObserver. A second onSubscribe is disposed while the first
        // upstream is kept, and here both onSuccess and a following onError reach the target.
        DualModeSubscriber s = new DualModeSubscriber(1, target);
        Upstream up = new Upstream(), second = new Upstream();
        s.onSubscribe(up);
        s.onSubscribe(second);
        assertSame(up, s.get());
        assertTrue(second.disposed);
        RuntimeException e = new RuntimeException();
        s.onSuccess(1);
        s.onError(e);
        assertEquals(List.of(1, e), got);
    }

    @Test
    public void replayHolderSubscribesOrQueues() {
        Source source = () -> "now";
        Buffer lock = new Buffer(16);
        // Before termination, addObserver gives the new node the source at once, and get reads
        // through to that source.
        ReplayHolder holder = new ReplayHolder(lock, source);
        Buffer node = new Buffer(16);
        holder.addObserver(node);
        assertSame(source, node.source);
        assertEquals("now", holder.get());

        // Once current is TERMINATED, a new node gets no source. It is appended to observers, an
        // AppendNode whose head is the lock buffer and whose node is the queued one.
        holder.current = ReplayHolder.TERMINATED;
        Buffer queued = new Buffer(16);
        holder.addObserver(queued);
        assertNull(queued.source);
        AppendNode list = (AppendNode) holder.observers;
        assertSame(lock, list.head);
        assertSame(queued, list.node);
    }
}
