/*
 * Drives an editor screen for a print-history entry: it shows the printed photo inside a card view
 * and lets the user back it with a colour or with a picked photo, then adjust that photo and save
 * or share the result. A picked image is compressed into a temp file, handed to the
 * CropImageLayout, and its URI is kept as sourceImageUri. Every filter starts again from
 * sourceImageUri, writes new temp files and replaces originalBitmap, which blur previews then use
 * as their unblurred base. tempValue1 to tempValue3 hold a baseline for the colour sliders, while
 * adjustmentsChanged, adjustmentsDirty and filterApplied record unsaved edits that back navigation
 * turns into a discard prompt. customImageView is created in onCreate, so the fragment callbacks
 * rely on onCreate having run first.
 */
package com.dordato.weldevikWideEvo.ui.printHistory.backgroundImageEdit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorMatrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.core.view.drawToBitmap
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import com.elsadex.i2wrapper.classes.AIPWII_EnhanceParamExtend
import com.elsadex.weldevikWideEvo.R
import com.google.gson.Gson
import com.dordato.weldevikWideEvo.db.entity.PrintHistory
import com.dordato.weldevikWideEvo.models.logModels.ImageInfo
import com.dordato.weldevikWideEvo.ui.printHistory.fragments.BgSelectableFragment
import com.dordato.weldevikWideEvo.ui.printHistory.fragments.ImageEditFilterFragment
import com.dordato.weldevikWideEvo.ui.printHistory.fragments.TextDecorationFragment
import com.dordato.weldevikWideEvo.utils.BlurBuilder
import com.dordato.weldevikWideEvo.utils.DialogUtil
import com.dordato.weldevikWideEvo.utils.FileSaveUtil
import com.dordato.weldevikWideEvo.utils.FilterClass
import com.dordato.weldevikWideEvo.utils.I2FiltersHelper
import com.dordato.weldevikWideEvo.utils.ImageUtil
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.LiveFilters
import com.dordato.weldevikWideEvo.utils.PrintedAndDorviLixUtil
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import com.dordato.weldevikWideEvo.utils.TemplatesType
import com.dordato.weldevikWideEvo.utils.ViewExtensions.gone
import com.dordato.weldevikWideEvo.utils.ViewExtensions.show
import com.dordato.weldevikWideEvo.utils.cardview.lite.rotateCardView
import com.dordato.weldevikWideEvo.utils.enums.ProductFlavor
import com.dordato.weldevikWideEvo.utils.language.LanguageUpdateHelper
import com.dordato.weldevikWideEvo.utils.language.localized
import app.main.BaseActivity
import app.clicks.CropImageLayout
import app.clicks.ResetListener
import app.clicks.ZoomListener
import app.binding.ImageEditBindingBase
import app.util3.AnalyticsManager
import analytics.BackgroundType
import analytics.MlKitImageSource
import analytics.TextColor
import app.imageedit.BgSelectionListener
import app.imageedit.ImageEditFilterListener
import imageedit.TextDecorationListener
import app.main.ActivityCallbacks
import com.dordato.weldevikWideEvo.utils.ChekiBgType
import app.consent.ConsentHolders
import app.consent.SnsShareConsentDialog
import app.consent.SnsShareDialog
import app.bgedit.BackgroundImageEditViewModel
import java.io.File
import kotlin.properties.Delegates

