/*
 * Stands in for the collector's Bluetooth module on Robolectric's Bluetooth shadows: a BluetoothDevice whose GATT
 * offers one service with a write and a notify characteristic (the module's UUIDs are not in the app's code; the
 * app picks the characteristics by their properties), hands what the app writes to DeviceServer.answer and sends
 * the replies back as notifications.
 */
package stubs.device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class BleDevice {
    public static final UUID SERVICE = UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");

    private BleDevice() {
    }

    /** A module named name at address, answering through server. */
    public static BluetoothDevice create(String address, String name, DeviceServer server) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(gatt -> attach(gatt, address, server));
        return device;
    }

    /** Makes the module show up in BLE scans (the adapter must be on). */
    public static void advertise(BluetoothDevice device, int rssi) {
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
                .addScanResult(new ScanResult(device, null, rssi, System.nanoTime()));
    }

    private static void attach(BluetoothGatt gatt, String address, DeviceServer server) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notify);
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
            ByteArrayOutputStream pending = new ByteArrayOutputStream();
            shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                    app.onConnectionStateChange(g, status, newState);
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt g, int status) {
                    app.onServicesDiscovered(g, status);
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                    // the app writes one message in pieces at once; it is read whole once they are all in
                    if (pending.size() == 0) {
                        main.post(() -> {
                            byte[] bytes = pending.toByteArray();
                            pending.reset();
                            for (String reply : server.receive(bytes, bytes.length)) {
                                notify.setValue(reply.getBytes(StandardCharsets.UTF_8));
                                app.onCharacteristicChanged(g, notify);
                            }
                        });
                    }
                    pending.write(c.getValue(), 0, c.getValue().length);
                    app.onCharacteristicWrite(g, c, status);
                }

                @Override
                public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                    app.onDescriptorWrite(g, d, status);
                }
            });
            shadowOf(gatt).notifyConnection(address);
        });
    }
}
