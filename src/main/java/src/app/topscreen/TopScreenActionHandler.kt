/*
 * Routes one callback to a top screen action, chosen by the index fixed when the handler is built.
 * Indices 0 to 6 run an ActionRunner, open settings, print history or SNS screens, or start the
 * remote camera animation once connected. Indices 7 and 8 rebuild the print history and SNS
 * sections of the activity's shared carouselItems list, then push it to carouselAdapter and move
 * the view pager. Index 9 and above react to event objects passed as p1, mostly by running
 * TopScreenRunnable or other runnables on the UI thread. The caller must pass p1 of the class its
 * index expects.
 */
package app.topscreen

import android.os.Handler
import android.os.Looper
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSPostData
import com.dordato.weldevikWideEvo.db.entity.PrintHistory
import com.dordato.weldevikWideEvo.models.CarouselImageListViewModel
import com.dordato.weldevikWideEvo.ui.printHistory.PrintHistoryActivity
import com.dordato.weldevikWideEvo.ui.sns.DorreMexActivity
import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity
import com.dordato.weldevikWideEvo.utils.AnimationType
import com.dordato.weldevikWideEvo.utils.CarouselImageType
import com.dordato.weldevikWideEvo.utils.DialogUtil
import com.dordato.weldevikWideEvo.utils.ErrorMessageHandling
import com.dordato.weldevikWideEvo.utils.FileSaveUtil
import app.action.ActionRunner
import app.util2.ConnectionFlags
import app.event.AutoTransferImageReceivedEvent
import app.event.CameraConnectionEvent
import app.event.CameraInfoUpdateEvent
import app.event.FwAppUpdateCheckEvent
import app.event.ElsaTecErrorEvent
import filter.CarouselFilters
import app.settings.handler.WindowSpy
import com.dordato.weldevikWideEvo.ui.settings.SettingsActivity
import app.sync.TypedPredicate
import app.printer.WeldevikStatus
import device.protocol.ErrorCode
import task.FlagRunnable
import kotlin.jvm.internal.Lambda

/**
 * Is both a Lambda of arity 1 and an (Any?) -> Unit, so one instance can be handed anywhere a
 * one-argument callback is taken.
 */
