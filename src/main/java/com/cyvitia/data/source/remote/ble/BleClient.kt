/*
 * Connects to one camera over Bluetooth LE and runs its GATT reads, writes and notification setup
 * strictly one after another. Each public request is queued through enqueue. next starts a queued
 * request when none is in flight. The read, write and descriptor-write callbacks call next again,
 * which clears the busy flag and starts the following request. Results, notifications, failures
 * and connection changes all go to the GattStatusCallback given to connectToDevice. disconnect
 * empties the queue and closes the handle.
 */
package com.cyvitia.data.source.remote.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build
import com.cyvitia.data.source.remote.ble.constant.BleGattCharacteristic
import com.cyvitia.data.source.remote.ble.constant.BleGattService
import java.util.LinkedList
import java.util.UUID

/**
 * The GATT client of one camera at a time. GATT runs one operation at a time, so reads, writes and
 * the notification switch wait in a queue; each starts when the one before it has answered. The
 * connection is reported once the camera's services are discovered.
 */
@SuppressLint("MissingPermission")
class BleClient(private val context: Context) {

    /**
     * Null while not connected; next returns without starting anything while it is null.
     */
    private var gatt: BluetoothGatt? = null
    private var statusCallback: GattStatusCallback? = null
    /**
     * Each entry starts one GATT request and returns whether it started. False lets next move on
     * without waiting for a callback.
     */
    private val operations = LinkedList<(BluetoothGatt) -> Boolean>()
    /**
     * True from the moment an operation is taken until its callback calls next(finished = true);
     * only changed under the operations lock.
     */
    private var busy = false

    companion object {
        /** The Client Characteristic Configuration descriptor, which switches notifications on. */
        private val CCCD_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }

    /**
     * Closes any earlier connection first, which also drops its queued operations; autoConnect
     * false with TRANSPORT_LE makes a direct LE attempt.
     */
    fun connectToDevice(device: BluetoothDevice, callback: GattStatusCallback) {
        disconnect()
        statusCallback = callback
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
    }

    fun disconnect() {
        synchronized(operations) {
            operations.clear()
            busy = false
        }
        // busy was cleared above because a closed handle delivers no callback that would clear it.
        gatt?.let {
            it.disconnect()
            it.close()
        }
        gatt = null
    }

    /**
     * Before service discovery, find returns null, so a read started then is skipped rather than
     * sent.
     */
    fun readCharacteristic(service: BleGattService, characteristic: BleGattCharacteristic) =
        enqueue { gatt ->
            val target = gatt.find(service, characteristic) ?: return@enqueue false
            gatt.readCharacteristic(target)
        }

    fun enableNotificationForCharacteristic(service: BleGattService, characteristic: BleGattCharacteristic) =
        enqueue { gatt ->
            val target = gatt.find(service, characteristic) ?: return@enqueue false
            // Notifications only arrive once the camera's CCCD descriptor is also written with
            // ENABLE_NOTIFICATION_VALUE, which the queue waits on through onDescriptorWrite.
            gatt.setCharacteristicNotification(target, true)
            val descriptor = target.getDescriptor(CCCD_UUID) ?: return@enqueue false
            val value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            // From Android 13 the write takes the value directly and returns a status code; older
            // versions store the value on the descriptor and return a Boolean.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                gatt.writeDescriptor(descriptor, value) == BluetoothGatt.GATT_SUCCESS
            } else {
                @Suppress("DEPRECATION")
                descriptor.value = value
                @Suppress("DEPRECATION")
                gatt.writeDescriptor(descriptor)
            }
        }

    fun writeCharacteristic(service: BleGattService, characteristic: BleGattCharacteristic, data: ByteArray) =
        enqueue { gatt ->
            val target = gatt.find(service, characteristic) ?: return@enqueue false
            // Default write type means a write with response, so onCharacteristicWrite arrives and
            // moves the queue on.
            val type = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                gatt.writeCharacteristic(target, data, type) == BluetoothGatt.GATT_SUCCESS
            } else {
                target.writeType = type
                @Suppress("DEPRECATION")
                target.value = data
                @Suppress("DEPRECATION")
                gatt.writeCharacteristic(target)
            }
        }

    private fun BluetoothGatt.find(service: BleGattService, characteristic: BleGattCharacteristic) =
        getService(service.uuid)?.getCharacteristic(characteristic.uuid)

    private fun enqueue(operation: (BluetoothGatt) -> Boolean) {
        synchronized(operations) { operations.add(operation) }
        // The request starts on the caller's thread when nothing is in flight.
        next()
    }

    /** Starts the next waiting operation unless one is running; one that cannot start is skipped. */
    private fun next(finished: Boolean = false) {
        // Example: for a queue holding a read of a missing characteristic, then a write, the read
        // returns false, busy is cleared, and the write starts in the same call.
        while (true) {
            val gatt = gatt ?: return
            val operation = synchronized(operations) {
                // finished comes from a GATT callback: the running request has answered, so busy
                // is released before the next is taken.
                if (finished) busy = false
                // Another request is in flight, and its callback will call next again.
                if (busy) return
                operations.poll()?.also { busy = true } ?: return
            }
            // Started, so wait for its callback. Otherwise (no service, characteristic or
            // descriptor, or a refused request) release busy and try the following one.
            if (operation(gatt)) return
            synchronized(operations) { busy = false }
        }
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            // Any non-success status ends the connection, whatever newState says.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                statusCallback?.onGattFailed(status)
                disconnect()
                return
            }
            when (newState) {
                // Connection is not reported yet; onServicesDiscovered reports it.
                BluetoothProfile.STATE_CONNECTED -> gatt.discoverServices()
                BluetoothProfile.STATE_DISCONNECTED -> {
                    statusCallback?.onGattDisconnected()
                    // disconnect also closes the handle, so reconnecting needs connectToDevice
                    // again.
                    disconnect()
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                statusCallback?.onGattConnected()
            } else {
                // A failed discovery is reported, but the link is left open.
                statusCallback?.onGattFailed(status)
            }
        }

        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            value: ByteArray,
            status: Int,
        ) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                statusCallback?.onGattCharacteristicRead(value, characteristic)
            } else {
                statusCallback?.onGattFailed(status)
            }
            // Runs on success and failure alike, so a failed read does not stall the queue.
            next(finished = true)
        }

        @Deprecated("Before Android 13")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            // Hands the stored value to the newer overload so both Android versions share one
            // handler; a null value becomes an empty array.
            @Suppress("DEPRECATION")
            onCharacteristicRead(gatt, characteristic, characteristic.value ?: byteArrayOf(), status)
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            if (status != BluetoothGatt.GATT_SUCCESS) statusCallback?.onGattFailed(status)
            next(finished = true)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            if (status != BluetoothGatt.GATT_SUCCESS) statusCallback?.onGattFailed(status)
            next(finished = true)
        }

        override fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            value: ByteArray,
        ) {
            // Notifications are not queued requests, so next is not called here; only the bytes
            // are passed on, and empty ones are dropped.
            if (value.isNotEmpty()) statusCallback?.onGattNotifying(value)
        }

        @Deprecated("Before Android 13")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            @Suppress("DEPRECATION")
            onCharacteristicChanged(gatt, characteristic, characteristic.value ?: byteArrayOf())
        }
    }
}
