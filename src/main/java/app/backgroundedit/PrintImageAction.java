/*
 * A zero-argument function object holding the activity, an optional callback and a case index.
 * Index 1 and the default case are gates: each builds a new action for index 0 or index 2,
 * respectively. If imageChanged is set, the gate passes that action to showDiscardDialog inside an
 * OnDoneCallback; otherwise it runs the action at once. Index 0 restores state and loads the
 * stored print image as the background. Index 2 launches the media picker. Both run the callback
 * and deactivate the background fragment.
 */
package app.backgroundedit;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.core.content.FileProvider;

import com.bumptech.glide.VisualMediaRequests;
import com.dordato.weldevikWideEvo.db.entity.PrintHistory;
import com.dordato.weldevikWideEvo.ui.printHistory.backgroundImageEdit.BackgroundImageEditActivity;
import com.dordato.weldevikWideEvo.utils.PrintedAndDorviLixUtil;

import java.io.File;

import analytics.BackgroundType;

import app.prefs.OnDoneCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Background image actions that either run directly or, when the image was changed,
 * after the discard dialog. The case index selects the work done.
 */
public final class PrintImageAction extends Lambda implements Function0<Unit> {

    public final BackgroundImageEditActivity activity;
    public final int caseIndex;
    public final Function0<Unit> callback;

    /**
     * Without an explicit index the action is case 2, the media picker.
     */
    public PrintImageAction(BackgroundImageEditActivity activity, Function0 callback) {
        super(0);
        caseIndex = 2;
        this.callback = callback;
        this.activity = activity;
    }

    public PrintImageAction(BackgroundImageEditActivity activity, Function0 callback, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Unit invoke() {
        return switch (caseIndex) {
            case 0 -> {
                execute();
                yield Unit.INSTANCE;
            }
            case 1 -> {
                execute();
                yield Unit.INSTANCE;
            }
            case 2 -> {
                execute();
                yield Unit.INSTANCE;
            }
            default -> {
                execute();
                yield Unit.INSTANCE;
            }
        };
    }

    public final void execute() {
        switch (caseIndex) {
            case 0 -> {
                PrintedAndDorviLixUtil printedAndDorviLixUtil = PrintedAndDorviLixUtil.INSTANCE;
                PrintHistory printHistory = activity.printHistory;
                // A missing printHistory passes a null image name to getPrintImageFile.
                File printImageFile = printedAndDorviLixUtil.getPrintImageFile(
                        activity,
                        printHistory != null ? printHistory.getImageName() : null
                );
                // The file is exposed as a content URI through the FileProvider authority. A null
                // file gives a null URI, which skips the load below.
                Uri imageUri = printImageFile != null
                        ? FileProvider.getUriForFile(activity, "com.elsadex.weldevikWideEvo.fileprovider", printImageFile)
                        : null;

                //Replace the Image with the Original Printed Image.
                activity.restoreState();
                // The background type is set to PRINT_IMAGE even when no image URI could be built.
                activity.backgroundType = BackgroundType.PRINT_IMAGE;

                if (imageUri != null) {
                    activity.loadSelectedImage(imageUri);
                    // The filter panel is hidden only when the text decoration fragment is visible
                    // after loading.
                    boolean isTextFragmentOpen = activity.binding.TextDecorationFragmentContainer.getVisibility() == View.VISIBLE;
                    if (isTextFragmentOpen) {
                        activity.showFilterPanel(false);
                    }
                }

                activity.getBgFragment().setActive(false);

                // Here the callback runs after the image is loaded. In case 2 it runs before the
                // picker opens.
                if (callback != null) {
                    callback.invoke();
                }

            }
            case 1 -> {
                // This branch wraps case 0: the print image is loaded either directly or once the
                // discard dialog completes.
                PrintImageAction action = new PrintImageAction(activity, callback, 0);
                if (activity.imageChanged) {
                    BackgroundImageEditActivity.showDiscardDialog(activity, new OnDoneCallback(action, 8));
                } else {
                    action.invoke();
                }
            }
            case 2 -> {
                // The callback and the fragment deactivation both come before the picker is
                // launched.
                if (callback != null) {
                    callback.invoke();
                }
                activity.getBgFragment().setActive(false);
                PickVisualMediaRequest request = VisualMediaRequests.create();
                // The picker request comes from VisualMediaRequests.create, and no launch options
                // are passed.
                activity.imagePickerLauncher.launch(request, null);
            }
            default -> {
                // The default gate wraps case 2 through the two-argument constructor, so the
                // picker opens either directly or after the discard dialog.
                PrintImageAction action = new PrintImageAction(activity, callback);
                if (activity.imageChanged) {
                    BackgroundImageEditActivity.showDiscardDialog(activity, new OnDoneCallback(action, 8));
                } else {
                    action.invoke();
                }
            }
        }
    }
}
