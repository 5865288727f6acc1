/*
 * Holds eight GATT event Channels plus a serial operation queue and a shared Backpressure setting.
 * The static enqueue publishes a GattEvent only for non-zero statuses. combineQueues merges the
 * dispatcher's source, a channel's source and that channel's backpressured subject into one
 * stream.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;

public final class GattConnectionManager {

    public final Scheduler scheduler;
    public final BleAdapter bleAdapter;
    public final Dispatcher dispatcher;
    public final Telemetry telemetry;
    public final Subject eventSubject;
    public final Channel readQueue;
    public final Channel writeQueue;
    public final Channel notifyQueue;
    public final Channel descriptorQueue;
    public final Channel mtuQueue;
    public final Channel rssiQueue;
    public final Channel bondQueue;
    public final Channel serviceQueue;
    public final SerialQueue operationQueue;
    public final Backpressure backpressure;
    public final CallbackZone callbackHandler;

    public GattConnectionManager(Scheduler scheduler, BleAdapter bleAdapter, Dispatcher dispatcher, Telemetry telemetry) {
        this.eventSubject = new Subject();
        this.readQueue = new Channel(26);
        this.writeQueue = new Channel(26);
        this.notifyQueue = new Channel(26);
        Subject subject = new Subject();
        // The operation queue gets its own fresh Subject, separate from eventSubject.
        this.operationQueue = new SerialQueue(subject);
        this.descriptorQueue = new Channel(26);
        this.mtuQueue = new Channel(26);
        this.rssiQueue = new Channel(26);
        this.bondQueue = new Channel(26);
        this.serviceQueue = new Channel(26);
        this.backpressure = new Backpressure(7);
        // The zone receives this before the four injected fields are assigned, so it must not read
        // them while it is being constructed.
        this.callbackHandler = new CallbackZone(this);
        this.scheduler = scheduler;
        this.bleAdapter = bleAdapter;
        this.dispatcher = dispatcher;
        this.telemetry = telemetry;
    }

    /**
     * Zero is the platform's GATT success code, so the method returns false and publishes nothing.
     * Any other status is wrapped with gatt and data into a GattEvent, emitted on the channel's
     * subject, and the method returns true.
     */
    public static boolean enqueue(Channel channel, BluetoothGatt gatt, int status, GattCallbackData data) {
        if (status == 0) {
            return false;
        }
        GattEvent gattEvent = new GattEvent(gatt, status, data);
        ((Subject) channel.subject).accept(gattEvent);
        return true;
    }

    public final Flowable combineQueues(Channel channel) {
        Flowable source1 = this.dispatcher.source;
        Subject source2 = (Subject) channel.source;
        // The channel subject is given the shared backpressure setting and Integer.MAX_VALUE as
        // its bound.
        Flowable combinedWithBackpressure = ((Subject) channel.subject).withBackpressure(this.backpressure, Integer.MAX_VALUE);
        // Both sources are checked for null before the merge, so a missing one fails with a named
        // message.
        Preconditions.requireNonNull(source1, "source1 is null");
        Preconditions.requireNonNull(source2, "source2 is null");
        Flowable merged = Flowable.merge(new Publisher[]{source1, source2, combinedWithBackpressure});
        // Each merged item is itself a publisher. concatMap with identity subscribes to up to 3
        // of them at once, so the three sources are live together.
        return merged.concatMap(Preconditions.IDENTITY, 3);
    }
}
