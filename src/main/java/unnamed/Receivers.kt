package unnamed

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/** Sends each broadcast to the sink: kind 0 the adapter state, kind 1 whether discovery runs. */
class AdapterReceiver(private val sink: SinkAdapter, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            // -1 when the extra is missing, which maps to unknown.
            0 -> sink.success(when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                BluetoothAdapter.STATE_OFF -> "off"
                BluetoothAdapter.STATE_TURNING_ON -> "turningOn"
                BluetoothAdapter.STATE_ON -> "on"
                BluetoothAdapter.STATE_TURNING_OFF -> "turningOff"
                else -> "unknown"
            })
            else -> sink.success(intent.action == BluetoothAdapter.ACTION_DISCOVERY_STARTED)
        }
    }
}

/** Sends the bond state of the device with the given address to the sink on each change. */
class BondStateReceiver(private val address: String?, private val sink: SinkAdapter) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        // A null address matches no device; a broadcast without a device is skipped too.
        if (address == null || device?.address != address) {
            return
        }
        // A missing extra counts as none.
        sink.success(when (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)) {
            BluetoothDevice.BOND_BONDING -> "bonding"
            BluetoothDevice.BOND_BONDED -> "bonded"
            else -> "none"
        })
    }
}

/** Registers a receiver from SDK 33 up, where the exported flag is required. */
object ReceiverCompat {
    @JvmStatic
    fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        // Exported, so broadcasts from outside the app reach the receiver.
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
    }
}
