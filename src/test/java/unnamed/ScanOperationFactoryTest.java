/*
 * Checks how ScanOperationFactory splits scan settings and filters between the platform scanner
 * and emulation, depending on the mode given to the factory. Mode 0 passes settings and filters to
 * the worker unchanged. Mode 1 with empty filters moves them to emulation and logs that it did so.
 * It also rewrites the worker's callback type to 1 while keeping the report delay.
 */
package unnamed;

import static org.junit.Assert.*;

import android.bluetooth.le.ScanFilter.Builder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScanOperationFactoryTest {
    final ScanSettings firstMatch = new ScanSettings(2, 2, 5L, 1, 3, true, false);
    final ScanFilter[] named = {new ScanFilter(new Builder().setDeviceName("tag").build())};

    ScanOperation create(int mode, ScanSettings settings, ScanFilter... filters) {
        return new ScanOperationFactory(null, null, new CallbackTypeMapper(), null, mode).create(settings, filters);
    }

    @Test
    public void nativeModeHandsEverythingToTheScanner() {
        ScanWorker worker = create(0, firstMatch, named).worker;
        assertSame(firstMatch, worker.settings);
        assertSame(named, worker.nativeFilters.filters);
        assertNull(worker.emulatedFilters);
        assertEquals(2, create(0, firstMatch).callbackType.value);
    }

    @Test
    public void otherModesEmulateForEmptyFilters() {
        ScanFilter[] empty = {new ScanFilter(new Builder().build())};
        // The empty filter goes to emulatedFilters, and the native filter array handed to the
        // scanner is empty.
        ScanOperation op = create(1, firstMatch, empty);
        ScanSettings s = op.worker.settings;
        assertEquals(1, s.callbackType);
        assertEquals(5L, s.reportDelay);
        assertEquals(2, op.callbackType.value);
        assertSame(empty, op.worker.emulatedFilters);
        assertEquals(0, op.worker.nativeFilters.filters.length);
        assertTrue(ShadowLog.getLogsForTag("BleLog").get(0).msg.contains("emulation"));
        // With a named filter, mode 1 reports CallbackTypes.allMatches as the operation's callback
        // type. Without filters, the all settings come back as the very same object.
        assertSame(CallbackTypes.allMatches, create(1, firstMatch, named).callbackType);
        ScanSettings all = new ScanSettings(0, 1, 0L, 1, 1, false, false);
        assertSame(all, create(1, all).worker.settings);
    }
}
