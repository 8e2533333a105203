/*
 * One receiver class serves two kinds of broadcast for TopScreenActivity, chosen by type.
 * Device-info broadcasts switch the camera image between lens and film artwork. Print-history
 * broadcasts either reload the whole list through the view model or patch one carousel entry in
 * place. Added items and unmatched ids cause a reload, and deletions remove the entry and then
 * reload. Other updates copy the new rotation and name into the matching entry and redraw only
 * that position.
 */
package app.topscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.db.entity.PrintHistory;
import com.dordato.weldevikWideEvo.models.CarouselImageListViewModel;
import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity;
import com.dordato.weldevikWideEvo.utils.CardViewRotation;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class TopScreenBroadcastReceiver extends BroadcastReceiver {
    // 0 handles device info broadcasts, any other value handles print history updates
    public final int type;
    public final TopScreenActivity this$0;

    public TopScreenBroadcastReceiver(TopScreenActivity topScreenActivity, int type) {
        this.type = type;
        this.this$0 = topScreenActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        TopScreenActivity topScreenActivity = this.this$0;
        // type is fixed at construction, so each registered instance always takes the same branch.
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "arg0");
                Intrinsics.checkNotNullParameter(intent, "intent");
                // Broadcasts with any other action are ignored by this branch.
                if (Intrinsics.areEqual(intent.getAction(), "DEVICE_INFO_BROADCAST_RECEIVER_NAME")) {
                    // A missing extras bundle and an absent or false is_lens_effect flag both fall
                    // through to the film image.
                    if (intent.getExtras() != null && intent.getExtras().getBoolean("is_lens_effect")) {
                        topScreenActivity.setCameraImage(R.drawable.top_lens_effect);
                        return;
                    }
                    topScreenActivity.setCameraImage(R.drawable.top_film_effect);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                // An added item is not inserted here. The view model reloads the list and posts a
                // fresh one to its observers.
                if (intent.getBooleanExtra("printHistoryItemAdded", false)) {
                    TopScreenViewModel viewModel = topScreenActivity.topScreenActivityViewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("topScreenActivityViewModel");
                        throw null;
                    }
                    viewModel.refreshPrintHistory();
                } else {
                    // Missing extras default to the NORMAL rotation value, a null name and id -1.
                    // The check after the loop treats id -1 as not found.
                    int rotation = intent.getIntExtra("printHistoryItemRotation", CardViewRotation.NORMAL.getValue());
                    String name = intent.getStringExtra("printHistoryItemName");
                    int printHistoryId = intent.getIntExtra("printHistoryItemID", -1);
                    // Find the carousel position of the print history item with the given id
                    Iterator iterator = topScreenActivity.carouselItems.iterator();
                    int index = 0;
                    int foundIndex = -1;
                    // The loop scans the whole list without stopping. If several entries share the
                    // id, the last one is kept, and entries with no print history are skipped.
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        int nextIndex = index + 1;
                        // index can only become negative by int overflow, and in that case an
                        // index-overflow exception is thrown.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        PrintHistory printHistory = ((CarouselImageListViewModel) item).getPrintHistory();
                        if (printHistory != null && printHistory.getId() == printHistoryId) {
                            foundIndex = index;
                        }
                        index = nextIndex;
                    }
                    // Example: if id 7 sits at position 2, foundIndex is 2 and that entry is
                    // removed or patched. If the id is -1 or not present, the whole history is
                    // reloaded instead.
                    if (printHistoryId != -1 && foundIndex != -1) {
                        boolean deleted = intent.getBooleanExtra("isPrintHistoryItemDeleted", false);
                        ArrayList carouselItems = topScreenActivity.carouselItems;
                        if (deleted) {
                            // The entry is removed from the activity's shared carouselItems list
                            // right away. The reload that follows then posts a fresh list from the
                            // database.
                            Object item = carouselItems.get(foundIndex);
                            Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                            carouselItems.remove((CarouselImageListViewModel) item);
                            TopScreenViewModel viewModel = topScreenActivity.topScreenActivityViewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("topScreenActivityViewModel");
                                throw null;
                            }
                            viewModel.refreshPrintHistory();
                        } else {
                            // Rotation and name are written straight into the PrintHistory object
                            // held by the carousel entry, so no database reload is needed for this
                            // case.
                            PrintHistory printHistory = ((CarouselImageListViewModel) carouselItems.get(foundIndex)).getPrintHistory();
                            if (printHistory != null) {
                                printHistory.setRotation(rotation);
                            }
                            PrintHistory printHistory1 = ((CarouselImageListViewModel) carouselItems.get(foundIndex)).getPrintHistory();
                            if (printHistory1 != null) {
                                printHistory1.setName(name);
                            }
                            RecyclerView.Adapter adapter = topScreenActivity.carouselRVAdapter;
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("carouselRVAdapter");
                                throw null;
                            }
                            // Only the changed position is rebound. carouselRVAdapter must already
                            // be set when such a broadcast arrives, or an uninitialized-property
                            // exception is thrown.
                            adapter.notifyItemChanged(foundIndex);
                        }
                    } else {
                        TopScreenViewModel viewModel = topScreenActivity.topScreenActivityViewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("topScreenActivityViewModel");
                            throw null;
                        }
                        viewModel.refreshPrintHistory();
                    }
                }
                return;
        }
    }
}
