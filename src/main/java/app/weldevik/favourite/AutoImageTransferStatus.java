package app.weldevik.favourite;

import android.graphics.Bitmap;

import java.util.ArrayList;

import app.layout.ProtocolNames;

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
    /** Image name from the info reply: the capture time as yyyyMMddHHmmss. */
    public String imageName = "";
    /** The image bytes received so far. */
    public final ArrayList imageData = new ArrayList();
    public int framesReceived;
    public int frameSize;
    public int imageSize;
    /** 1-based flash setting (1 for wire byte 0). */
    public int flashSetting;
    /** 1-based film style, 0 when unknown. */
    public int filmStyle;
    public int lensEffectValue;
    /** 1-based multiple exposure setting, 0 when unknown. */
    public int multiExposure;
    /** 1-based macro setting, 0 when unknown. */
    public int macroSetting;
    public WhiteBalance whiteBalance;
    public ExposureValue exposureSetting;
    public LensEffect2 lensEffect;
    public FilmEffect2 filmEffect;
    public ScreenMode lensPosition;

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
        return ProtocolNames.appendIntAndString(new StringBuilder("AutoImageTransferStatus(dbIndex="), this.dbIndex, ")");
    }
}
