package app.printhistory.detail;

import android.view.View;

import java.util.concurrent.Executors;

import com.dordato.weldevikWideEvo.db.entity.PrintHistory;
import com.dordato.weldevikWideEvo.ui.printHistory.detail.PrintHistoryDetailActivity;
import com.dordato.weldevikWideEvo.utils.CardViewRotation;
import com.dordato.weldevikWideEvo.utils.cardview.lite.WeldevikWideCardViewLite;
import com.dordato.weldevikWideEvo.utils.cardview.lite.WeldevikWideCardViewLiteKt;

import app.binding.PrintCardBinding;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

/**
 * Click listener for the card rotate button.
 * Moves the card to its next rotation, persists the new rotation to the database
 * and rotates the displayed card view.
 *
 * @param activity The parent [PrintHistoryDetailActivity] that owns the history item.
 * @param cardBinding The [PrintCardBinding] for the card layout.
 */
public final class RotateCardClickListener extends Lambda implements Function1 {
    // Rotation writes run one at a time, in click order.
    private static final CoroutineDispatcher ROTATION_WRITE_DISPATCHER = ExecutorsKt.from(Executors.newSingleThreadExecutor());
    public final PrintHistoryDetailActivity activity;
    public final PrintCardBinding cardBinding;

    public RotateCardClickListener(final PrintHistoryDetailActivity printHistoryDetailActivity, final PrintCardBinding printCardBinding) {
        // Arity 1 matches the single argument, the clicked View.
        super(1);
        this.activity = printHistoryDetailActivity;
        this.cardBinding = printCardBinding;
    }

    @Override
    public final Object invoke(final Object obj) {
        // This is the generic Function1 entry point, and it always returns Unit.
        invoke((View) obj);
        return Unit.INSTANCE;
    }

    public final Unit invoke(final View view) {
        PrintHistory printHistory = this.activity.printHistory;
        // Without a loaded history item the click does nothing.
        if (printHistory != null) {
            // The next rotation is derived from the stored one, so each click steps on from the
            // current rotation.
            int value = CardViewRotation.Companion.getNextRotation(printHistory.getRotation()).getValue();
            // The database write is launched on a single-thread dispatcher and not awaited. The view and
            // the in-memory item change at once, before the write finishes.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(ROTATION_WRITE_DISPATCHER), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateRotationCoroutine(printHistory, value, null));
            WeldevikWideCardViewLite weldevikWideCardViewLite = this.cardBinding.weldevikCardView;
            WeldevikWideCardViewLiteKt.rotateCardView(weldevikWideCardViewLite, value);
            // The stored rotation is updated so that the next click steps from the rotation now
            // shown.
            PrintHistory printHistory2 = this.activity.printHistory;
            if (printHistory2 != null) {
                printHistory2.setRotation(value);
            }
        }
        return Unit.INSTANCE;
    }
}
