/*
 * Handles the actions of the background selection screen, and the kind value fixed at construction
 * picks the action. Kind 0 receives a picked color as an Int, applies it to the activity's
 * background view and stores it in the fragment. Kinds 1 to 5 receive the clicked View and open
 * the filter panel, open the background image dialog, save the card image, open the text
 * decoration panel or share the image. Any other kind receives a ChekiBgModel, updates the
 * selection flags of fragment.backgrounds and applies that background. Every branch casts
 * fragment.listener to BackgroundImageEditActivity, and fragment.selectedColor is shared between
 * the color-picker path and the item-selection path.
 */
package app.imageedit

import app.action.ViewActionLambda
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import app.backgroundedit.BackgroundEditTask
import app.backgroundedit.InitFiltersCoroutine
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.models.ChekiBgModel
import com.dordato.weldevikWideEvo.ui.printHistory.backgroundImageEdit.BackgroundImageEditActivity
import com.dordato.weldevikWideEvo.ui.printHistory.fragments.BgSelectableFragment
import com.dordato.weldevikWideEvo.ui.printHistory.fragments.TextDecorationFragment
import com.dordato.weldevikWideEvo.utils.BlurBuilder
import com.dordato.weldevikWideEvo.utils.ChekiBgType
import com.dordato.weldevikWideEvo.utils.CustomProgressDialog
import com.dordato.weldevikWideEvo.utils.DialogUtil
import com.dordato.weldevikWideEvo.utils.FileSaveUtil
import com.dordato.weldevikWideEvo.utils.ProgressDialogType
import com.dordato.weldevikWideEvo.utils.ViewExtensions
import com.dordato.weldevikWideEvo.utils.language.localized
import analytics.TextColor
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import unnamed.ColorPickerDialogFragment

