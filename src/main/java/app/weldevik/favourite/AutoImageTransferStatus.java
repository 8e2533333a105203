package app.weldevik.favourite;

import android.graphics.Bitmap;

import java.util.ArrayList;

import app.layout.Outlines;

import device.protocol.ExposureValue;
import device.protocol.FilmEffect2;
import device.protocol.LensEffect2;
import device.protocol.ScreenMode;
import device.protocol.WhiteBalance;

/**
 * Identity is dbIndex alone. Two statuses with the same index are equal and hash alike even when
 * their thumbnail, counters or settings differ. A set or map therefore holds one entry per index,
 * and mutating the other fields never moves an entry.
 */
public final class AutoImageTransferStatus {
    public final int dbIndex;
    public Bitmap thumbnail;
    public String text = "";
    public final ArrayList pending = new ArrayList();
    public int status;
    public int total;
    public int sequence;
    public int brightness;
    public int contrast;
    public int saturation;
    public int sharpness;
    public int effectLevel;
    public WhiteBalance whiteBalance;
    public ExposureValue exposure;
    public LensEffect2 lens;
    public FilmEffect2 filmEffect;
    public ScreenMode screenMode;

    public AutoImageTransferStatus(int i) {
        this.dbIndex = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AutoImageTransferStatus) && this.dbIndex == ((AutoImageTransferStatus) obj).dbIndex;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.dbIndex;
    }

    @Override
    public final String toString() {
        return Outlines.appendAndBuild(new StringBuilder("AutoImageTransferStatus(dbIndex="), this.dbIndex, ")");
    }
}
