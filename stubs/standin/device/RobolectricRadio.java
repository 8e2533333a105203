// Stand-in for the camera-printer's radio: puts the device on Robolectric's Bluetooth shadows (scan result,
// connectGatt, GATT service, characteristic writes and notifications). Reached by reflection, since
// Robolectric is only on the test class path; on a plain JVM switching on fails with a clear message.
package standin.device;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import device.protocol.BleUuids;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class RobolectricRadio {

    private static final List<Link> links = new ArrayList<>();
    private static ScanResult advertised;

    private RobolectricRadio() {
    }

    static void advertise(CameraPrinter device) {
        Application app = (Application) callStatic("org.robolectric.RuntimeEnvironment", "getApplication");
        call(shadow(app), "grantPermissions", (Object) new String[]{
                "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADVERTISE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        call(shadow(adapter), "setEnabled", true);
        BluetoothDevice remote = adapter.getRemoteDevice(device.address);
        Object shadowDevice = shadow(remote);
        call(shadowDevice, "setName", device.name);
        call(shadowDevice, "setType", BluetoothDevice.DEVICE_TYPE_LE);
        Class<?> interceptor = load("org.robolectric.shadows.ShadowBluetoothDevice$BluetoothGattConnectionInterceptor");
        Object onConnect = Proxy.newProxyInstance(interceptor.getClassLoader(), new Class<?>[]{interceptor},
                (proxy, method, args) -> {
                    if (method.getName().equals("onNewGattConnection")) {
                        accept(device, (BluetoothGatt) args[0]);
                        return null;
                    }
                    if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
                    if (method.getName().equals("equals")) return proxy == args[0];
                    return "CameraPrinter " + device.serial;
                });
        call(shadowDevice, "setGattConnectionInterceptor", onConnect);

        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) throw new IllegalStateException("no BLE scanner: Bluetooth is off");
        // The scan result has no scan record (no advertising data) and a fixed RSSI of -48, so the
        // app sees neither advertised data nor a changing signal strength, as it would from a real
        // advertiser.
        ScanResult result = new ScanResult(remote, null, -48, SystemClock.elapsedRealtimeNanos());
        advertised = result;
        Object shadowScanner = shadow(scanner);
        call(shadowScanner, "addScanResult", result);
        // A scan already running hears the advertisement too.
        Handler main = new Handler(Looper.getMainLooper());
        for (Object callback : (Collection<?>) call(shadowScanner, "getScanCallbacks")) {
            main.post(() -> ((ScanCallback) callback).onScanResult(ScanSettingsAllMatches(), result));
        }
    }

    static void withdraw(CameraPrinter device) {
        try {
            Application app = (Application) callStatic("org.robolectric.RuntimeEnvironment", "getApplication");
            BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            if (scanner != null && advertised != null) {
                Field results = shadow(scanner).getClass().getDeclaredField("scanResults");
                results.setAccessible(true);
                ((Collection<?>) results.get(shadow(scanner))).remove(advertised);
            }
            call(shadow(adapter.getRemoteDevice(device.address)), "setGattConnectionInterceptor", (Object) null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // the sandbox is gone (test ended): nothing to withdraw
        }
        advertised = null;
    }

    private static int ScanSettingsAllMatches() {
        return android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES;
    }

    /** A new connectGatt to the device: its callback is wrapped so the device sees the writes. */
    private static void accept(CameraPrinter device, BluetoothGatt gatt) {
        Object shadowGatt = shadow(gatt);
        BluetoothGattCallback app = (BluetoothGattCallback) call(shadowGatt, "getGattCallback");
        Link link = new Link(device, gatt, app);
        call(shadowGatt, "setGattCallback", link);
        BluetoothGattService service = new BluetoothGattService(BleUuids.serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic commands = new BluetoothGattCharacteristic(BleUuids.firstCharacteristicUuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic replies = new BluetoothGattCharacteristic(BleUuids.secondCharacteristicUuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        replies.addDescriptor(new BluetoothGattDescriptor(BleUuids.descriptorUuid,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(commands);
        service.addCharacteristic(replies);
        link.replies = replies;
        call(shadowGatt, "addDiscoverableService", service);
        synchronized (links) {
            links.add(link);
        }
        // The link comes up once connectGatt has returned (as on a phone, asynchronously).
        new Handler(Looper.getMainLooper()).post(() -> {
            if (CameraPrinter.current() == device && !link.dropped) {
                device.attach(link);
                gatt.connect();
            }
        });
    }

    /** The device's end of one GATT link: forwards every callback to the app's, and carries the frames. */
    static final class Link extends BluetoothGattCallback implements CameraPrinter.Link {
        final CameraPrinter device;
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        BluetoothGattCharacteristic replies;
        volatile int payloadSize = 20;
        volatile boolean notifying;
        volatile boolean dropped;
        volatile boolean down = true;
        private final Handler main = new Handler(Looper.getMainLooper());

        Link(CameraPrinter device, BluetoothGatt gatt, BluetoothGattCallback app) {
            this.device = device;
            this.gatt = gatt;
            this.app = app;
        }

        @Override
        public void notifyApp(byte[] frame) {
            main.post(() -> {
                if (dropped || !notifying) return;
                // Each chunk of a frame is handed straight to the app's callback within one
                // main-looper task, with no time between chunks; over a real link, each chunk
                // would arrive as a separate notification.
                for (int at = 0; at < frame.length; at += payloadSize) {
                    byte[] chunk = java.util.Arrays.copyOfRange(frame, at, Math.min(frame.length, at + payloadSize));
                    replies.setValue(chunk);
                    app.onCharacteristicChanged(gatt, replies);
                }
            });
        }

        @Override
        public void drop() {
            dropped = true;
            device.detach(this);
            main.post(() -> call(shadow(gatt), "notifyDisconnection", device.address));
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                // A link that is down reports it once (the shadow's disconnect() would report it
                // again while the app tears the link down).
                if (down) return;
                down = true;
                device.detach(this);
            } else if (newState == BluetoothGatt.STATE_CONNECTED) {
                down = false;
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            if (c.getUuid().equals(BleUuids.firstCharacteristicUuid) && !dropped) {
                device.write(c.getValue().clone());
            }
            app.onCharacteristicWrite(g, c, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            if (d.getUuid().equals(BleUuids.descriptorUuid)) {
                // Notifications stay on or off only according to this descriptor write. Any other
                // value written, including the indication value, leaves them off, so notifyApp
                // sends nothing.
                notifying = java.util.Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, d.getValue());
            }
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) payloadSize = mtu - 3;
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            app.onReadRemoteRssi(g, rssi, status);
        }

        @Override
        public void onPhyRead(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            app.onPhyRead(g, txPhy, rxPhy, status);
        }
    }

    // --- reflection onto Robolectric (test class path only) ---

    private static Class<?> load(String name) {
        try {
            return Class.forName(name, true, RobolectricRadio.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the camera-printer stand-in runs under Robolectric only (" + name + " missing)", e);
        }
    }

    private static Object shadow(Object real) {
        return callStatic("org.robolectric.shadow.api.Shadow", "extract", real);
    }

    private static Object callStatic(String type, String method, Object... args) {
        return invoke(load(type), null, method, args);
    }

    static Object call(Object target, String method, Object... args) {
        return invoke(target.getClass(), target, method, args);
    }

    private static Object invoke(Class<?> type, Object target, String name, Object[] args) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length && accepts(m, args)) {
                    try {
                        m.setAccessible(true);
                        return m.invoke(target, args);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(type.getName() + "." + name, e.getCause() != null ? e.getCause() : e);
                    }
                }
            }
        }
        throw new IllegalStateException("no method " + type.getName() + "." + name + "/" + args.length);
    }

    private static boolean accepts(Method m, Object[] args) {
        Class<?>[] types = m.getParameterTypes();
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null) continue;
            Class<?> t = types[i];
            if (t == boolean.class) t = Boolean.class;
            else if (t == int.class) t = Integer.class;
            else if (t == long.class) t = Long.class;
            if (!t.isInstance(args[i])) return false;
        }
        return true;
    }
}