// One instance per action of the background selection screen; kind selects the action:
// 0 picked color, 1..5 button clicks, otherwise a background item was selected.
class BgSelectableLambda(
    val fragment: BgSelectableFragment,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // A non-Int argument throws ClassCastException here; after the cast, p1 is used as
                // the color value in the rest of this branch.
                p1 as Int
                (fragment.listener)?.let { newValue ->
                    newValue as BackgroundImageEditActivity
                    newValue.selectedColorName = "color_02"
                    newValue.hasBackgroundDrawable = true
                    // The drawable is cleared first so that any earlier background image or
                    // drawable is dropped and only the plain color set on the next line is shown.
                    newValue.binding.chekiBackground.background = null
                    newValue.binding.chekiBackground.setBackgroundColor(p1)
                }
                // This runs even when the listener is null, and the color picker opened at the
                // PICK_COLOR branch starts from this stored value.
                fragment.selectedColor = p1
            }

            1, 2, 3, 4, 5 -> {
                // The View is only type-checked; none of the branches below read it.
                p1 as View
                when (kind) {

                    4 -> {
                        (fragment.listener)?.let { newValue ->
                            newValue as BackgroundImageEditActivity
                            // The same fragment instance is reused on every click, which is why
                            // the isAdded check below decides whether it still has to be placed.
                            val decorationBox = newValue.textDecorationFragment
                            // The reset to black text, the arguments and the fragment placement
                            // all happen only while decorationBox.isAdded is false. Otherwise only the
                            // container visibility below changes.
                            if (!decorationBox.isAdded) {
                                newValue.textColor = TextColor.BLACK
                                newValue.setActiveTextColor(ContextCompat.getColor(newValue, R.color.black))
                                val newInstance1 = decorationBox
                                // When printHistory is null, the fragment gets an empty Bundle
                                // with no rotationAngle key.
                                val arguments = Bundle()
                                newValue.printHistory?.let {
                                    arguments.putInt(
                                        "rotationAngle",
                                        it.rotation
                                    )
                                }
                                newInstance1.arguments = arguments
                                // replace with no back stack entry means the back button does not
                                // remove this fragment, and commit is applied asynchronously on
                                // the main thread.
                                newValue.supportFragmentManager.beginTransaction().apply {
                                    replace(R.id.TextDecorationFragmentContainer, newInstance1)
                                    disallowAddToBackStack()
                                    commit()
                                }
                                newValue.printHistory?.let { decorationHistory ->
                                    val width = newValue.binding.weldevikCardView.width
                                    // The card view's current pixel size is passed, so both values
                                    // are 0 if the card has not been laid out yet.
                                    newValue.binding.textDecorationBox.bind(
                                        decorationHistory,
                                        width,
                                        newValue.binding.weldevikCardView.height
                                    )
                                }
                            }
                            // This leaves only the text decoration container visible of the three
                            // panels.
                            ViewExtensions.gone(newValue.binding.editFilterFragmentContainer)
                            ViewExtensions.gone(newValue.binding.checkiBgFragmentContainer)
                            ViewExtensions.show(newValue.binding.TextDecorationFragmentContainer)

                        }
                    }

                    1 -> {
                        (fragment.listener)?.let { newValue ->
                            newValue as BackgroundImageEditActivity
                            if (newValue.filterFragment.isAdded
                                    .not()
                            ) {
                                // A new BlurBuilder and the filter coroutine are started only
                                // under the same isAdded condition as the fragment setup.
                                newValue.blurBuilder = BlurBuilder(newValue)
                                // The filter setup runs on Dispatchers.IO in a new standalone
                                // scope, so it runs off the main thread while the transaction
                                // below is committed.
                                @Suppress("UNCHECKED_CAST")
                                CoroutineScope(Dispatchers.IO).launch(
                                    block = InitFiltersCoroutine(newValue, null) as suspend CoroutineScope.() -> Unit
                                )
                                newValue.filterFragment.setArguments(
                                    Bundle().apply {
                                        // The brightness value is passed under the key
                                        // rotationSeekProgress and the slider value under
                                        // scaleSeekProgress; the receiving fragment reads these
                                        // key names.
                                        putInt("rotationSeekProgress", newValue.brightnessValue)
                                        putInt("scaleSeekProgress", newValue.sliderValue)
                                        putBoolean("blurSeekBarNeeded", true)
                                    }
                                )
                                newValue.supportFragmentManager.beginTransaction().apply {
                                    replace(R.id.editFilterFragmentContainer, newValue.filterFragment)
                                    disallowAddToBackStack()
                                    commit()
                                }
                            }
                            ViewExtensions.gone(newValue.binding.checkiBgFragmentContainer)
                            // BackgroundEditTask with kind 0 runs on the main thread at least 10
                            // ms later, after the messages already queued, including the commit
                            // scheduled above.
                            Handler(Looper.getMainLooper()).postDelayed(
                                BackgroundEditTask(newValue, 0),
                                10
                            )
                        }

                    }

                    3 -> {
                        (fragment.listener)?.let { newValue ->
                            newValue as BackgroundImageEditActivity
                            // The image is saved before storage is checked, so saveCardImage runs
                            // even when the storage-full dialog is shown instead.
                            val path = newValue.saveCardImage(false)

                            if (!FileSaveUtil.isInternalStorageAvailable()){
                                DialogUtil().showStorageFullDialog(newValue)
                            }else{
                                val progressDialog = CustomProgressDialog(
                                    newValue,
                                    ProgressDialogType.LOADING,
                                    localized(R.string.saving_text, newValue)
                                )
                                progressDialog.show()
                                // The save task gets the path and the dialog and runs 1000 ms
                                // after the dialog is shown.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    CardImageDownloadTask(newValue, path, progressDialog),
                                    1000
                                )
                            }

                        }

                    }

                    2 -> {
                        (fragment.listener)?.let { newValue ->
                            newValue as BackgroundImageEditActivity
                            // An empty callback is passed, so nothing happens here once the dialog
                            // finishes.
                            newValue.showBgImageSelectionDialog { }
                        }
                    }

                    5 -> {
                        (fragment.listener)?.let { newValue ->
                            newValue as BackgroundImageEditActivity
                            newValue.shareImage()
                        }

                    }

                    else -> {}
                }

            }

            else -> {
                val model = p1 as ChekiBgModel
                // Only COLOR models select an item in the list; for every other type all items end
                // up deselected.
                val drawa = model.type == ChekiBgType.COLOR
                fragment.backgrounds.forEach { item ->
                    if (drawa) {
                        // For example, tapping a color whose colorId matches the third item copies
                        // the model's isSelected flag onto that item, resolves that colorId to a
                        // color int for selectedColor, and sets every other item to false.
                        if (model.colorId == item.colorId) {
                            item.isSelected = model.isSelected
                            fragment.selectedColor =
                                item.colorId?.let { ContextCompat.getColor(fragment.requireContext(), it) }
                        } else {
                            item.isSelected = false // Deselect all other items
                        }
                    } else {
                        item.isSelected = false // Deselect all other items
                    }
                }
                if (drawa) {
                    // indexOf relies on equality with a list element; a model that is not in the
                    // list gives -1.
                    fragment.adapter.updateSelection(fragment.backgrounds.indexOf(model))
                }
                fragment.selectedBackground = model.type


                when (model.type) {

                    ChekiBgType.COLOR -> {

                        // A null colorId gives a null drawable, which is then passed on to
                        // setBackgroundDrawable unchanged.
                        val drawable = model.colorId?.let {
                            ContextCompat.
                            getDrawable(
                                fragment.requireContext(), it)
                        }
                        (fragment.listener)?.let { newValue ->
                            newValue as BackgroundImageEditActivity
                            newValue.setBackgroundDrawable(drawable, model.colorName)

                        }
                    }

                    ChekiBgType.NONE -> {
                        // Clearing to 0 makes the next color picker start from 0 instead of the
                        // previous color.
                        fragment.selectedColor = 0
                        (fragment.listener)?.let { newValue ->
                            newValue as BackgroundImageEditActivity
                            newValue.setBackgroundDrawable(null, "color_01")
                        }
                    }

                    ChekiBgType.PICK_COLOR -> {
                        // The picked color comes back through a new instance with kind 0. If the activity
                        // is null, the !! throws a NullPointerException before the dialog is
                        // shown.
                        ColorPickerDialogFragment(
                            BgSelectableLambda(fragment, 0),
                            fragment.selectedColor
                        ).show(
                            fragment.activity?.supportFragmentManager!!,
                            "color_picker_dialog"
                        )
                    }

                    else -> {}
                }
                if (model.type != ChekiBgType.NONE
                ) {
                    val secondActivity = model.type
                }
            }
        }
        // Unit is returned in every case because the function type requires an Any? result.
        return Unit
    }
}
