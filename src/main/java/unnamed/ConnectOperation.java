/*
 * Connects a Bluetooth device by subscribing a pipeline and bridging its results to the
 * operation's emitter and completion. Without autoConnect, the pipeline is wrapped in a timeout
 * taken from TimeoutSpec, with a fallback pipeline built from this operation. With autoConnect,
 * completion is finished right after subscribing. A DeadObjectException is turned into a
 * ConnectionFailure carrying the device address.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.os.DeadObjectException;

public final class ConnectOperation extends Operation {

    public final BluetoothDevice device;
    public final CharacteristicCallback callback;
    public final GattConnectionManager gattManager;
    public final BleAdapter bleAdapter;
    public final TimeoutSpec timeout;
    public final boolean autoConnect;
    public final CallbackWrapper holder;

    public ConnectOperation(
            BluetoothDevice device, CharacteristicCallback callback, GattConnectionManager gattManager,
            BleAdapter bleAdapter, TimeoutSpec timeout, boolean autoConnect, CallbackWrapper holder
    ) {
        this.device = device;
        this.callback = callback;
        this.gattManager = gattManager;
        this.bleAdapter = bleAdapter;
        this.timeout = timeout;
        this.autoConnect = autoConnect;
        this.holder = holder;
    }

    @Override
    public final void execute(Emitter emitter, Completion completion) {
        // resultEmitter holds the completion, so the subscriber can finish the operation when the
        // pipeline ends.
        ResultEmitter resultEmitter = new ResultEmitter(0, completion);
        MixedHolder mixed = new MixedHolder(8, this);
        Pipeline pipeline = new PipelineStage(0, mixed);
        ConnectSubscriber observer;
        // Both branches build the same subscriber; the only difference is whether the timeout
        // stage is added.
        if (this.autoConnect) {
            observer = new ConnectSubscriber(emitter, 1);
        } else {
            TimeoutSpec timeout = this.timeout;
            long time = timeout.time;
            Scheduler scheduler = timeout.scheduler;
            Fallback fallback = new Fallback(0, this);
            PipelineStage other = new PipelineStage(3, fallback);
            pipeline = pipeline.timeout(time, scheduler, other);
            observer = new ConnectSubscriber(emitter, 1);
        }
        // A NullPointerException is rethrown unchanged. Any other throwable is wrapped in a
        // NullPointerException with the original as its cause, so callers see a single exception
        // type.
        try {
            pipeline.subscribe(new SafeSubscriber(observer, resultEmitter));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.handleFatal(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
        DisposableHelper.complete(emitter, observer);
        // With autoConnect, completion is finished as soon as subscribe returns; otherwise
        // finishing is left to resultEmitter.
        if (this.autoConnect) {
            completion.finish();
        }
    }

    @Override
    public final OperationError createError(DeadObjectException cause) {
        return new ConnectionFailure(cause, this.device.getAddress());
    }

    @Override
    public final String toString() {
        // The address passes through Utils.formatAddress before it is put into the text.
        return "ConnectOperation{" + Utils.formatAddress(this.device.getAddress()) + ", autoConnect=" + this.autoConnect + "}";
    }
}
