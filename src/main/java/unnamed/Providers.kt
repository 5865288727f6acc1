package unnamed

import android.bluetooth.BluetoothAdapter
import android.content.ContentResolver
import android.location.LocationManager

/** The set-up that kind 12 provides, one of two by SDK level. */
interface mp0

/** The network side that the default kind's providers give. */
interface wc

/** The transport side that the default kind's providers give. */
interface no

/** The default kind's product: a network with its transport. */
class ko(@JvmField val network: wc, @JvmField val transport: no)

/** Kind 9's location-permission check: the context and the permission groups to check. */
class bc(@JvmField val context: dc, @JvmField val permissions: Array<Array<String>>)

/** Kind 11's location-permission check: the context and the permission groups to check. */
class fc(@JvmField val context: dc, @JvmField val permissions: Array<Array<String>>)

/** The location services status, read through the resolver and the location manager. */
class cc(@JvmField val resolver: ContentResolver, @JvmField val manager: LocationManager)

/** Holds the device address that kind 24 looks up. */
class v20(@JvmField val g: Any?)

/** The Bluetooth adapter, null on a device without one; b is thrown when it is missing. */
class kn0(@JvmField val a: BluetoothAdapter?) {
    companion object {
        @JvmField
        val b = UnsupportedOperationException("Bluetooth is not available on this device")
    }
}