class TopScreenActionHandler(
    val index: Int,
    private val activity: TopScreenActivity
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Indices 0 to 6 ignore p1. From 7 on, p1 is cast without a check, so an argument of the wrong
     * class throws ClassCastException at the cast.
     */
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                activity.runAction(ActionRunner(28, activity))
            }

            1 -> {
                SettingsActivity.whenTypeSettings(activity, false)
            }

            2 -> {
                // Without a connection only the alert dialog appears; the REMOTE_START animation
                // plays only when ConnectionFlags reports a connection.
                if (!ConnectionFlags.isConnected)
                    DialogUtil()
                        .showCustomDialog(
                            activity,
                            R.string.device_not_connected_alert_dialogue,
                            R.string.ok_text,
                            null,
                            WindowSpy.SPY_8
                        )
                        .show()
                else
                    activity.playCameraAnimation(true, AnimationType.REMOTE_START)
            }

            3 -> {
                // The press is written to the SNS log before the screen starts, so it is logged
                // even if the start fails.
                FileSaveUtil.appendSnsLog("sns gallery top screen icon pressed")
                DorreMexActivity.start(activity)
            }

            // Both 4 and 5 lead to the same print history screen.
            4, 5 -> PrintHistoryActivity.start(activity)

            6 -> DorreMexActivity.start(activity)

            7 -> {
                @Suppress("UNCHECKED_CAST")
                val photoList = p1 as List<PrintHistory>
                // Read before the removal below. New entries go right after this index, so a
                // camera icon at 2 gives startPos 3.
                val initialCameraIconPosition = activity.findCarouselIndex(CarouselImageType.CAMERA_ICON)
                val carouselItems = activity.carouselItems
                carouselItems.removeIf(TypedPredicate(5, CarouselFilters.PRINT_HISTORY_ITEMS))
                if (photoList.isNotEmpty()) {
                    val startPos = initialCameraIconPosition + 1
                    val vModels = photoList.map { p ->
                        CarouselImageListViewModel(
                            CarouselImageType.PRINT_HISTORY,
                            p
                        )
                    }
                    // The adapter gets the insert position together with the whole list, not just
                    // the added models.
                    carouselItems.addAll(startPos, vModels)
                    activity.carouselAdapter.updateData(startPos, carouselItems)
                    // A pending camera page selection is used only while no animation runs.
                    // Otherwise the flag stays true for a later call.
                    if (activity.pendingCameraPageSelect && !activity.animating) {
                        // Scroll to the first print history item (camera index + 1)
                        activity.binding.includedCarouselBinding.carouselViewPager.setCurrentItem(
                            activity.findCarouselIndex(
                                CarouselImageType.CAMERA_ICON
                            ) + 1
                        )
                        activity.pendingCameraPageSelect = false
                    }
                } else {
                    val startPos = initialCameraIconPosition + 1
                    val vModel = CarouselImageListViewModel(
                        type = CarouselImageType.PRINT_HISTORY_EMPTY
                    )
                    // An empty history still gets one PRINT_HISTORY_EMPTY placeholder after the
                    // camera icon, so that slot never disappears.
                    carouselItems.add(startPos, vModel)
                    activity.carouselAdapter.updateData(startPos, carouselItems)
                }
                // Posting to the view pager runs TopScreenRunnable code 4 after the current main
                // thread work, including the data update above.
                activity.binding.includedCarouselBinding.carouselViewPager.post(TopScreenRunnable(activity, 4))
            }

            8 -> {
                @Suppress("UNCHECKED_CAST")
                val dorviLixList = p1 as ArrayList<SNSPostData>?
                val oldCarouselItems = ArrayList(activity.carouselItems)
                val carouselItems = activity.carouselItems
                carouselItems.removeIf(TypedPredicate(6, CarouselFilters.SNS_ITEMS))
                // A null list and an empty list both take the else branch, so the !! below never
                // sees null.
                if (dorviLixList.isNullOrEmpty().not()) {
                    val vModels = dorviLixList!!.map { s ->
                        CarouselImageListViewModel(
                            CarouselImageType.SNS_GALLERY,
                            dorviLix = s
                        )
                    }
                    // New SNS items go to the front, which shifts every other item right by their
                    // count.
                    carouselItems.addAll(0, vModels)
                    // fails early if the view model was never initialized
                    activity.topScreenActivityViewModel
                    //check to keep current selection of carousel item
                    val initialCarouselIndex = if (activity.initialPage < oldCarouselItems.size) {
                        // Maps the old selection to its index in the rebuilt list. An initialPage
                        // at or past the old size gives -1.
                        oldCarouselItems[activity.initialPage].let { oldVModel ->
                            when (oldVModel.type) {
                                // These types are matched by type alone, taking the first item of
                                // the same type in the new list.
                                CarouselImageType.CAMERA_ICON,
                                CarouselImageType.PRINT_HISTORY_EMPTY ->
                                    carouselItems.indexOfFirst { vModel -> vModel.type == oldVModel.type }

                                CarouselImageType.PRINT_HISTORY -> {
                                    //determine the right print history for if new entry inserted
                                    val newVModel = oldCarouselItems.firstOrNull { vModel ->
                                        vModel.printHistory?.id == oldVModel.printHistory?.id
                                    }
                                    // Gives the new index of the entry with the same print history
                                    // id as the old selection, or -1 if there is none.
                                    carouselItems.indexOfFirst { vModel ->
                                        vModel.printHistory?.id == newVModel?.printHistory?.id
                                    }
                                }

                                CarouselImageType.SNS_GALLERY -> {
                                    val newSNSPosition = carouselItems.indexOfFirst { vModel ->
                                        vModel.dorviLix?.uid == oldVModel.dorviLix?.uid
                                    }
                                    // The matched index is kept only when the list did not shrink. For
                                    // example, 10 old items and 8 new fall back to the camera
                                    // icon.
                                    if (carouselItems.size >= oldCarouselItems.size)
                                        newSNSPosition
                                    else carouselItems.indexOfFirst { vModel ->
                                        vModel.type == CarouselImageType.CAMERA_ICON
                                    }
                                }

                                // A former empty SNS placeholder maps to 0, the front, where the
                                // new SNS items now start.
                                CarouselImageType.SNS_GALLERY_EMPTY ->
                                    0

                                else -> -1
                            }
                        }
                    } else -1

                    // Any -1 falls back to the first item, for example a selected type not named
                    // in the when above.
                    val pos = if (initialCarouselIndex == -1) 0 else initialCarouselIndex
                    activity.carouselAdapter.updateData(0, carouselItems)

                    with(activity.binding.includedCarouselBinding.carouselViewPager) {
                        // Moving back, when the current item is past pos, uses the one-argument
                        // call. Staying or moving forward jumps with setCurrentItem(pos, false),
                        // with no smooth scroll.
                        if (currentItem > pos) {
                            setCurrentItem(pos)
                        } else {
                            setCurrentItem(pos, false)
                        }
                    }
                } else {
                    val addEmptyVModel = CarouselImageListViewModel(
                        type = CarouselImageType.SNS_GALLERY_EMPTY
                    )
                    // With no SNS data, one SNS_GALLERY_EMPTY placeholder takes the front slot.
                    carouselItems.add(0, addEmptyVModel)
                    activity.carouselAdapter.updateData(0, carouselItems)
                }
                // Both branches end here. TopScreenRunnable code 1 runs on the main looper after
                // 1000 ms, while code 5 is queued on the view pager right away.
                Handler(Looper.getMainLooper()).postDelayed(TopScreenRunnable(activity, 1), 1000L)
                activity.binding.includedCarouselBinding.carouselViewPager.post(TopScreenRunnable(activity, 5))
            }

            9 -> {
                val event = p1 as CameraConnectionEvent
                // The connection state from the event is passed into FlagRunnable code 5 on the UI
                // thread.
                activity.runOnUiThread(FlagRunnable(5, activity, event.isConnected))
            }

            10 -> {
                val event = p1 as AutoTransferImageReceivedEvent
                // The runnable is queued only when transferOccurred is true. Otherwise the event
                // is dropped.
                if (event.transferOccurred)
                    activity.runOnUiThread(TopScreenRunnable(activity, 6))
            }

            11 -> {
                val event = p1 as FwAppUpdateCheckEvent
                // The update type and version from the event are handed to UpdatePromptRunnable on
                // the UI thread.
                activity.runOnUiThread(UpdatePromptRunnable(event.updateType, activity, event.version))
            }

            12 -> {
                val event = p1 as ElsaTecErrorEvent
                // The camera view is reset for every error event, before the status is checked.
                TopScreenActivity.resetCameraView(activity)
                val status = event.status
                // Only the no-film and no-paper codes show a dialog. Any other status ends after
                // the reset.
                if (status == ErrorCode.CAMERA_NO_FILM_ERROR ||
                    status == ErrorCode.CAMERA_NO_PAPER_ERROR
                ) {
                    DialogUtil().showCustomDialog(
                        activity,
                        ErrorMessageHandling.getErrorString(
                            activity,
                            WeldevikStatus.WELDEVIK_ERROR,
                            status
                        ),
                        R.string.ok_text,
                        null,
                        WindowSpy.SPY_9
                    ).show()
                }
            }

            else -> {
                // Every index outside 0 to 12, negatives included, lands here. So p1 must be a
                // CameraInfoUpdateEvent or the cast throws.
                val event = p1 as CameraInfoUpdateEvent
                activity.runOnUiThread(TopScreenRunnable(activity, 2))
            }
        }
    }
}
