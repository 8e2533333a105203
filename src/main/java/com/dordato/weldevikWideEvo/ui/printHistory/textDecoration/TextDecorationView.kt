/*
 * Draws the date and camera-settings captions that decorate a print-history card, in one of four
 * layout sets (body, header, footer, sidebar) chosen by the photo's rotation. bind must run first.
 * It stores the PrintHistory model, the card size and the resolved film and lens names, shows the
 * matching set and clears the cached template. applyTemplate then builds the requested template
 * inside that set once, filling text through templateText, bindDate and the label helpers and
 * adjusting size, rotation and margins, and on every call it recolors the template's views.
 * templatesType and cardViewRotation are the shared state that decide whether a call rebuilds or
 * only recolors.
 */
package com.dordato.weldevikWideEvo.ui.printHistory.textDecoration

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.core.view.children
import androidx.core.view.doOnNextLayout

import app.binding.ContentBindingBase

import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.db.entity.PrintHistory
import com.dordato.weldevikWideEvo.utils.CardViewRotation
import com.dordato.weldevikWideEvo.utils.CustomDateUtils
import com.dordato.weldevikWideEvo.utils.ExposureModelInfo
import com.dordato.weldevikWideEvo.utils.FilmEffect
import com.dordato.weldevikWideEvo.utils.Helper
import com.dordato.weldevikWideEvo.utils.LensEffect
import com.dordato.weldevikWideEvo.utils.TemplatesType
import com.dordato.weldevikWideEvo.utils.ViewExtensions
import com.dordato.weldevikWideEvo.utils.enums.ProductFlavor
import com.dordato.weldevikWideEvo.utils.language.localized

import kotlin.properties.Delegates

/**
 * Only the (Context, AttributeSet) constructor is declared, so the view is created by layout
 * inflation or with an explicit attribute set; the inflated decorations become its children.
 */
