/*
 * Lists Bluetooth devices already bonded to the phone and keeps those a subclass's matches
 * accepts. The BluetoothAdapter is created lazily on first use through the Lazy built in the
 * constructor. getMatchingDevices reads that adapter's bonded set and filters it device by device.
 * Connection fields such as device, address, connectionState and scanning are only declared here
 * and are left for subclasses to manage.
 */
package app.printer;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import app.action.ActionRunner;

import com.dordato.weldevikWideEvo.WeldevikWideEvoApplication;

import kotlin.reflect.KProperty;


import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import kotlin.collections.CollectionsKt;

import kotlin.LazyKt;

public abstract class BondedDeviceFinder {

    public final Context context;

    public boolean connected;

    public String address;

    public final int deviceType;

    public BluetoothDevice device;
    public final Lazy bluetoothAdapterLazy;

    public final ArrayList<BluetoothDevice> devices;

    public ConnectionState connectionState;

    public boolean scanning;

    /**
     * Kotlin property-reference metadata for the lazily delegated bluetoothAdapter property, built
     * once in the static block.
     */
    public static final KProperty[] propertyDelegates;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl delegate = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BondedDeviceFinder.class), "bluetoothAdapter",
                "getBluetoothAdapter()Landroid/bluetooth/BluetoothAdapter;");
        Reflection.property1(delegate);
        properties[0] = delegate;
        propertyDelegates = properties;
    }

    /**
     * The device type is fixed at 10 whatever the caller wants; only the application context
     * varies.
     */
    public BondedDeviceFinder(WeldevikWideEvoApplication context) {
        Intrinsics.checkNotNullParameter(10, "deviceType");
        this.context=context;
        this.deviceType=10;
        this.devices = new ArrayList();
        // The adapter is not fetched here; the ActionRunner is run when the Lazy is first read.
        this.bluetoothAdapterLazy = LazyKt.lazy(new ActionRunner(4, this));
    }

    public abstract boolean matches(BluetoothDevice bluetoothDevice);


    /**
     * The first call triggers the lazy initializer, and later calls return the same adapter.
     */
    public final BluetoothAdapter getBluetoothAdapter() {
        KProperty kProperty = propertyDelegates[0];
        return (BluetoothAdapter) this.bluetoothAdapterLazy.getValue();
    }

    public final ArrayList<BluetoothDevice> getMatchingDevices() {
        // The Kotlin intrinsic on the next line throws if the adapter returns null instead of a
        // set.
        Set<BluetoothDevice> bondedDevices = getBluetoothAdapter().getBondedDevices();
        Intrinsics.checkNotNullExpressionValue(bondedDevices, "bluetoothAdapter.bondedDevices");
        // Copying to a list detaches the loop from the adapter's set.
        List deviceList = CollectionsKt.toList(bondedDevices);
        ArrayList<BluetoothDevice> arrayList = new ArrayList();
        // Order follows the bonded set's iteration order; an empty bonded set gives an empty
        // result.
        for (BluetoothDevice next : (List<BluetoothDevice>) deviceList) {
            if (this.matches(next)) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }
}
