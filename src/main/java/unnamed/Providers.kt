package unnamed

import android.bluetooth.BluetoothAdapter
import android.content.ContentResolver
import android.content.Context
import android.location.LocationManager

/** The set-up that kind 12 provides, one of two by SDK level. */
interface SdkSetup

/** The network side that the default kind's providers give. */
interface NetworkSide

/** The transport side that the default kind's providers give. */
interface TransportSide

/** The default kind's product: a network with its transport. */
class NetworkTransport(@JvmField val network: NetworkSide, @JvmField val transport: TransportSide)

/** Kind 9's location-permission check: the context and the permission groups to check. */
class AccessLocationCheck(@JvmField val context: Context, @JvmField val permissions: Array<Array<String>>)

/** Kind 11's location-permission check: the context and the permission groups to check. */
class WithLocationCheck(@JvmField val context: Context, @JvmField val permissions: Array<Array<String>>)

/** The location services status, read through the resolver and the location manager. */
class LocationServicesStatus(@JvmField val resolver: ContentResolver, @JvmField val manager: LocationManager)

/** Holds the device address that kind 24 looks up. */
class DeviceAddress(@JvmField val address: Any?)

/** The Bluetooth adapter, null on a device without one; missing is thrown when it is absent. */
class AdapterHolder(@JvmField val adapter: BluetoothAdapter?) {
    companion object {
        /**
         * One shared instance made when the class loads; its stack trace points here, not to where
         * it is thrown.
         */
        @JvmField
        val missing = UnsupportedOperationException("Bluetooth is not available on this device")
    }
}
