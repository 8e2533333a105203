package weldevik.info;

/**
 * What the connected camera reported about itself during the connection set-up: the device
 * information strings, the function flags and the minimum app protocol levels it requires.
 * Fields stay null until the matching reply has been received.
 */
public final class WeldevikInfo {
    /** Manufacturer name string the camera reports. */
    public String manufacturer;
    /** Model number string, e.g. "FI028". */
    public String modelName;
    /** Serial number string; also the camera's device id. */
    public String serialNumber;
    /** Firmware revision string. */
    public String fwRevision;
    /** Hardware revision string. */
    public String hwRevision;
    /** Software revision string. */
    public String swRevision;
    /** Bluetooth module firmware version string (reported by some models only). */
    public String btFwVersion;
    /** Bluetooth module OTA firmware version string (reported by some models only). */
    public String btOtaFwVersion;
    /** Firmware program number, compared after a firmware update; null until reported. */
    public Integer fwProgramNumber;
    /**
     * Print option flags of the image support info (bit 3: the second print option); null until
     * reported.
     */
    public Byte supportFlags;
    /** Density option flags of the image support info (bit 0: double density); null until reported. */
    public Byte extraFlags;
    /** Function flag byte of the identify reply; bits 0 to 4 mark optional functions. */
    public Integer functionFlags;
    /** Minimum app levels the device requires, one per feature group (compared with WeldevikClientInfo). */
    public Integer firstRequirement;
    public Integer secondRequirement;
    public Integer thirdRequirement;
    public Integer fourthRequirement;
    public Integer fifthRequirement;
    public Integer sixthRequirement;
    public Integer seventhRequirement;

    private boolean hasFunction(int bit) {
        Integer flags = functionFlags;
        return flags != null && (flags & (1 << bit)) != 0;
    }

    public boolean isPrimaryFunctionSupported() {
        return hasFunction(0);
    }

    public boolean isSecondaryFunctionSupported() {
        return hasFunction(1);
    }

    public boolean isTertiaryFunctionSupported() {
        return hasFunction(2);
    }

    public boolean isQuaternaryFunctionSupported() {
        return hasFunction(3);
    }

    /** The firmware revision, as shown on the settings screen. */
    public String getFirmwareVersion() {
        return fwRevision;
    }

    /** Model name of the camera, e.g. "FI028". */
    public String deviceName() {
        return modelName;
    }

    /** The camera's device id: its serial number, e.g. "ABC-12345678". */
    public String getDeviceId() {
        return serialNumber;
    }

    /** The camera's device id (its serial number), or null before it is known. */
    public String displayName() {
        return serialNumber;
    }
}
