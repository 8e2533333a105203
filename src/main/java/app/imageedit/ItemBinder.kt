/*
 * Binds one list item's views when the list reports an item action, and the kind value chooses
 * between two layouts. Kind 0 treats the fragment as an ImageEditFilterFragment and the item as an
 * EffectModel: it sets the effect's icon and localized title, shows the outline on the selected
 * position and attaches a click callback. Any other kind treats them as a TextDecorationFragment
 * and a TextDecorationTemplateModel: it sizes the item square, dims unselected templates and
 * attaches a click action. In both paths the child views are looked up one after another, and the
 * first missing one ends binding with a NullPointerException that names its resource. Selection is
 * read from the fragment's currentFilter or selectedTemplate value, and the supplied listener is
 * cast to the callback type each kind expects.
 */
package app.imageedit

import app.action.ViewActionLambda
import app.adapter.ItemActionListener
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.models.EffectModel
import com.dordato.weldevikWideEvo.ui.printHistory.fragments.ImageEditFilterFragment
import com.dordato.weldevikWideEvo.ui.printHistory.fragments.TextDecorationFragment
import com.dordato.weldevikWideEvo.utils.DrawableUtil
import com.dordato.weldevikWideEvo.utils.ImageUtil
import com.dordato.weldevikWideEvo.utils.ViewExtensions
import com.dordato.weldevikWideEvo.utils.language.localized
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import kotlin.jvm.internal.Lambda
import androidx.viewbinding.ViewBindings

// kind 0 binds filter effect items, any other kind binds text decoration templates.
class ItemBinder(val fragment: Fragment, val listener: Lambda<*>, val kind: Int): ItemActionListener {

    override fun onIndexChanged(position: Int) {
        // no changes needed
    }

    /**
     * The method ends with a return after a complete bind; it reaches a throw only when a required
     * child view is missing.
     */
    override fun onItemAction(position: Int, itemView: View?, item: Any?) {
        when (kind) {
            0 -> {
                val newValue = item as EffectModel
                val view = itemView!!
                // Id of the first child view that could not be found
                var missingId = R.id.filter_image
                val view1 =
                    ViewBindings.findChildViewById<ImageView>(view, R.id.filter_image)
                if (view1 != null) {
                    // missingId moves ahead before each lookup, so when the throw is reached it
                    // holds the id of the lookup that returned null.
                    missingId = R.id.filterTitle
                    val view2 = ViewBindings.findChildViewById<TextView>(view, R.id.filterTitle)
                    if (view2 != null) {
                        missingId = R.id.selectedFilterOutlineImage
                        val view3 =
                            ViewBindings.findChildViewById<ImageView>(view, R.id.selectedFilterOutlineImage)
                        if (view3 != null) {
                            val constraintLayout = view as ConstraintLayout
                            val parent = fragment as ImageEditFilterFragment
                            // Only the item at the current filter's index shows its outline, and every
                            // other item hides it.
                            if (position == parent.currentFilter.value) {
                                ViewExtensions.show(view3)
                            } else {
                                ViewExtensions.hide(view3)
                            }
                            val view4: TextView? = view2
                            val filterName = newValue.filterName
                            // A null filterName sets the text to null, which shows as empty.
                            view4!!.text = filterName?.let {
                                localized(it)
                            }
                            val filterIcon = newValue.filterIcon
                            // Items with no icon name get no drawable id, so the image view is
                            // cleared on the next lines.
                            val drawaId = if (filterIcon != null) {
                                DrawableUtil.getDrawableIdFromName(
                                    parent.requireContext(),
                                    filterIcon
                                )
                            } else {
                                null
                            }
                            val drawable = drawaId?.let { it ->
                                ContextCompat.getDrawable(
                                    parent.requireContext(),
                                    it
                                )
                            }
                            view1.setImageDrawable(drawable)
                            ImageUtil.removeJaggedEdges(view1)
                            // The listener cast checks only the two-argument function interface at
                            // runtime, because generic argument types are erased.
                            val onClick = EffectClickCallback(
                                listener as (Int, EffectModel) -> Unit,
                                position,
                                newValue,
                                parent
                            )
                            view1.setSafeOnClickListener { onClick(it) }

                            return
                        }
                    }
                }

                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)



            }

            else -> {
                val templateModel = item as TextDecorationTemplateModel
                val parent = fragment as TextDecorationFragment
                val view = itemView!!
                val screenWidth = parent.resources.displayMetrics.widthPixels

                // The width is the screen width divided by 4.5 and truncated; for example, 1080 px
                // gives 240 px, and if the max dimension resolves to 200 px, the next lines cap it
                // at 200.
                var itemWidth = (screenWidth / 4.5f).toInt()
                val maxItemWidth =
                    parent.resources.getDimensionPixelSize(R.dimen.max_width_text_deco_template)
                // This keeps the smaller of the computed width and the maximum, in the same way as
                // a min of the two.
                itemWidth = itemWidth.takeIf { it <= maxItemWidth } ?: maxItemWidth

                // Width and height are both set to itemWidth, so every template tile is square;
                // assigning the params back makes the view request a new layout.
                val layoutParams = view.layoutParams.apply {
                    width = itemWidth
                    height = itemWidth
                }
                view.layoutParams = layoutParams

                // Id of the first child view that could not be found
                var missingId = R.id.selectedTemplateOutline
                val outline = ViewBindings.findChildViewById<ImageView>(view, R.id.selectedTemplateOutline)
                if (outline != null) {
                    val layout = view as ConstraintLayout
                    val templateImage = ViewBindings.findChildViewById<ImageView>(view, R.id.template_image)
                    if (templateImage != null) {
                        // The selected template shows an outline matching the tile size at full
                        // opacity, and every other template hides its outline and is drawn at 0.3
                        // alpha.
                        if (position == parent.selectedTemplate.value) {
                            outline.setLayoutParams(
                                outline.layoutParams.apply { width = itemWidth; height = itemWidth }
                            )
                            ViewExtensions.show(outline)
                            templateImage.setAlpha(1f)
                        } else {
                            ViewExtensions.hide(outline)
                            templateImage.setAlpha(0.3f)
                        }

                        templateImage.setImageDrawable(templateModel.drawable)
                        ImageUtil.removeJaggedEdges(templateImage)
                        // The action is built with the fragment, the listener cast to a
                        // one-argument function and this item's model, and is run by the click
                        // listener on the template image.
                        val onClick = ViewActionLambda(
                            parent,
                            listener as (TextDecorationTemplateModel) -> Unit,
                            templateModel
                        )
                        templateImage.setSafeOnClickListener { onClick(it) }
                        return
                    }
                    // This is reached only when the outline was found, so a missing outline is
                    // still reported by its own id.
                    missingId = R.id.template_image
                }

                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
