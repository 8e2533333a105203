package model;

import frame.PlaceholderClick;
import mapping.StateMapper;

public final class ExposureState {
    public int mode = 2;
    public byte value;

    public final void update(PlaceholderClick productframe) {
        // level is narrowed to a byte, keeping only its low 8 bits.
        value = (byte) productframe.level;
        switch (StateMapper.toIndex(productframe.state))
        {
        default:
            break;

        case 12:
        case 14:
        case 19:
            break;

        // Only index 21 changes mode: 1 when value is 0, otherwise 2.
        case 21:
            mode = value == 0 ? 1 : 2;
            break;
        }
    }
}
