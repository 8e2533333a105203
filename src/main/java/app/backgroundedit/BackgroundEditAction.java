/*
 * A zero-argument Kotlin function object that holds a BackgroundImageEditActivity and a case
 * index. invoke hands every index to execute and returns Unit.INSTANCE. execute runs one activity
 * operation for the index: open the background image selection dialog, finish, restore state,
 * reset edits, set the colorReset flag, or, for any other index, fall back to a colour background.
 */
package app.backgroundedit;

import com.dordato.weldevikWideEvo.ui.printHistory.backgroundImageEdit.BackgroundImageEditActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Actions invoked by {@link BackgroundImageEditActivity}; the case index selects the work done.
 */
public final class BackgroundEditAction extends Lambda implements Function0<Unit> {

    public final BackgroundImageEditActivity activity;
    public final int caseIndex;

    /**
     * Lambda's arity is 0, which matches Function0.
     */
    public BackgroundEditAction(BackgroundImageEditActivity activity, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        // Every branch is identical, so the index only takes effect inside execute.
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
            case 3 -> {
                execute();
                yield Unit.INSTANCE;
            }
            case 4 -> {
                execute();
                yield Unit.INSTANCE;
            }
            case 5 -> {
                execute();
                yield Unit.INSTANCE;
            }
            case 6 -> {
                execute();
                yield Unit.INSTANCE;
            }
            case 7 -> {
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
            case 0 -> activity.showBgImageSelectionDialog2(null);
            case 1 -> activity.finish();
            case 2 -> {
                activity.restoreState();
                // The filter panel is always hidden after restoreState.
                activity.showFilterPanel(false);
            }
            case 3 -> {
                activity.resetEdits();
                // imageChanged is read after resetEdits, so the panel state follows whatever flag
                // resetEdits leaves. If the flag is true, showFilterPanel receives false.
                activity.showFilterPanel(!activity.imageChanged);
            }
            case 4 -> activity.finish();
            // Indices 5, 6 and 7 only raise the flag. They call nothing on the activity.
            case 5 -> activity.colorReset = true;
            case 6 -> activity.colorReset = true;
            case 7 -> activity.colorReset = true;
            default -> {
                // Indices below 0 or above 7 land here. They act only when no source image URI is
                // set, switching to a colour background and resetting the custom tab view.
                if (activity.sourceImageUri == null) {
                    activity.showColorBackground();
                    activity.binding.customTabView.reset();
                }
            }
        }
    }
}
