package model;

import device.protocol.DeviceMode;

public final class ValueHolder {

    /**
     * value starts at 0; the constructor sets nothing on this object.
     */
    public int value;

    public ValueHolder() {
        // Touches the mode values so the enum is initialised.
        DeviceMode[] modes = DeviceMode.values();
    }
}