class BackgroundImageEditActivity : BaseActivity(), BgSelectionListener, ImageEditFilterListener,
    TextDecorationListener {

    /**
     * Inflated in onCreate; every view on the screen is reached through it.
     */
    lateinit var binding: ImageEditBindingBase
    @JvmField
    var originalBitmap : Bitmap? = null
    /**
     * Cached result of the AUTO filter; setCustomImage clears it so that a newly picked image is
     * filtered again.
     */
    private var filteredImageUri: Uri? = null
    var printHistory : PrintHistory? = null
    private var currentFilter: FilterClass? = null
    private var filterApplied: Boolean = false
    /**
     * URI of the compressed picked image as the crop view holds it; every filter reads from here,
     * not from an earlier filter result.
     */
    private var sourceImageUri: Uri? = null
    @JvmField
    var imageChanged :Boolean = false
    lateinit var customImageView : CropImageLayout
    // Set by ActivityCallbacks.onReady once the crop view has laid out the image.
    @JvmField var isImageReady = false
    /**
     * Tracks the rotation and zoom sliders, whose neutral positions are 50 and 0.
     */
    @JvmField var adjustmentsChanged : Boolean = false
    /**
     * Tracks the colour and blur sliders against the tempValue baseline.
     */
    private var adjustmentsDirty : Boolean = false
    /**
     * One-shot flag: onEditMenuSelected arms it, and the first non-neutral progress with edit
     * false disarms it.
     */
    private var sliderTouchActive : Boolean = false
    var currentTemplate: TemplatesType = TemplatesType.TEMPLATE_NONE
    @set:JvmName("assignActiveTextColor")
    private var activeTextColor: Int by Delegates.notNull()

    companion object

    //--------------------------------------Text Decoration--------------------------------------//
    var textColor: TextColor = TextColor.BLACK
    /**
     * Registered while the activity is constructed, as result launchers must be. A null URI from a
     * cancelled picker is ignored.
     */
    private val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        uri?.let { loadSelectedImage(it) }
    }

    //--------------------------------------Top Tabs & Background Fragment--------------------------------------//
    var backgroundType: BackgroundType = BackgroundType.COLOR
    /**
     * Sent to analytics by shareImage; setBackgroundDrawable overwrites it, and the NONE choice
     * sets it to "".
     */
    var selectedColorName: String = "color_01"

    /**
     * Getter renamed on the JVM so it does not clash with getBgFragment().
     */
    @get:JvmName("lazyBgFragment")
    private val bgFragment by lazy { BgSelectableFragment() }

    //--------------------------------------Image Filter Fragment--------------------------------------//
    var selectedFilter: LiveFilters = LiveFilters.NONE
    /**
     * Getter renamed on the JVM so it does not clash with getFilterFragment().
     */
    @get:JvmName("lazyFilterFragment")
    val filterFragment by lazy { ImageEditFilterFragment() }
    /**
     * Cleared before each zoom animation and set again by that animation's completion runnable.
     */
    @JvmField var colorReset = false

    /**
     * Neutral position of the slider that drives rotateToProgress and brightnessValue.
     */
    private val defaultSliderValue = 50
    /**
     * Baseline colour values from onColorPicked; the three colour setters compare against them,
     * and discardFilterEdits and onCorrectionMenuSelected copy them back into colorValue1 to
     * colorValue3.
     */
    private var tempValue1 = 0
    private var tempValue2 = 0
    private var tempValue3 = 0
    /**
     * Live colour slider values that buildColorMatrix turns into the image's colour matrix.
     */
    var colorValue1 = 50
    var colorValue2 = 50
    var colorValue3 = 50
    @JvmField
    var brightnessValue = 50
    /**
     * Raw blur slider progress; the radius used is progress / 4.
     */
    var blurLevel = 0
    /**
     * Zoom progress last applied by onSeekStopped or onCorrectionSeekChanged.
     */
    @JvmField
    var sliderValue = 0

    /**
     * For example, progress 40 gives 10f. blurIfNeeded blurs only for values in (0, 25], which
     * progress 1 to 100 covers.
     */
    private var blurRadius : Float = 0.0f
    lateinit var blurBuilder :  BlurBuilder

    var hasBackgroundDrawable = false

    /**
     * Shows the cached AUTO result. saveTempImage writes a blurred copy for display, and the
     * unblurred filtered file is decoded into originalBitmap so later blur changes start clean.
     * Afterwards the fragment's colour matrix is applied again and the live filter matrix is
     * cleared. The !! is reached only inside the let, so filteredImageUri is non-null there.
     */
    fun applyCurrentImage() {
        val processedUri = filteredImageUri?.let(::saveTempImage)
        processedUri?.let {
            originalBitmap = BitmapFactory.decodeFile(filteredImageUri!!.path)
            customImageView.setImageUri(false, it)
        }
        customImageView.setColours(getFilterFragment().currentColorMatrix())
        customImageView.setFilter(null)
    }

    /**
     * Decodes the file with its EXIF orientation, applies the current blurRadius and writes the
     * result under the fixed name result_image.jpg in the temp directory. A failed decode passes
     * null on to the save call.
     */
    fun saveTempImage(uri: Uri): Uri {
        val bmp = ImageUtil.getBitmapApplyingExifOrientation(uri.toFile())

        val finalBitmap =  bmp?.let { bitmap ->
            blurIfNeeded(bitmap)
        }

        return FileSaveUtil.saveImageToStorage(
            finalBitmap,
            FileSaveUtil.getTempTransferredImagesDir(this),
            "result_image.jpg"
        )
    }

    //----------------------------------------OnCreate--------------------------------------------//

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImageEditBindingBase.inflate(layoutInflater)
        setContentView(binding.root)

        // Asks for the soft keyboard to be shown when the window opens.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // The returned ViewModel is not kept; the call only creates or retrieves the instance
        // scoped to this activity.
        ViewModelProvider(this)[BackgroundImageEditViewModel::class.java]

        setupTopCategoryTabs()
        // 0 is a fully transparent colour, so the card starts with no visible background.
        binding.chekiBackground.setBackgroundColor(0)

        val testImageResId = if (ProductFlavor.isProduction()) {
            R.drawable.wide_parts_preview
        } else {
            R.drawable.wide_parts_preview_test_image
        }
        binding.weldevikCardView.loadTestImage(testImageResId)
        // The first call also attaches the background fragment.
        showFilterPanel(true)

        //Load the photo for editing
        val photoModel = intent.getSerializableExtra(
            "photoModel"
        ) as PrintHistory
        this.printHistory = photoModel
        val imageUri = PrintedAndDorviLixUtil.getPrintImageFileURI(this, photoModel.imageName)
        binding.weldevikCardView.loadImage(imageUri)

        printHistory?.let { binding.weldevikCardView.rotateCardView(it.rotation) }

        // MATRIX scale type leaves zoom and rotation to the crop view's own image matrix.
        customImageView = CropImageLayout(this)
        customImageView.getImageView().scaleType = ImageView.ScaleType.MATRIX

        binding.backgroundImageHolder.addView(customImageView)

        // Requests layout again on the next frame, once the view sits inside the holder.
        customImageView.post {
            customImageView.requestLayout()
        }

        // The on-screen button steps out of open panels, while system back (below) only chooses
        // between finishing and a discard prompt.
        binding.backButton.setSafeOnClickListener {
            onBackNavigation()
        }

        onBackPressedDispatcher.addCallback(this) {
            handleBackPress()
        }
    }
    //------------------------------Get/Set Methods----------------------------------------------//

    fun buildColorMatrix(): ColorMatrix {
        // Starts from the identity matrix, so the result equals the slider matrix as a new
        // instance each call.
        val master = ColorMatrix()
        val combined = ImageUtil.getColorMatrix(colorValue1, colorValue2, colorValue3)
        master.postConcat(combined)
        return master
    }

    /**
     * Renders the background container, including the card drawn inside it. The container must
     * already be laid out for drawToBitmap. The output is stretched to 1080x1080 whatever its
     * aspect ratio, and the function returns the saved PNG's location as a string.
     */
    fun saveCardImage(isForShare: Boolean): String {
        val bitmap = binding.chekiBackground.drawToBitmap().let {
            Bitmap.createScaledBitmap(it, 1080, 1080, true)
        }
        return FileSaveUtil.savePngImageToStorage(
            bitmap,
            if (!isForShare) FileSaveUtil.getTempTransferredImagesDir(this)
            else FileSaveUtil.getSnsShareImageDir(this)
        ).toString()
    }


    /**
     * A null drawable removes the card background and marks that no background is set.
     */
    fun setBackgroundDrawable(drawable: Drawable?, colorName: String) {
        selectedColorName = colorName
        hasBackgroundDrawable = drawable != null
        binding.chekiBackground.background = drawable
    }

    /**
     * Resolves the picked content URI to a file path, decodes it with EXIF orientation, lowers its
     * resolution and saves it as compressed_image.jpg. The crop view then gets a file URI when the
     * saved path resolves, or the saved URI otherwise. sourceImageUri is read back from the crop
     * view so filters use exactly what is shown.
     */
    fun loadSelectedImage(uri: Uri) {
        val bitmap = ImageUtil.getBitmapApplyingExifOrientation(
            File(FileSaveUtil.getRealPathFromURI(this, uri))
        )

        val savedUri = FileSaveUtil.saveImageToStorage(
            bitmap?.let { ImageUtil.reduceImageResolution(it) },
            FileSaveUtil.getTempTransferredImagesDir(this),
            "compressed_image.jpg"
        )

        imageChanged = true
        val originalFilePath =
            FileSaveUtil.getRealPathFromURI(this, savedUri)
        if (!originalFilePath.isNullOrEmpty()) {
            val filteredPath = File(originalFilePath)
            setCustomImage(filteredPath.toUri())
        } else {
            setCustomImage(savedUri)
        }
        sourceImageUri = customImageView.currentUri
        binding.backgroundImageHolder.show()
    }

    /**
     * Installs no-op listeners before the URI is set, and clears the AUTO cache so the new image
     * is not shown with an old result.
     */
    fun setCustomImage(uri: Uri) {
        customImageView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
        filteredImageUri = null
        customImageView.touchCallback = object : ResetListener {
            override fun onAnimationEnd() {}
            override fun onReady() {}
        }
        customImageView.currentUri = uri
        customImageView.progressListener = object : ZoomListener {
            override fun onScaleChanged(progress: Int) {}
            override fun onRotationChanged(progress: Int) {}
        }
        customImageView.resetAspectRatio(null, null)
    }

    /**
     * onConfirm runs only on OK; cancel just closes the dialog.
     */
    fun showDiscardDialog(onConfirm: () -> Unit) {
        DialogUtil().showCustomDialog(
            this,
            R.string.edit_will_be_discarded_text,
            R.string.ok_text,
            R.string.cancel_text,
            { onConfirm() },
            { },
        ).show()
    }

    fun setActiveTextColor(color: Int) {
        activeTextColor = color
    }

    fun setTemplate(template: TemplatesType) {
        currentTemplate = template
        // Reads activeTextColor, so setActiveTextColor must have run before this call.
        binding.textDecorationBox.applyTemplate(template, activeTextColor)
    }

    /**
     * Returns text decoration to black with no template; the colour is set before setTemplate
     * reads it. The template list is refreshed and scrolled to the top only when a template was
     * selected.
     */
    fun resetEdits() {
        textColor = TextColor.BLACK
        setActiveTextColor(ContextCompat.getColor(this, R.color.black))
        val fragment = textDecorationFragment
        val noneTemplate = TemplatesType.TEMPLATE_NONE
        if (fragment.selectedTemplate != noneTemplate) {
            fragment.selectedTemplate = noneTemplate
            fragment.templateAdapter?.notifyDataSetChanged()
            fragment.binding.imageList.smoothScrollToPosition(0)
        }
        fragment.selectIndicator(fragment.binding.indicator1)
        setTemplate(noneTemplate)
    }

    fun getBgFragment(): BgSelectableFragment {
        return bgFragment
    }

    fun getFilterFragment(): ImageEditFilterFragment {
        return filterFragment
    }

    private fun setupTopCategoryTabs() {
        val bgColor = R.string.background_color.localized(this)
        val photo = R.string.background_image.localized(this)
        binding.tabs.setTabLabels(
            bgColor, photo,
            // The tab view itself switches this screen between the colour and the photo background.
            ActivityCallbacks(this, 1), true
        )
    }

    //---------------------------------------Menu Selection-----------------------------------//

    override fun onFilterMenuTapped() {
        // showFilterPanel(false) keeps the background panel but hides its colour options while the
        // menu is open.
        getFilterFragment().showMenu(R.id.btnEditMenuClick)
        showFilterPanel(false)
    }

    override fun onCorrectionMenuSelected() {
        // Copies each baseline value back into its slider value and re-applies the matrix for each
        // one that differed, for example tempValue1 60 against colorValue1 50 sets colorValue1 to
        // 60. blurLevel keeps its value; only the unblurred bitmap is restored.
        if (tempValue1 != colorValue1) {
            colorValue1 = tempValue1
            customImageView.setColours(buildColorMatrix())
        }
        if (tempValue2 != colorValue2) {
            colorValue2 = tempValue2
            customImageView.setColours(buildColorMatrix())
        }
        if (tempValue3 != colorValue3) {
            colorValue3 = tempValue3
            customImageView.setColours(buildColorMatrix())
        }
        if (blurLevel != 0) {
            customImageView.getImageView().setImageBitmap(originalBitmap)
        }
        adjustmentsDirty = false
        if (getFilterFragment().isAdded) {
            getFilterFragment().resetColorSeekbars()
        }
    }

    override fun onEditMenuSelected() {
        // Animates rotation back to 50 and zoom back to 0 only when those sliders had moved.
        if (adjustmentsChanged) {
            if (getFilterFragment().isAdded) {
                getFilterFragment().resetRotationAndScale()
            }
            customImageView.rotateToProgress(defaultSliderValue, true)
            colorReset = false
            customImageView.zoomToProgress(0, true, true) { colorReset = true }
            adjustmentsChanged = false
        }
        // This arms the one-time change detection in onFilterSeekChanged and onCorrectionSeekChanged.
        sliderTouchActive = true
    }

    override fun onEditMenuTapped() {
        onBackNavigation()
    }
    //--------------------------------------Filter Seekbar---------------------------------//

    override fun onIntensitySet(value: Int) {
        // Any value other than 50 marks a change, but returning to 50 does not clear the flag.
        if (value != defaultSliderValue) {
            adjustmentsChanged = true
        }
        brightnessValue = value
        customImageView.rotateToProgress(value, true)
    }

    /**
     * With edit true the progress is applied to rotation. With edit false only the first
     * non-neutral value after the menu was opened is recorded, then the one-shot flag is disarmed.
     */
    override fun onFilterSeekChanged(progress: Int, edit: Boolean) {
        val reset = defaultSliderValue
        if (edit) {
            if (progress != reset) {
                adjustmentsChanged = true
            }
            brightnessValue = progress
            customImageView.rotateToProgress(progress, true)
        } else {
            if (sliderTouchActive && progress != reset) {
                adjustmentsChanged = true
                sliderTouchActive = false
            }
        }
    }

    //----------------------------------Background Selection----------------------------------//

    override fun onColorPicked(color01: Int, color02: Int, color03: Int) {
        // Only stores the baseline; the image does not change until a colour setter or
        // onCorrectionMenuSelected runs.
        tempValue1 = color01
        tempValue2 = color02
        tempValue3 = color03
    }

    fun showBgImageSelectionDialog(onSelected: () -> Unit) {
        // The first choice runs onSelected and then opens the image-only picker, the second runs
        // only onSelected, and the third does nothing.
        DialogUtil().showBgImageSelectionDialog(
            this,
            {
                onSelected()
                imagePickerLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            },
            { onSelected() },
            { }
        ).show()
    }

    //---------------------------------------Top Tabs---------------------------------------//

    /**
     * From the background picker: NONE removes the card background; a colour choice keeps the
     * colour background mode (the colour itself arrives through setBackgroundDrawable).
     */
    override fun onBackgroundSelected(type: ChekiBgType) {
        // Any type other than NONE switches back to colour mode and hides the photo holder.
        if (type == ChekiBgType.NONE) {
            setBackgroundDrawable(null, "")
        } else {
            showColorBackground()
        }
    }

    fun showColorBackground() {
        backgroundType = BackgroundType.COLOR
        binding.backgroundImageHolder.gone()
        showFilterPanel(true)
    }

    fun onBackNavigation() {
        // Works from the innermost open panel outward. An unedited filter panel closes at once and
        // an edited one asks first. The text panel closes at once when no template is set. With no
        // panel open, the screen finishes directly only when neither a background nor a photo was
        // chosen.
        if (binding.editFilterFragmentContainer.isVisible) {
            if (!adjustmentsChanged && !adjustmentsDirty && !filterApplied) {
                getFilterFragment().resetEdits()
                showFilterPanel(false)
            } else {
                showDiscardDialog {
                    discardFilterEdits()
                    showFilterPanel(false)
                }
            }
        } else if (binding.TextDecorationFragmentContainer.isVisible) {
            if (currentTemplate == TemplatesType.TEMPLATE_NONE) {
                showFilterPanel(!imageChanged)
            } else {
                showDiscardDialog {
                    resetEdits()
                    showFilterPanel(!imageChanged)
                }
            }
        } else {
            if (!hasBackgroundDrawable && !imageChanged) {
                finish()
            } else {
                showDiscardDialog { finish() }
            }
        }
    }

    fun handleBackPress() {
        // System back ignores which panel is open and prompts whenever a background, photo or
        // template is set.
        if (!hasBackgroundDrawable && !imageChanged && currentTemplate == TemplatesType.TEMPLATE_NONE) {
            finish()
        } else {
            showDiscardDialog { finish() }
        }
    }

    // Restores the image and the edit values to the state before the current editing session
    fun discardFilterEdits() {
        // Colour values go back to the baseline, and the matrix is re-applied only if they were
        // changed. The zoom animation and the reset to NONE run only when zoom or a filter was
        // actually used.
        if (blurLevel != 0) {
            customImageView.getImageView().setImageBitmap(originalBitmap)
        }
        val reset = defaultSliderValue
        if (brightnessValue != reset) {
            customImageView.rotateToProgress(reset, true)
        }
        if (sliderValue != 0) {
            colorReset = false
            customImageView.zoomToProgress(0, true, true) { colorReset = true }
        }
        colorValue1 = tempValue1
        colorValue2 = tempValue2
        colorValue3 = tempValue3
        if (adjustmentsDirty) {
            customImageView.setColours(buildColorMatrix())
        }
        blurLevel = 0
        blurRadius = 0f
        if (filterApplied) {
            applyLiveFilter(LiveFilters.NONE)
        }
        brightnessValue = reset
        sliderValue = 0
        adjustmentsDirty = false
        adjustmentsChanged = false
        filterApplied = false
        if (getFilterFragment().isAdded) {
            getFilterFragment().resetEdits()
        }
    }

    fun shareImage() {
        // NONE is reported as "off". baseName keeps the text before the first dot, so
        // "photo.v2.jpg" gives "photo"; without a history entry both names are empty.
        val filterParam =
            if (selectedFilter == LiveFilters.NONE) "off" else selectedFilter.filterId
        val baseName = printHistory?.imageName?.split(".")?.firstOrNull() ?: ""
        val imageSource = printHistory?.let { MlKitImageSource.getSourceName(it.imageSource) } ?: ""
        val info = ImageInfo(
            baseName,
            sliderValue,
            brightnessValue,
            filterParam,
            colorValue1,
            colorValue2,
            colorValue3,
            blurLevel,
            backgroundType.value,
            imageSource,
            selectedColorName,
            textColor.value,
            currentTemplate.textDecorationId
        )
        AnalyticsManager.getInstance().currentImage = info

        val input = saveCardImage(true)
        val shareState = ConsentHolders.consentState
        val fileUri = Uri.parse(input)
        val history = printHistory

        // Chinese-region builds share directly. Elsewhere the user shares directly only when
        // consent info may be shown and the consent text is unchanged; otherwise the consent
        // dialog comes first and is stored in the shared consent state.
        if (ProductFlavor.isChineseRegion()) {
            SnsShareDialog(this, fileUri, history).show()
        } else if (WeldevikPreferences.shared.isSnsConsentInfoDisplayAllowed() &&
            !LanguageUpdateHelper.hasSNSConsentUpdated()
        ) {
            SnsShareDialog(this, fileUri, history).show()
        } else {
            val consentDialog = SnsShareConsentDialog(this) {
                SnsShareDialog(this, fileUri, history).show()
            }
            shareState.shareConsentDialog = consentDialog
            consentDialog.show()
        }
    }

    //---------------------------------Blur Filter Seekbar---------------------------------//

    override fun onEditSeekChanged(progress: Int) {
        // The blur is computed on the calling thread; only the bitmap swap is posted to the main
        // looper.
        blurLevel = progress
        if (progress != 0) {
            adjustmentsDirty = true
        }
        blurRadius = (progress.toFloat() / 4)
        val base = originalBitmap
        val blurredOrOriginal = base?.let { blurIfNeeded(it) }
        Handler(Looper.getMainLooper()).post {
            customImageView.getImageView().setImageBitmap(blurredOrOriginal)
        }
    }

    /**
     * A radius outside (0, 25] returns the base unchanged, and so does a null result from the
     * builder. A blurred result is scaled back to the base's width and height. blurBuilder must be
     * initialised before any call with a radius in range.
     */
    fun blurIfNeeded(base: Bitmap): Bitmap {
        val r = blurRadius
        if (r <= 0f || r > 25f) return base
        val blurred = blurBuilder.createBlurredBitmap(base, r)
        return if (blurred != null) {
            Bitmap.createScaledBitmap(blurred,base.width, base.height, true)
        } else base
    }

    override fun onSeekStopped(progress: Int) {
        // Zooms with animation and records the final zoom progress for analytics and discard
        // checks.
        colorReset = false
        customImageView.zoomToProgress(progress, true, runnable = { colorReset = true })
        sliderValue = progress
    }

    override fun onSeekStarted(i: Int) {
        // Applies the blur preview synchronously, using the progress as blur slider progress
        // (radius = progress / 4).
        blurRadius = (i.toFloat() / 4)
        val base = originalBitmap
        val blurred = base?.let { blurIfNeeded(it) }
        customImageView.getImageView().setImageBitmap(blurred)
    }

    override fun onCorrectionSeekChanged(progress: Int, edit: Boolean) {
        // Uses the same edit and one-shot logic as onFilterSeekChanged, but zoom's neutral value
        // is 0 and zoom runs without animation.
        if (edit) {
            customImageView.zoomToProgress(progress, false)
            if (progress != 0) {
                adjustmentsChanged = true
            }
            sliderValue = progress
        } else {
            if (sliderTouchActive && progress != 0) {
                adjustmentsChanged = true
                sliderTouchActive = false
            }
        }
    }

    override fun onStrengthSet(value : Int) {
        // Writes colorValue2; onBrightnessSet writes colorValue1 and onLevelSet colorValue3, each
        // compared against its own baseline.
        if (value != tempValue2) {
            adjustmentsDirty = true
        }
        colorValue2 = value
        customImageView.setColours(buildColorMatrix())
    }

    override fun onBrightnessSet(value : Int) {
        if (value != tempValue1) {
            adjustmentsDirty = true
        }
        colorValue1 = value
        customImageView.setColours(buildColorMatrix())
    }

    override fun onLevelSet(value : Int) {
        if (value != tempValue3) {
            adjustmentsDirty = true
        }
        colorValue3 = value
        customImageView.setColours(buildColorMatrix())
    }

    //--------------------------------------Image Filter Option--------------------------------------//

    override fun onFilterSelected(filterType: LiveFilters, filePath: String?) {
        // Clears the live matrix first so that the file-based filters below are not tinted by an
        // earlier live filter.
        customImageView.setFilter(null)
        selectedFilter = filterType
        filterApplied = filterType != LiveFilters.NONE
        when (filterType) {
            LiveFilters.NONE -> {
                applyLiveFilter(filterType)
            }

            LiveFilters.SEPIA -> {
                applyLiveFilter(filterType)
            }

            LiveFilters.MONOCHROME -> {
                applyLiveFilter(filterType)
            }

            LiveFilters.AUTO -> {
                // AUTO is computed once per source image, then served from filteredImageUri.
                if (filteredImageUri == null) {
                    sourceImageUri?.let { source ->
                        val filteredFile = I2FiltersHelper.shared.applyAutoFilter(
                            this@BackgroundImageEditActivity,
                            source
                        )
                        filteredFile?.let {
                            filteredImageUri = File(it).toUri()
                            applyCurrentImage()
                        }
                    }
                } else {
                    applyCurrentImage()
                }
            }

            else -> {
                // Loads a FilterClass from the JSON asset named by filePath; a null filePath
                // passes a null filter on.
                currentFilter = filePath?.let { fileName->
                    val json = assets.open(fileName).bufferedReader().use { it.readText() }
                    Gson().fromJson(json, FilterClass::class.java)
                }
                sourceImageUri?.let { source ->
                    val filteredFile = I2FiltersHelper.shared.applyFilter(
                        this@BackgroundImageEditActivity, source, currentFilter, true, AIPWII_EnhanceParamExtend()
                    )
                    // The blurred copy is displayed, while originalBitmap is decoded from the
                    // unblurred filtered file.
                    val processedUri = File(filteredFile.toString()).toUri()
                    val tempUri = saveTempImage(processedUri)
                    originalBitmap = BitmapFactory.decodeFile(filteredFile.toString())
                    customImageView.setImageUri(false, tempUri)
                }
            }
        }
    }

    /**
     * Re-renders the source image through saveTempImage, dropping any earlier file-based filter
     * and re-applying the current blur. The fragment's colour matrix is re-applied only while the
     * fragment is attached, and the filter matrix is set last.
     */
    fun applyLiveFilter(filterType: LiveFilters) {
        val matrix = ImageUtil.getColorMatrix(filterType)
        if (sourceImageUri != null) {
            val processedUri = saveTempImage(sourceImageUri!!)
            customImageView.setImageUri(false, processedUri)
            originalBitmap = BitmapFactory.decodeFile(sourceImageUri!!.path)
        }
        if (getFilterFragment().isAdded) {
            val colorArr = getFilterFragment().currentColorMatrix()
            customImageView.setColours(colorArr)
        }
        customImageView.setFilter(matrix)
    }

    //------------------------------Show Background/FilterOption/DrawOption----------------------------------------------//

    val textDecorationFragment by lazy { TextDecorationFragment() }

    /**
     * The first call attaches the background fragment and ignores showTabs; later calls only
     * toggle its colour options. The edit and text panels are always hidden.
     */
    fun showFilterPanel(showTabs: Boolean) {
        if (!getBgFragment().isAdded) {
            supportFragmentManager.commit {
                replace(
                    R.id.checkiBgFragmentContainer, getBgFragment()
                )
                setReorderingAllowed(true)
            }
        } else getBgFragment().setColorsVisible(showTabs)
        binding.apply {
            editFilterFragmentContainer.gone()
            TextDecorationFragmentContainer.gone()
            checkiBgFragmentContainer.show()
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish() so the exit transition comes from the base activity's
        // animation.
        animateInFromLeft()
    }

}
