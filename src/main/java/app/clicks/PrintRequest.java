/*
 * Holds the inputs of a print request: the card view, the crop image layout hosting it and the
 * crop callback. The copy count is always null, since the only constructor sets it to null.
 */
package app.clicks;

import com.dordato.weldevikWideEvo.utils.PrintUtil$processHighQualityPrintImage$1;
import com.dordato.weldevikWideEvo.utils.cardview.WeldevikWideCardView;

public final class PrintRequest {
    public final CropCallback callback;
    public final Integer copies;
    public final CropImageLayout host;
    public final WeldevikWideCardView view;

    public PrintRequest(WeldevikWideCardView weldevikWideCardView, CropImageLayout cropImageLayout, PrintUtil$processHighQualityPrintImage$1 printCallback) {
        this.view = weldevikWideCardView;
        this.copies = null;
        this.host = cropImageLayout;
        this.callback = printCallback;
    }
}
