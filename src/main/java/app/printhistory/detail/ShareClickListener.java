/*
 * Handles a tap on the share control of the print history detail screen. It resolves the image
 * file of the activity's current history item, then does one of two things. While the guidance
 * preference is still required, it opens the guidance dialog. Otherwise it hands the file, the
 * item's name and a mapped source name to a new WeldevikUpLinkage.
 */
package app.printhistory.detail;

import android.view.View;

import com.dordato.weldevikWideEvo.ui.printHistory.detail.PrintHistoryDetailActivity;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.dordato.weldevikWideEvo.utils.WeldevikUpLinkage;
import com.dordato.weldevikWideEvo.utils.PrintedAndDorviLixUtil;

import java.io.File;

import app.util3.ImageSourceMapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Click listener for the share button.
 * Shares the print history image through [WeldevikUpLinkage].
 * If up guidance is still required, shows the guidance dialog instead.
 *
 * @param activity The parent [PrintHistoryDetailActivity] that owns the history item.
 */
public final class ShareClickListener extends Lambda implements Function1 {
    public final PrintHistoryDetailActivity activity;

    public ShareClickListener(final PrintHistoryDetailActivity printHistoryDetailActivity) {
        super(1);
        this.activity = printHistoryDetailActivity;
    }

    @Override
    public final Object invoke(final Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
    }

    public final Unit invoke(final View view) {
        // The file is looked up before the guidance check, so the lookup runs even when the dialog
        // ends up shown; a null history item passes a null name.
        File printImageFile = PrintedAndDorviLixUtil.INSTANCE.getPrintImageFile(this.activity, (String) (this.activity.printHistory != null ? this.activity.printHistory.getImageName() : null));
        // Guidance wins over sharing, so nothing is shared until the flag is cleared, which
        // GuidanceDismissListener does when its checkbox is ticked.
        if (WeldevikPreferences.Companion.getShared().isUpGuidanceRequired()) {
            this.activity.createUpGuidanceDialog(this.activity).show();
        } else if (printImageFile != null) {
            String imageName = String.valueOf(this.activity.printHistory != null ? this.activity.printHistory.getImageName() : null);
            String sourceName = ImageSourceMapper.toSourceName(this.activity.printHistory != null ? Integer.valueOf(this.activity.printHistory.getImageSource()) : 0);
            WeldevikUpLinkage weldevikUpLinkage = new WeldevikUpLinkage(this.activity);
            weldevikUpLinkage.shareImageToUp(printImageFile, imageName, sourceName);
        }
        return Unit.INSTANCE;
    }
}
