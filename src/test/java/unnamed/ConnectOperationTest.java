/*
 * Robolectric tests for ConnectOperation. A BluetoothDevice shadow records the connectGatt
 * arguments, execute runs an operation with a 1000 ms timeout on the main looper into a recorder,
 * and idle optionally reports a connect, advances the looper one second and returns the first
 * gatt.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ConnectionState.*;

import android.bluetooth.*;
import android.content.Context;
import android.os.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowBluetoothDevice;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ConnectOperationTest.Device.class)
public class ConnectOperationTest {
    @Implements(BluetoothDevice.class)
    public static class Device extends ShadowBluetoothDevice {
        /**
         * Static, so it holds the arguments of the latest connectGatt call; each test reads it
         * right after execute.
         */
        static List<Object> args;

        @Implementation
        protected BluetoothGatt connectGatt(Context c, boolean auto, BluetoothGattCallback cb, int transport) {
            args = Arrays.asList(c, auto, cb, transport);
            // Calling super lets the shadow still create the gatt that getBluetoothGatts returns.
            return super.connectGatt(c, auto, cb, transport);
        }
    }

    static final class Rec extends ObserversTest.Recorder implements Emitter {
        /**
         * Keeps the upstream so a test can dispose the running operation; isDisposed is always
         * false.
         */
        public void setDisposable(Disposable d) { upstream = d; }
        public boolean isDisposed() { return false; }
    }

    final Context app = RuntimeEnvironment.getApplication();
    final BluetoothDevice device = ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:FF");
    final Scheduler scheduler = new Scheduler(new Handler(Looper.getMainLooper()));
    final BleAdapter adapter = new BleAdapter();
    final GattConnectionManager manager = new GattConnectionManager(scheduler, adapter, new Dispatcher(), null);
    final List<Object> states = new ArrayList<>();
    final Rec rec = new Rec();
    int finished;

    ConnectOperation execute(boolean autoConnect) {
        ConnectOperation op = new ConnectOperation(device, new CharacteristicCallback(app), manager, adapter,
                new TimeoutSpec(1000, scheduler), autoConnect, new CallbackWrapper(states::add));
        // finished counts the runs of the finish action.
        op.execute(rec, () -> finished++);
        return op;
    }

    Object idle(boolean connected) {
        if (connected) {
            // Status 0 with new state 2 reports a successful connect.
            shadowOf(device).simulateGattConnectionChange(0, 2);
        }
        // One second reaches the 1000 ms timeout when no connect came.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return shadowOf(device).getBluetoothGatts().get(0);
    }

    @Test
    public void emitsTheGattOnceConnected() {
        execute(false);
        // Transport 2 is TRANSPORT_LE.
        assertEquals(Arrays.asList(app, false, manager.callbackHandler, 2), Device.args);
        assertSame(adapter.reference.get(), idle(true));
        assertEquals(Arrays.asList(adapter.reference.get(), "done"), rec.events);
        assertEquals(Arrays.asList(CONNECTING, CONNECTED), states);
        assertEquals(1, finished);
    }

    @Test
    public void timesOutToTheFallback() {
        ConnectOperation op = execute(false);
        idle(false);
        // The timeout arrives as an error caused by TimeoutException, and the later connect adds
        // no event.
        assertTrue(((Exception) rec.events.get(0)).getCause() instanceof TimeoutException);
        idle(true);
        assertEquals(1, rec.events.size());
        DeadObjectException cause = new DeadObjectException();
        ConnectionFailure error = (ConnectionFailure) op.createError(cause);
        assertSame(cause, error.getCause());
        assertEquals("AA:BB:CC:DD:EE:FF", error.address);
        assertEquals("ConnectOperation{MAC='AA:BB:CC:DD:EE:FF', autoConnect=false}", op.toString());
    }

    @Test
    public void autoConnectStoresTheFirstGatt() {
        execute(true);
        assertEquals(true, Device.args.get(1));
        // With autoConnect the finish action has already run before any connect, and idle(false)
        // brings no timeout error.
        assertEquals(1, finished);
        idle(false);
        assertTrue(rec.events.isEmpty());
        rec.upstream.dispose();
        execute(true);
        // idle(true) runs before the list is built, so the emitted value is the first gatt.
        assertEquals(Arrays.asList(idle(true), "done"), rec.events);
    }

    @Test
    public void aFailedConnectionEndsWithTheAddress() {
        for (boolean autoConnect : new boolean[] {true, false}) {
            execute(autoConnect);
            // Status 133 with state 0 fails the connect in both modes.
            shadowOf(device).simulateGattConnectionChange(133, 0);
        }
        idle(false);
        // One failure per mode, each carrying the device address.
        assertEquals(2, rec.events.size());
        for (Object error : rec.events) {
            assertEquals("AA:BB:CC:DD:EE:FF", ((ConnectionFailure) error).address);
        }
    }
}
