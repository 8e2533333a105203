/*
 * Fixed UUIDs for one BLE service, its two characteristics and the notification descriptor, held
 * as static constants of an abstract class that is never instantiated.
 */
package device.protocol;

import java.util.UUID;

/**
 * BLE UUIDs.
 */
public abstract class BleUuids {

    public static final UUID serviceUuid =
            UUID.fromString("70954782-2d83-473d-9e5f-81e1d02d5273");

    /**
     * Differs from serviceUuid only in the last digit of its first group, as the next UUID does.
     */
    public static final UUID firstCharacteristicUuid =
            UUID.fromString("70954783-2d83-473d-9e5f-81e1d02d5273");

    public static final UUID secondCharacteristicUuid =
            UUID.fromString("70954784-2d83-473d-9e5f-81e1d02d5273");

    /** Descriptor UUID for enabling notifications (CCC) */
    public static final UUID descriptorUuid =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