class TextDecorationView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    /**
     * Inflated once at construction with this view as parent. bodyBinding, headerBinding,
     * footerBinding and sidebarBinding are the four layout sets, and textDecorations is the
     * container that TEMPLATE_NONE hides and setTemplateVisibility shows again.
     */
    private val binding: ContentBindingBase =
        ContentBindingBase.inflate(LayoutInflater.from(context), this, true)
    /**
     * These notNull properties are set in bind, and reading one before bind has run throws
     * IllegalStateException, so applyTemplate and the text builders must not be called on a fresh
     * view.
     */
    private var cardViewWidth: Int by Delegates.notNull()
    private var cardViewHeight: Int by Delegates.notNull()
    private var photoModel: PrintHistory by Delegates.notNull()
    /**
     * Written at the start of every applyTemplate call, before setTextDecorationTextColor reads
     * it, so it holds the colour of the latest call.
     */
    private var activeTextColor: Int by Delegates.notNull()
    /**
     * Resolved once per bind from the model's effect indexes, so lensEffectLabel and
     * filmEffectLabel only concatenate and do no lookups.
     */
    private var lensEffectName: String by Delegates.notNull()
    private var filmEffectName: String by Delegates.notNull()
    /**
     * Remembers which template is already built in the current layout set; when applyTemplate is
     * asked for the same type it skips the rebuild and only recolors.
     */
    var templatesType: TemplatesType = TemplatesType.TEMPLATE_NONE
    /**
     * Selects which of the four layout sets applyTemplate edits and, for TEMPLATE_TWO to
     * TEMPLATE_FOUR, which caption variant templateText returns; bind derives it from the photo's
     * rotation.
     */
    var cardViewRotation: CardViewRotation = CardViewRotation.NORMAL

    init {
        // Non-production builds show test artwork in the decorations
        if (!ProductFlavor.isProduction()) {
            // Each of the four sets gets the same image in its template21, template32, template41,
            // template51 and template61 slots, so the test artwork appears whichever set bind
            // shows.
            binding.apply {
                bodyBinding.template21.setImageResource(R.drawable.textdeco_test_2)
                sidebarBinding.template21.setImageResource(R.drawable.textdeco_test_2)
                headerBinding.template21.setImageResource(R.drawable.textdeco_test_2)
                footerBinding.template21.setImageResource(R.drawable.textdeco_test_2)

                bodyBinding.template32.setImageResource(R.drawable.textdeco_test_3)
                sidebarBinding.template32.setImageResource(R.drawable.textdeco_test_3)
                headerBinding.template32.setImageResource(R.drawable.textdeco_test_3)
                footerBinding.template32.setImageResource(R.drawable.textdeco_test_3)

                bodyBinding.template41.setImageResource(R.drawable.textdeco_test_4)
                sidebarBinding.template41.setImageResource(R.drawable.textdeco_test_4)
                headerBinding.template41.setImageResource(R.drawable.textdeco_test_4)
                footerBinding.template41.setImageResource(R.drawable.textdeco_test_4)

                bodyBinding.template51.setImageResource(R.drawable.textdeco_test_5)
                sidebarBinding.template51.setImageResource(R.drawable.textdeco_test_5)
                headerBinding.template51.setImageResource(R.drawable.textdeco_test_5)
                footerBinding.template51.setImageResource(R.drawable.textdeco_test_5)

                // template61 reuses the drawable already given to template51.
                bodyBinding.template61.setImageResource(R.drawable.textdeco_test_5)
                sidebarBinding.template61.setImageResource(R.drawable.textdeco_test_5)
                headerBinding.template61.setImageResource(R.drawable.textdeco_test_5)
                footerBinding.template61.setImageResource(R.drawable.textdeco_test_5)
            }
        }
    }

    /**
     * Shows exactly the given views and sets every other child of their parent to gone. The list
     * must be non-empty, because the parent is taken from views[0], and its views should share
     * that parent, since only that parent's children are toggled. For example, with
     * listOf(template21, template22), any other child of template21's parent ends up gone.
     */
    private fun setTemplateVisibility(views: List<View>) {
        val parent = views[0].parent as ViewGroup
        // The outer container and the parent are made visible first, because TEMPLATE_NONE or an
        // earlier state may have hidden them and visible children inside a hidden parent would
        // still not be drawn.
        if (binding.textDecorations.visibility != View.VISIBLE)
            ViewExtensions.show(binding.textDecorations)
        if (parent.visibility != View.VISIBLE)
            ViewExtensions.show(parent)
        parent.children.forEach {
            // contains uses equals, which for View is identity, so only the exact instances passed
            // in stay visible.
            if (views.contains(it))
                ViewExtensions.show(it)
            else
                ViewExtensions.gone(it)
        }
    }

    /**
     * TextViews get the text colour and ImageViews are tinted through a color filter; any other
     * view type is left unchanged.
     */
    private fun setTextDecorationTextColor(views: List<View>) = views.forEach {
        when (it) {
            is TextView -> it.setTextColor(activeTextColor)
            is ImageView -> it.setColorFilter(activeTextColor)
        }
    }

    /**
     * position only chooses between the label and the "---" placeholder, while the number shown
     * comes from photoModel.lensEffect, made one-based. For example, lensEffect 0 gives "# 1 "
     * followed by lensEffectName, and -1 gives "---". Every caller here passes
     * photoModel.lensEffect itself.
     */
    fun lensEffectLabel(position: Int) = if (position != -1) {
        "# ${photoModel.lensEffect + 1} $lensEffectName"
    } else {
        "---"
    }

    /**
     * Film follows the same rule: -1 yields "---", and otherwise the one-based filmEffect index
     * comes before filmEffectName, so filmEffect 2 gives "# 3 " and then the name.
     */
    fun filmEffectLabel(position: Int) = if (position != -1) {
        "# ${photoModel.filmEffect + 1} $filmEffectName"
    } else {
        "---"
    }

    /**
     * Fills the three arguments of the camera-effect string. The film and lens labels each end in
     * " /" so they run on one line, and the exposure from ExposureModelInfo is prefixed with ": ".
     */
    fun cameraEffectText(): String = localized(R.string.text_decoration_camera_effect_text, context,
            "${filmEffectLabel(photoModel.filmEffect)} /",
            "${lensEffectLabel(photoModel.lensEffect)} /",
            ": ${ExposureModelInfo.getExposure(photoModel.exposure)}"
        )

    /**
     * Uses the same resource as cameraEffectText, but each piece starts with ": " and the film and
     * lens pieces end in a newline, so the three values stack on separate lines.
     */
    fun cameraEffectTextAlt(): String = localized(R.string.text_decoration_camera_effect_text, context,
                ": ${filmEffectLabel(photoModel.filmEffect)} \n",
                ": ${lensEffectLabel(photoModel.lensEffect)} \n",
                ": ${ExposureModelInfo.getExposure(photoModel.exposure)}"
            )

    /**
     * Maps a template and the current cardViewRotation to its caption; rotation only matters for
     * TEMPLATE_TWO, THREE and FOUR. For example, TEMPLATE_FOUR on a LEFT card gives the stacked
     * cameraEffectTextAlt, while on NORMAL or UP it gives the one-line cameraEffectText.
     * TEMPLATE_FIVE, TEMPLATE_NONE and anything else return an empty string; TEMPLATE_FIVE fills
     * its three labels itself in applyTemplate.
     */
    fun templateText(type: TemplatesType): String = when (type) {
        TemplatesType.TEMPLATE_ONE -> cameraEffectText()
        TemplatesType.TEMPLATE_TWO -> when (cardViewRotation) {
            // Sideways cards use a separate string resource. Film and lens stay on one line joined
            // by " /", and the exposure follows after a newline.
            CardViewRotation.LEFT, CardViewRotation.RIGHT -> localized(R.string.text_decoration_camera_effect_text_1, context,
                "${filmEffectLabel(photoModel.filmEffect)} /",
                "${lensEffectLabel(photoModel.lensEffect)} \n",
                ": ${ExposureModelInfo.getExposure(photoModel.exposure)}"
            )
            else -> cameraEffectTextAlt()
        }
        TemplatesType.TEMPLATE_THREE -> when (cardViewRotation) {
            CardViewRotation.LEFT, CardViewRotation.RIGHT -> cameraEffectText()
            else -> cameraEffectTextAlt()
        }
        TemplatesType.TEMPLATE_FOUR -> when (cardViewRotation) {
            CardViewRotation.LEFT, CardViewRotation.RIGHT -> cameraEffectTextAlt()
            else -> cameraEffectText()
        }
        TemplatesType.TEMPLATE_SIX -> cameraEffectTextAlt()
        else -> ""
    }
    /**
     * Both flavors format the model date as "yyyy.MM.dd HH:mm" and substitute an empty string when
     * formatting returns null, so the view never shows "null". Non-production builds write a fixed
     * literal prefix, while production passes ": date" into the localized date string.
     */
    fun bindDate(view: TextView) {
        if (!ProductFlavor.isProduction()) {
            val date = CustomDateUtils.getFormattedDate(photoModel.date, "yyyy.MM.dd HH:mm") ?: ""
            view.text = "PR87D654 Date: $date"
        }
        else {
            val date = CustomDateUtils.getFormattedDate(photoModel.date, "yyyy.MM.dd HH:mm") ?: ""
            view.text = localized(R.string.weldevik_wide_evo_date, context, ": $date")
        }
    }

    /**
     * getDimension already returns pixels scaled for screen density, so the size is applied with
     * COMPLEX_UNIT_PX; the plain setTextSize(float) would read the value as sp and scale it again.
     * For example, a 6dp dimension at density 2.0 becomes 12 px, not 12 sp.
     */
    fun setDecorationTextSize(view: TextView, @DimenRes dimen: Int) =
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(dimen))

    /**
     * Applies the text_decoration_4_dp dimension in pixels to each view, as setDecorationTextSize
     * does; TEMPLATE_FIVE uses it for its three labels.
     */
    fun applyFourDpTextSize(views: List<TextView>) {
        views.forEach {
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_decoration_4_dp))
        }
    }

    /**
     * Stores the model and the card size, then picks the layout set from the photo's rotation.
     * templatesType is reset here, so the next applyTemplate rebuilds the layout.
     */
    fun bind(model: PrintHistory, width: Int, height: Int) {
        photoModel = model
        // The card width saved here is read later by the TEMPLATE_ONE offset calculation in the
        // body and sidebar sets.
        cardViewWidth = width
        cardViewHeight = height
        // These names must be set before any applyTemplate call builds label text.
        lensEffectName = LensEffect.getLensEffectNameForDecoration(photoModel.lensEffect, context)
        filmEffectName = FilmEffect.getFilmEffectNameForDecoration(photoModel.filmEffect, context)
        // Reset to NORMAL, so a rotation value that matches no case below leaves the body set in
        // use rather than the previous card's rotation.
        cardViewRotation = CardViewRotation.NORMAL
        templatesType = TemplatesType.TEMPLATE_NONE
        // All four roots are hidden, so a view reused for another card never keeps the previous
        // card's set visible.
        ViewExtensions.gone(binding.bodyBinding.root)
        ViewExtensions.gone(binding.headerBinding.root)
        ViewExtensions.gone(binding.footerBinding.root)
        ViewExtensions.gone(binding.sidebarBinding.root)
        // The stored rotation is compared with each CardViewRotation value. For example, a value
        // equal to LEFT.value selects the header set and makes later applyTemplate calls take
        // their LEFT branches.
        when (photoModel.rotation) {
            CardViewRotation.NORMAL.value -> {
                // Only the matching root is shown here. Other roots were set to gone above.
                ViewExtensions.show(binding.bodyBinding.root)
            }
            CardViewRotation.LEFT.value -> {
                cardViewRotation = CardViewRotation.LEFT
                ViewExtensions.show(binding.headerBinding.root)
            }
            CardViewRotation.RIGHT.value -> {
                cardViewRotation = CardViewRotation.RIGHT
                ViewExtensions.show(binding.footerBinding.root)
            }
            CardViewRotation.UP.value -> {
                cardViewRotation = CardViewRotation.UP
                ViewExtensions.show(binding.sidebarBinding.root)
            }
            else -> {
                // Any other rotation value falls back to the body set, with cardViewRotation left
                // at NORMAL.
                ViewExtensions.show(binding.bodyBinding.root)
            }
        }
    }

    /**
     * Stores the colour, then builds the requested template in the set chosen by cardViewRotation.
     * In each branch the build runs only when templatesType differs, so repeated calls with the
     * same template only recolor, while switching template rebuilds. Recoloring sits outside that
     * guard so a new colour always applies. Rotations outside the four known ones and unlisted
     * templates change nothing beyond the stored colour.
     */
    fun applyTemplate(currentTemplatesType: TemplatesType, color: Int) {
        activeTextColor = color
        when (currentTemplatesType) {
            TemplatesType.TEMPLATE_NONE -> {
                // Hides the whole decoration container. templatesType becomes NONE, so whichever
                // template is requested next rebuilds, and its setTemplateVisibility shows the
                // container again.
                ViewExtensions.gone(binding.textDecorations)
                templatesType = TemplatesType.TEMPLATE_NONE
            }
            TemplatesType.TEMPLATE_ONE -> when (cardViewRotation) {
                // In the body set, the two texts are placed beside the card by rotation and
                // translation rather than by margins.
                CardViewRotation.NORMAL -> {
                    binding.bodyBinding.apply {
                        if (templatesType != TemplatesType.TEMPLATE_ONE) {
                            setTemplateVisibility(listOf(this.template11, this.template12))
                            setDecorationTextSize(this.template11, R.dimen.text_decoration_6_dp)
                            setDecorationTextSize(this.template12, R.dimen.text_decoration_6_dp)
                            val margin = Helper.dpToPx(2f)

                            // Rotated texts sit beside the card, so they need their own height first
                            if (template11.isLaidOut && !template11.isLayoutRequested) {
                                // For example, a margin of 4 px, a card width of 600 and a text
                                // height of 30 give 4 + 300 + 15 = 319, so template11 moves 319 px
                                // toward negative x. Integer division of width and height drops
                                // odd halves.
                                val translate = (margin + cardViewWidth / 2 + template11.height / 2).toFloat()
                                // template11 is turned by RIGHT's rotation value and moved to the
                                // negative side, while template12 below is turned by LEFT's value
                                // and moved to the positive side.
                                template11.rotation = CardViewRotation.RIGHT.value.toFloat()
                                template11.translationX = -translate
                            } else
                                template11.doOnNextLayout {
                                    val translate = (margin + cardViewWidth / 2 + template11.height / 2).toFloat()
                                    template11.rotation = CardViewRotation.RIGHT.value.toFloat()
                                    template11.translationX = -translate
                                }

                            if (template12.isLaidOut && !template12.isLayoutRequested) {
                                val translate = (margin + cardViewWidth / 2 + template12.height / 2).toFloat()
                                template12.rotation = CardViewRotation.LEFT.value.toFloat()
                                template12.translationX = translate
                            } else
                                template12.doOnNextLayout {
                                    val translate = (margin + cardViewWidth / 2 + template12.height / 2).toFloat()
                                    template12.rotation = CardViewRotation.LEFT.value.toFloat()
                                    template12.translationX = translate
                                }

                            // template11 carries the date and template12 the camera-effect
                            // caption; recording TEMPLATE_ONE lets later calls skip this block and
                            // only recolor.
                            bindDate(template11)
                            template12.text = templateText(TemplatesType.TEMPLATE_ONE)
                            templatesType = TemplatesType.TEMPLATE_ONE
                        }
                        setTextDecorationTextColor(listOf(template11, template12))
                    }
                }
                // The header set stacks the date and caption with margins instead of rotating
                // them.
                CardViewRotation.LEFT -> {
                    binding.headerBinding.apply {
                        if (templatesType != TemplatesType.TEMPLATE_ONE) {
                            // Resets the set's root rotation, because TEMPLATE_TWO, FIVE and SIX
                            // rotate this same rootLayout and that rotation stays on the view when
                            // templates switch.
                            this.rootLayout.rotation = CardViewRotation.NORMAL.value.toFloat()
                            setTemplateVisibility(listOf(this.template11, this.template12))
                            setDecorationTextSize(this.template11, R.dimen.text_decoration_6_dp)
                            setDecorationTextSize(this.template12, R.dimen.text_decoration_6_dp)
                            val margin = Helper.dpToPx(2f).toFloat()
                            // Adds a 2dp gap below the date and another above the caption, 4dp
                            // between them in all; assigning layoutParams back makes the change
                            // take effect through a layout request.
                            val titleTextParams = this.template11.layoutParams as MarginLayoutParams
                            titleTextParams.bottomMargin = margin.toInt()
                            this.template11.layoutParams = titleTextParams
                            val subTitleTextParams = this.template12.layoutParams as MarginLayoutParams
                            subTitleTextParams.topMargin = margin.toInt()
                            this.template12.layoutParams = subTitleTextParams
                            bindDate(template11)
                            template12.text = templateText(TemplatesType.TEMPLATE_ONE)
                            templatesType = TemplatesType.TEMPLATE_ONE
                        }
                        setTextDecorationTextColor(listOf(template11, template12))
                    }
                }
                // The footer set repeats the header's reset, sizes and margins.
                CardViewRotation.RIGHT -> {
                    binding.footerBinding.apply {
                        if (templatesType != TemplatesType.TEMPLATE_ONE) {
                            this.rootLayout.rotation = CardViewRotation.NORMAL.value.toFloat()
                            setTemplateVisibility(listOf(template11, template12))
                            setDecorationTextSize(this.template11, R.dimen.text_decoration_6_dp)
                            setDecorationTextSize(this.template12, R.dimen.text_decoration_6_dp)
                            val margin = Helper.dpToPx(2f).toFloat()
                            val dateTextParams = template11.layoutParams as MarginLayoutParams
                            dateTextParams.bottomMargin = margin.toInt()
                            this.template11.layoutParams = dateTextParams
                            val cameraEffectTextParams = template12.layoutParams as MarginLayoutParams
                            cameraEffectTextParams.topMargin = margin.toInt()
                            template12.layoutParams = cameraEffectTextParams
                            bindDate(template11)
                            template12.text = templateText(TemplatesType.TEMPLATE_ONE)
                            templatesType = TemplatesType.TEMPLATE_ONE
                        }
                        setTextDecorationTextColor(listOf(template11, template12))
                    }
                }
                CardViewRotation.UP -> {
                    binding.sidebarBinding.apply {
                        if (templatesType != TemplatesType.TEMPLATE_ONE) {
                            // The sidebar set uses the body's side placement and offsets rather
                            // than the header and footer margins, with its root reset first.
                            this.rootLayout.rotation = CardViewRotation.NORMAL.value.toFloat()
                            setTemplateVisibility(listOf(template11, template12))
                            setDecorationTextSize(this.template11, R.dimen.text_decoration_6_dp)
                            setDecorationTextSize(this.template12, R.dimen.text_decoration_6_dp)
                            val margin = Helper.dpToPx(2f)
                            if (template11.isLaidOut && !template11.isLayoutRequested) {
                                val translate = (margin + cardViewWidth / 2 + template11.height / 2).toFloat()
                                template11.rotation = CardViewRotation.RIGHT.value.toFloat()
                                template11.translationX = -translate
                            } else
                                template11.doOnNextLayout {
                                    val translate = (margin + cardViewWidth / 2 + template11.height / 2).toFloat()
                                    template11.rotation = CardViewRotation.RIGHT.value.toFloat()
                                    template11.translationX = -translate
                                }

                            if (template12.isLaidOut && !template12.isLayoutRequested) {
                                val translate = (margin + cardViewWidth / 2 + template12.height / 2).toFloat()
                                template12.rotation = CardViewRotation.LEFT.value.toFloat()
                                template12.translationX = translate
                            } else
                                template12.doOnNextLayout {
                                    val translate = (margin + cardViewWidth / 2 + template12.height / 2).toFloat()
                                    template12.rotation = CardViewRotation.LEFT.value.toFloat()
                                    template12.translationX = translate
                                }

                            bindDate(template11)
                            // Here templatesType is stored before the caption is built, but
                            // templateText receives TEMPLATE_ONE explicitly, so the order has no
                            // effect.
                            templatesType = TemplatesType.TEMPLATE_ONE
                            template12.text = templateText(TemplatesType.TEMPLATE_ONE)
                        }
                        setTextDecorationTextColor(listOf(template11, template12))
                    }
                }
                else -> {}
            }
            TemplatesType.TEMPLATE_TWO -> when (cardViewRotation) {
                CardViewRotation.NORMAL -> binding.bodyBinding.apply {
                    if (templatesType != TemplatesType.TEMPLATE_TWO) {
                        // templatesType is assigned before templateText(templatesType), so the
                        // caption is built for TEMPLATE_TWO; assigned afterwards, the call would
                        // use the previous template's caption.
                        templatesType = TemplatesType.TEMPLATE_TWO
                        setTemplateVisibility(listOf(template21, template22))
                        // clearComposingText removes any input-method composing state from the
                        // TextView before its text is replaced.
                        template22.clearComposingText()
                        template22.text = templateText(templatesType)
                        setDecorationTextSize(template22, R.dimen.text_decoration_7_dp)
                        template22.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    }
                    // template21 is an ImageView, since init sets its image, so recoloring tints
                    // it while template22's text takes the colour.
                    setTextDecorationTextColor(listOf(template21, template22))
                }
                CardViewRotation.LEFT -> binding.headerBinding.apply {
                    if (templatesType != TemplatesType.TEMPLATE_TWO) {
                        // Both sideways sets turn their root by RIGHT's rotation value and align
                        // the caption to start, whereas the body and sidebar sets keep their root
                        // unrotated and center it.
                        this.rootLayout.rotation = CardViewRotation.RIGHT.value.toFloat()
                        templatesType = TemplatesType.TEMPLATE_TWO
                        setTemplateVisibility(listOf(this.template21, this.template22))
                        this.template22.clearComposingText()
                        this.template22.text = templateText(templatesType)
                        setDecorationTextSize(this.template22, R.dimen.text_decoration_7_dp)
                        this.template22.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    }
                    setTextDecorationTextColor(listOf(template21, template22))
                }
                CardViewRotation.RIGHT -> binding.footerBinding.apply {
                    if (templatesType != TemplatesType.TEMPLATE_TWO) {
                        this.rootLayout.rotation = CardViewRotation.RIGHT.value.toFloat()
                        templatesType = TemplatesType.TEMPLATE_TWO
                        setTemplateVisibility(listOf(this.template21, this.template22))
                        this.template22.clearComposingText()
                        this.template22.text = templateText(templatesType)
                        setDecorationTextSize(this.template22, R.dimen.text_decoration_7_dp)
                        this.template22.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    }
                    setTextDecorationTextColor(listOf(template21, template22))
                }
                CardViewRotation.UP -> binding.sidebarBinding.apply {
                    if (templatesType != TemplatesType.TEMPLATE_TWO) {
                        this.rootLayout.rotation = CardViewRotation.NORMAL.value.toFloat()
                        templatesType = TemplatesType.TEMPLATE_TWO
                        setTemplateVisibility(listOf(this.template21, this.template22))
                        this.template22.clearComposingText()
                        this.template22.text = templateText(templatesType)
                        setDecorationTextSize(this.template22, R.dimen.text_decoration_7_dp)
                        this.template22.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    }
                    setTextDecorationTextColor(listOf(template21, template22))
                }
                else -> {}
            }
            // TEMPLATE_THREE builds the same way in all four sets apart from the root reset, which
            // the body set skips because no body branch rotates its root. Through templateText the
            // caption is stacked for NORMAL and UP and on one line for LEFT and RIGHT.
            TemplatesType.TEMPLATE_THREE -> when (cardViewRotation) {
                CardViewRotation.NORMAL -> binding.bodyBinding.apply {
                    if (templatesType != TemplatesType.TEMPLATE_THREE) {
                        templatesType = TemplatesType.TEMPLATE_THREE
                        setTemplateVisibility(listOf(template31, template32))
                        template31.text = templateText(templatesType)
                        setDecorationTextSize(template31, R.dimen.text_decoration_6_dp)
                        template31.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    }
                    // template32 is an ImageView, so it is tinted while template31's caption takes
                    // the text colour.
                    setTextDecorationTextColor(listOf(template31, template32))
                }
                CardViewRotation.LEFT -> binding.headerBinding.apply {
                    if (templatesType != TemplatesType.TEMPLATE_THREE) {
                        this.rootLayout.rotation = CardViewRotation.NORMAL.value.toFloat()
                        templatesType = TemplatesType.TEMPLATE_THREE
                        setTemplateVisibility(listOf(template31, template32))
                        template31.text = templateText(templatesType)
                        setDecorationTextSize(template31, R.dimen.text_decoration_6_dp)
                        template31.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    }
                    setTextDecorationTextColor(listOf(template31, template32))
                }
                CardViewRotation.RIGHT -> binding.footerBinding.apply {
                    if (templatesType != TemplatesType.TEMPLATE_THREE) {
                        this.rootLayout.rotation = CardViewRotation.NORMAL.value.toFloat()
                        templatesType = TemplatesType.TEMPLATE_THREE
                        setTemplateVisibility(listOf(template31, template32))
                        template31.text = templateText(templatesType)
                        setDecorationTextSize(template31, R.dimen.text_decoration_6_dp)
                        template31.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    }
                    setTextDecorationTextColor(listOf(template31, template32))
                }
                CardViewRotation.UP -> binding.sidebarBinding.apply {
                    if (templatesType != TemplatesType.TEMPLATE_THREE) {
                        this.rootLayout.rotation = CardViewRotation.NORMAL.value.toFloat()
                        templatesType = TemplatesType.TEMPLATE_THREE
                        setTemplateVisibility(listOf(template31, template32))
                        template31.text = templateText(templatesType)
                        setDecorationTextSize(template31, R.dimen.text_decoration_6_dp)
                        template31.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    }
                    setTextDecorationTextColor(listOf(template31, template32))
                }
                else -> {}
            }
            TemplatesType.TEMPLATE_FOUR -> when (cardViewRotation) {
                CardViewRotation.NORMAL -> binding.bodyBinding.apply {
                    if (templatesType != TemplatesType.TEMPLATE_FOUR) {
                        templatesType = TemplatesType.TEMPLATE_FOUR
                        setTemplateVisibility(listOf(template41, template42))
                        template42.text = templateText(templatesType)
                        setDecorationTextSize(template42, R.dimen.text_decoration_6_dp)
                        // The body and sidebar sets push template42 down with a 6dp top margin;
                        // the header and footer sets leave its margin unchanged and align the text
                        // to start instead.
                        val margin = Helper.dpToPx(6f).toFloat()
                        val params = template42.layoutParams as MarginLayoutParams
                        params.topMargin = margin.toInt()
                        template42.layoutParams = params
                    }
                    setTextDecorationTextColor(listOf(template41, template42))
                }
                CardViewRotation.LEFT -> binding.headerBinding.apply {
                    if (templatesType != TemplatesType.TEMPLATE_FOUR) {
                        this.rootLayout.rotation = CardViewRotation.NORMAL.value.toFloat()
                        templatesType = TemplatesType.TEMPLATE_FOUR
                        setTemplateVisibility(listOf(template41, template42))
                        template42.text = templateText(templatesType)
                        setDecorationTextSize(template42, R.dimen.text_decoration_6_dp)
                        template42.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    }
                    setTextDecorationTextColor(listOf(template41, template42))
                }
                CardViewRotation.RIGHT -> binding.footerBinding.apply {
                    if (templatesType != TemplatesType.TEMPLATE_FOUR) {
                        this.rootLayout.rotation = CardViewRotation.NORMAL.value.toFloat()
                        templatesType = TemplatesType.TEMPLATE_FOUR
                        setTemplateVisibility(listOf(template41, template42))
                        template42.text = templateText(templatesType)
                        setDecorationTextSize(template42, R.dimen.text_decoration_6_dp)
                        template42.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    }
                    setTextDecorationTextColor(listOf(template41, template42))
                }
                CardViewRotation.UP -> binding.sidebarBinding.apply {
                    if (templatesType != TemplatesType.TEMPLATE_FOUR) {
                        this.rootLayout.rotation = CardViewRotation.NORMAL.value.toFloat()
                        templatesType = TemplatesType.TEMPLATE_FOUR
                        setTemplateVisibility(listOf(template41, template42))
                        setDecorationTextSize(template42, R.dimen.text_decoration_6_dp)
                        template42.text = templateText(templatesType)
                        val margin = Helper.dpToPx(6f).toFloat()
                        val params = template42.layoutParams as MarginLayoutParams
                        params.topMargin = margin.toInt()
                        template42.layoutParams = params
                    }
                    setTextDecorationTextColor(listOf(template41, template42))
                }
                else -> {}
            }
            // TEMPLATE_FIVE fills three separate labels, each from its own localized resource with
            // one argument, instead of a templateText caption, which is empty for this type.
            TemplatesType.TEMPLATE_FIVE -> when (cardViewRotation) {
                CardViewRotation.NORMAL -> binding.bodyBinding.apply {
                    if (templatesType != TemplatesType.TEMPLATE_FIVE) {
                        templatesType = TemplatesType.TEMPLATE_FIVE
                        setTemplateVisibility(listOf(template51, template52))
                        val filmText = localized(R.string.film_text_decoration, context, filmEffectLabel(photoModel.filmEffect))
                        template5FilmText.text = filmText
                        val lensEffectText = localized(R.string.lens_text_decoration, context, lensEffectLabel(photoModel.lensEffect))
                        template5LensText.text = lensEffectText
                        val exposureText = localized(R.string.exposure_text_decoration, context, ExposureModelInfo.getExposure(photoModel.exposure))
                        template5ExposureText.text = exposureText
                        applyFourDpTextSize(listOf(template5FilmText, template5LensText, template5ExposureText))
                    }
                    // Recoloring covers template51 and the three labels; template52 is shown but
                    // not recolored.
                    setTextDecorationTextColor(listOf(template51, template5FilmText, template5LensText, template5ExposureText))
                }
                CardViewRotation.LEFT -> binding.headerBinding.apply {
                    if (templatesType != TemplatesType.TEMPLATE_FIVE) {
                        // The header and footer sets rotate their root by the card's own rotation
                        // value (LEFT or RIGHT), the sidebar by UP's value, and the body root is
                        // never rotated.
                        this.rootLayout.rotation = cardViewRotation.value.toFloat()
                        templatesType = TemplatesType.TEMPLATE_FIVE
                        setTemplateVisibility(listOf(template51, template52))
                        val filmText = localized(R.string.film_text_decoration, context, filmEffectLabel(photoModel.filmEffect))
                        template5FilmText.text = filmText
                        val lensEffectText = localized(R.string.lens_text_decoration, context, lensEffectLabel(photoModel.lensEffect))
                        template5LensText.text = lensEffectText
                        val exposureText = localized(R.string.exposure_text_decoration, context, ExposureModelInfo.getExposure(photoModel.exposure))
                        template5ExposureText.text = exposureText
                        applyFourDpTextSize(listOf(template5FilmText, template5LensText, template5ExposureText))
                    }
                    setTextDecorationTextColor(listOf(template51, template5FilmText, template5LensText, template5ExposureText))
                }
                CardViewRotation.RIGHT -> binding.footerBinding.apply {
                    if (templatesType != TemplatesType.TEMPLATE_FIVE) {
                        this.rootLayout.rotation = cardViewRotation.value.toFloat()
                        templatesType = TemplatesType.TEMPLATE_FIVE
                        setTemplateVisibility(listOf(template51, template52))
                        val filmText = localized(R.string.film_text_decoration, context, filmEffectLabel(photoModel.filmEffect))
                        template5FilmText.text = filmText
                        val lensEffectText = localized(R.string.lens_text_decoration, context, lensEffectLabel(photoModel.lensEffect))
                        template5LensText.text = lensEffectText
                        val exposureText = localized(R.string.exposure_text_decoration, context, ExposureModelInfo.getExposure(photoModel.exposure))
                        template5ExposureText.text = exposureText
                        applyFourDpTextSize(listOf(template5FilmText, template5LensText, template5ExposureText))
                    }
                    setTextDecorationTextColor(listOf(template51, template5FilmText, template5LensText, template5ExposureText))
                }
                CardViewRotation.UP -> binding.sidebarBinding.apply {
                    if (templatesType != TemplatesType.TEMPLATE_FIVE) {
                        // The sidebar root takes UP's rotation value, the same value bind matched
                        // to choose this set.
                        this.rootLayout.rotation = CardViewRotation.UP.value.toFloat()
                        templatesType = TemplatesType.TEMPLATE_FIVE
                        setTemplateVisibility(listOf(template51, template52))
                        val filmText = localized(R.string.film_text_decoration, context, filmEffectLabel(photoModel.filmEffect))
                        this.template5FilmText.text = filmText
                        val lensEffectText = localized(R.string.lens_text_decoration, context, lensEffectLabel(photoModel.lensEffect))
                        this.template5LensText.text = lensEffectText
                        val exposureText = localized(R.string.exposure_text_decoration, context, ExposureModelInfo.getExposure(photoModel.exposure))
                        this.template5ExposureText.text = exposureText
                        applyFourDpTextSize(listOf(this.template5FilmText, this.template5LensText, this.template5ExposureText))
                    }
                    setTextDecorationTextColor(listOf(template51, template5FilmText, template5LensText, template5ExposureText))
                }
                else -> {}
            }
            // TEMPLATE_SIX always gets the stacked cameraEffectTextAlt caption at the 6dp size,
            // whatever the rotation; only the root rotation differs between sets.
            TemplatesType.TEMPLATE_SIX -> when (cardViewRotation) {
                CardViewRotation.NORMAL -> binding.bodyBinding.apply {
                    if (templatesType != TemplatesType.TEMPLATE_SIX) {
                        templatesType = TemplatesType.TEMPLATE_SIX
                        setTemplateVisibility(listOf(template61, template62))
                        template62.text = templateText(templatesType)
                        setDecorationTextSize(template62, R.dimen.text_decoration_6_dp)
                    }
                    setTextDecorationTextColor(listOf(template61, template62))
                }
                CardViewRotation.LEFT -> binding.headerBinding.apply {
                    if (templatesType != TemplatesType.TEMPLATE_SIX) {
                        // Root rotation follows the TEMPLATE_FIVE rule: the card's LEFT or RIGHT
                        // value in the header and footer sets, UP's value in the sidebar set.
                        this.rootLayout.rotation = cardViewRotation.value.toFloat()
                        templatesType = TemplatesType.TEMPLATE_SIX
                        setTemplateVisibility(listOf(template61, template62))
                        this.template62.text = templateText(templatesType)
                        setDecorationTextSize(this.template62, R.dimen.text_decoration_6_dp)
                    }
                    setTextDecorationTextColor(listOf(template61, template62))
                }
                CardViewRotation.RIGHT -> binding.footerBinding.apply {
                    if (templatesType != TemplatesType.TEMPLATE_SIX) {
                        this.rootLayout.rotation = cardViewRotation.value.toFloat()
                        templatesType = TemplatesType.TEMPLATE_SIX
                        setTemplateVisibility(listOf(template61, template62))
                        this.template62.text = templateText(templatesType)
                        setDecorationTextSize(this.template62, R.dimen.text_decoration_6_dp)
                    }
                    setTextDecorationTextColor(listOf(template61, template62))
                }
                CardViewRotation.UP -> binding.sidebarBinding.apply {
                    if (templatesType != TemplatesType.TEMPLATE_SIX) {
                        this.rootLayout.rotation = CardViewRotation.UP.value.toFloat()
                        templatesType = TemplatesType.TEMPLATE_SIX
                        setTemplateVisibility(listOf(template61, template62))
                        this.template62.text = templateText(templatesType)
                        setDecorationTextSize(this.template62, R.dimen.text_decoration_6_dp)
                    }
                    setTextDecorationTextColor(listOf(template61, template62))
                }
                else -> {}
            }
            else -> {}
        }
    }
}
