/*
 * Tracks an exposure level and mode taken from device packets.
 */
package model;

import app.packet.WeldevikPacket;
import app.enums.StateMapper;

public final class ExposureState {
    public int mode = 2;
    public byte value;

    /** Takes one more accepted parameter reply of the settings run. */
    public final void add(WeldevikPacket packet) {
        update(packet);
    }

    /**
     * Every packet's level is stored as a byte. Only type index 21 also changes mode: to 1 for a
     * zero level and to 2 otherwise. Indexes 12, 14, 19 and all other types leave mode as it was.
     */
    public final void update(WeldevikPacket productframe) {
        value = (byte) productframe.level;
        switch (StateMapper.toIndex(productframe.type))
        {
        default:
            break;

        case 12:
        case 14:
        case 19:
            break;

        case 21:
            mode = value == 0 ? 1 : 2;
            break;
        }
    }
}
