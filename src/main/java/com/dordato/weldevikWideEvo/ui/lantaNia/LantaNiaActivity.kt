/*
 * Shows an image on a card frame as a print preview and lets the user rotate the card, adjust it
 * through ImageEditFilterFragment (rotation, zoom, colour sliders and filters), pick a print
 * quality mode and print it through LantaNiaClickHandler. onCreate reads the extras that start()
 * puts in the intent, loads the image into a CropImageLayout, wires the buttons and subscribes to
 * image transfer events, which either replace the image or report a camera error. The edit
 * callbacks keep the slider values and three flags, brightnessChanged, filterChanged and
 * filterApplied, and those flags decide whether closing the edit panel or leaving the screen first
 * asks to discard. The print pipeline reads the public fields and calls back into showError and
 * savePrintHistory.
 */
package com.dordato.weldevikWideEvo.ui.lantaNia

import android.app.Dialog
import android.graphics.BitmapFactory
import android.graphics.ColorMatrix
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.core.view.isVisible
import androidx.exifinterface.media.ExifInterface
import app.bluetooth.service.CameraConnectionManager
import com.elsadex.i2wrapper.classes.AIPWII_EnhanceParamExtend
import com.elsadex.weldevikWideEvo.R
import com.google.android.gms.internal.mlkit_vision_face_bundled.r9_2
import com.google.gson.Gson
import com.dordato.weldevikWideEvo.db.entity.PrintHistory
import com.dordato.weldevikWideEvo.ui.printHistory.fragments.ImageEditFilterFragment
import com.dordato.weldevikWideEvo.utils.CardViewRotation
import com.dordato.weldevikWideEvo.utils.DialogUtil
import com.dordato.weldevikWideEvo.utils.ErrorMessageHandling
import com.dordato.weldevikWideEvo.utils.FileSaveUtil
import com.dordato.weldevikWideEvo.utils.FilterClass
import com.dordato.weldevikWideEvo.utils.Helper
import com.dordato.weldevikWideEvo.utils.I2FiltersHelper
import com.dordato.weldevikWideEvo.utils.ImageUtil
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.LiveFilters
import com.dordato.weldevikWideEvo.utils.PrintMode
import com.dordato.weldevikWideEvo.utils.PrintPreviewType
import com.dordato.weldevikWideEvo.utils.ViewExtensions
import com.dordato.weldevikWideEvo.utils.cardview.WeldevikWideCardViewKt
import com.dordato.weldevikWideEvo.utils.language.localized
import com.dordato.weldevikWideEvo.utils.media.MediaUtil
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import common.EditPanelListener
import app.clicks.CropImageLayout
import databinding.ActivityDirectPrintBinding
import app.lantania.ImageLoadCallback
import app.lantania.LantaNiaClickHandler
import device.protocol.ErrorCode
import app.event.EventConstants
import app.event.ImageTransferEvent
import app.event.ElsaTecErrorEvent
import app.imageedit.ImageEditFilterListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.main.BaseActivity
import app.printer.WeldevikStatus
import app.clicks.TransferProgressDialog
import app.database.AppDatabaseHolder
import app.lantania.PrintHistoryBroadcastCoroutine
import app.util2.CoroutineUtils
import app.weldevik.WeldevikSessionTask
import analytics.MlKitImageSource
import android.content.Context
import android.content.Intent
import com.dordato.weldevikWideEvo.utils.PrintedAndDorviLixUtil
import java.util.Date
import java.io.File
import kotlin.properties.Delegates

class LantaNiaActivity : BaseActivity(), EditPanelListener , ImageEditFilterListener {

    /**
     * Current card rotation value; starts at NORMAL or at the rotation of the history item it was
     * opened from, is advanced by rotateCard and is passed to printImage.
     */
    private var rotation = CardViewRotation.NORMAL.value

    /**
     * One fragment instance for the life of the activity, so both getters and every callback work
     * on the same panel and its seekbars.
     */
    private val imageEditFragment: ImageEditFilterFragment by lazy {
        ImageEditFilterFragment()
    }
    // The crop view's callbacks (ActivityCallbacks, kind 0) reach the edit fragment through this.
    fun getFilterFragment(): ImageEditFilterFragment = imageEditFragment
    fun getEditFilterFragment(): ImageEditFilterFragment = imageEditFragment

    /**
     * Neutral position of the rotation slider; a rotation value equal to it does not count as an
     * edit, and a reset returns the slider to it.
     */
    private val defaultSlider = 50     // slider default value

    private var firstValue = 50        // Filter first slider value
    private var secondValue = 50       // Filter second slider value
    private var thirdValue = 50        // Filter third slider value

    // Rotation slider current value
    @JvmField var brightnessValue = 50

    // Saved colour adjustment values, compared against and restored on cancel
    private var pendingFirst = 0
    private var pendingSecond = 0
    private var pendingThird = 0

    // Zoom slider value
    @JvmField var rotateValue = 0

    // ── Image / filter state ──────────────────────────────────────────────────
    private var liveFilter: LiveFilters = LiveFilters.NONE
    /**
     * Assigned first in onCreate; every view reference below goes through it.
     */
    lateinit var binding: ActivityDirectPrintBinding
    lateinit var customImageView: CropImageLayout
    private var printHistory: PrintHistory? = null
    private var imageUri: Uri? = null
    private var filterChanged = false
    @JvmField var brightnessChanged = false
    private var filterApplied = false
    @JvmField var editMode: Boolean = false
    /**
     * Delegates to printPreviewType, so writing previewType also sets the public field the print
     * pipeline reads.
     */
    private var previewType: PrintPreviewType? by this::printPreviewType

    // ── Print state, read and set by the print pipeline in app.lantania ──────
    @JvmField var printPreviewType: PrintPreviewType? = null
    @JvmField var progressDialog: TransferProgressDialog? = null
    // The running image transfer, kept so the progress dialog can cancel it
    @JvmField var transferTask: WeldevikSessionTask? = null
    // The card rotation the current print was started with, saved with its print history
    private var printRotation = CardViewRotation.NORMAL.value
    /**
     * Parsed LUT description of the last asset filter picked; null until one is chosen or when no
     * file name was given.
     */
    private var filterClass: FilterClass? = null

    /**
     * Path of the auto-filtered image, produced once and reused by later AUTO selections.
     */
    private var originalUri: Uri? = null

    /**
     * The error dialog currently on screen, kept so a new error updates its text instead of
     * opening a second dialog.
     */
    private var dialogShown: Dialog? = null
    /**
     * Delegates.notNull makes a read before onCreate has set it throw; it is set only when an
     * image URI came with the intent.
     */
    private var imageOrientation: Int by Delegates.notNull()

    private var eventDisposable: Disposable? = null

    /**
     * SupervisorJob keeps one failed save from cancelling the scope for later saves; the scope is
     * cancelled in onDestroy.
     */
    private val saveScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityDirectPrintBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extra keys are the ones start() writes.
        if (intent.hasExtra("image_uri")){
           imageUri = Uri.parse(intent.getStringExtra("image_uri"))
        }
        if (intent.hasExtra("print_type")){
            // The extra is re-parsed from its value, so previewType holds the PrintPreviewType
            // that parse returns for that value.
            val printType = intent.getSerializableExtra("print_type") as PrintPreviewType
            previewType = PrintPreviewType.parse(printType.value)
        }
        if (intent.hasExtra("printHistoryModel")) {
            val history = intent.getSerializableExtra("printHistoryModel") as PrintHistory
            printHistory = history
            // A history item supplies the starting card rotation.
            rotation = history.rotation
        }
        customImageView = CropImageLayout(this)
        binding.weldevikCardView.addImage(customImageView)
        customImageView.getImageView().scaleType = ImageView.ScaleType.MATRIX
        customImageView.post {
            // Laid out again with the image loaded below (initViews alone left a fresh, empty crop view on top, so nothing could be printed).
            customImageView.currentUri?.let { customImageView.resetAspectRatio(null, null) }
        }

        // The image is first re-oriented for the card's image holder, then loaded from its file
        // path when one can be resolved, else from the rotated URI, else from the original.
        imageUri?.let { uri ->
            val rotatedUri = MediaUtil.changeImageOrientationForCardView(
                uri,
                binding.weldevikCardView.imageHolder
            )
            val realPath = FileSaveUtil.getRealPathFromURI(this, rotatedUri)
            if (!realPath.isNullOrEmpty()) {
                loadImage(Uri.fromFile(File(realPath)))
            } else {
                loadImage(rotatedUri ?: uri)
            }
            // imageUri is replaced by whatever the crop view actually loaded, so later filters and
            // saves start from that same file.
            val loadedUri = customImageView.currentUri
            imageUri = loadedUri
            // content URIs have no file path, so EXIF is read from a stream; any other URI is read
            // by its path, and a missing tag gives 0.
            imageOrientation = if (loadedUri != null && loadedUri.scheme == "content") {
                contentResolver.openInputStream(loadedUri)?.use {
                    ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
                } ?: 0
            } else {
                ExifInterface(imageUri?.path.toString()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
            }
        }

        WeldevikWideCardViewKt.rotateCardView(binding.weldevikCardView, rotation)
                // Only a direct print allows touch gestures on the card; other preview types show
                // the image fixed.
                if (previewType!= PrintPreviewType.DIRECT_PRINT) {
                    binding.weldevikCardView.setTouchBlocked(true)
                }
        val topBar = binding.topBar!!
        setupTopBar(topBar,R.drawable.header_ic_back,R.string.direct_print_text, endIcon3 = R.drawable.header_ic_rotate)
        topBar.tvTitle.post {
            topBar.tvTitle.isSelected = true
        }

        val rotateIcon = topBar.ivTopBarEnd3
        // Editing and rotating are offered only for a direct print; for other types the rotate
        // icon keeps its space but is invisible.
        if (previewType == PrintPreviewType.DIRECT_PRINT) {
            with(ViewExtensions) {
                binding.btnEditImage.show()
                rotateIcon.show()
            }
        rotateIcon.setImageResource(R.drawable.header_ic_rotate)
        rotateIcon.setSafeOnClickListener(500) {
            rotateCard()
        }
        } else {
            rotateIcon.visibility = View.INVISIBLE
        }
        // Remote shooting hides the quality label and moves the print button with fixed top and
        // bottom margins instead.
        if (previewType == PrintPreviewType.REMOTE_SHOOTING){
            with(ViewExtensions) { binding.tvQualityMode.gone() }
            val layoutParams = binding.btnPrint.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0, Helper.toDp(12), 0, Helper.toDp(30))
            binding.btnPrint.layoutParams = layoutParams
        }

        updateQualityLabel()
        binding.btnEditImage.setSafeOnClickListener {
            setEditControlsVisible(false)
            with(ViewExtensions) { binding.editFilterFragmentContainer.show() }
            // Adds the fragment only once (with the filter library's set-up); later taps just show the container again.
            LantaNiaClickHandler(this, 0).invoke(it)
        }
        binding.btnPrint.setSafeOnClickListener {
            // The card's current rotation is captured at tap time and kept as printRotation for
            // the history record.
            printImage(customImageView.currentUri, rotation)
        }

        with(ViewExtensions) {
            setPressedStateProperty(binding.btnEditImage, binding.btnPrint, binding.tvQualityMode)
        }
        // Click handler id 2 is the quality mode sheet, whose choice arrives in
        // onPreviewModeSelected.
        binding.tvQualityMode.setSafeOnClickListener(LantaNiaClickHandler(this, 2))
        // ivTopBarEnd3 is the same view as rotateIcon above, so rotateCard is set on it here for
        // every preview type, with a 100 ms guard instead of 500.
        binding.topBar.ivTopBarEnd3.setSafeOnClickListener(100) {
            rotateCard()
        }
        // Back handlers
        binding.topBar.ivTopBarStart.setSafeOnClickListener { handleBackPress() }
        // The system back gesture goes through the same discard check as the top bar's back icon.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })

        // Only ImageTransferEvent values pass, and they are handled on the main thread: an error
        // code shows the camera error, otherwise the received image bytes replace the shown image.
        eventDisposable = EventConstants.dispatcher
            .filter { it is ImageTransferEvent }
            .map { it as ImageTransferEvent }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                val errorCode = state.errorCode
                if (errorCode != null) {
                    showCameraError(state.status, errorCode)
                } else {
                    state.imageData?.let { loadDecodedImage(it) }
                }
            }

    }
    /** A mode picked in the quality sheet is the one prints use from now on. */
    override fun onPreviewModeSelected(mode: PrintMode) {
        WeldevikPreferences.shared.printMode = mode
        updateQualityLabel()
    }

    /**
     * Builds the label as the localized base text, a colon and the localized current mode, for
     * example "Image quality : Fine" when those are the two strings.
     */
    private fun updateQualityLabel() {
        binding.apply {
            val base = R.string.image_quality_mode_text.localized(this@LantaNiaActivity)

            val mode = PrintMode.format(
                WeldevikPreferences.shared.printMode.value
            ).localized(this@LantaNiaActivity)
            tvQualityMode.text = "$base : $mode"
            with(ViewExtensions) { tvQualityMode.underline() }
        }
    }

    override fun finish() {
        super.finish()
        // The exit animation is applied after finish so it covers the closing transition.
        animateInFromLeft()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Stops event delivery and cancels pending saves, so a save still running does not go on
        // to load an image into this destroyed screen.
        eventDisposable?.dispose()
        saveScope.cancel()
    }
    override fun onResume() {
        super.onResume()}

    /**
     * The uri, touch callback and listener are set on the crop view before resetAspectRatio, so
     * the layout is done with the new image.
     */
    private fun loadImage(originalUri: Uri) {
        customImageView.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
        customImageView.touchCallback = ImageLoadCallback(this, originalUri)
        customImageView.currentUri = originalUri
        customImageView.progressListener = r9_2()
        customImageView.resetAspectRatio(null, null)
    }

    /**
     * The orientation read in onCreate is written into the file's EXIF, the bitmap is decoded with
     * that orientation applied and saved as result_image.jpg in the temporary transfer folder, and
     * the saved file's URI is returned.
     */
    private fun saveOrientedCopy(inputUri: Uri): Uri {
        val exif = ExifInterface(inputUri.path.toString())
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, imageOrientation.toString())
        exif.saveAttributes()

        val bitmap = ImageUtil.getBitmapApplyingExifOrientation(inputUri.toFile())
        return FileSaveUtil.saveImageToStorage(
            bitmap,
            FileSaveUtil.getTempTransferredImagesDir(this),
            "result_image.jpg"
        )
    }

    /**
     * Starts from the identity matrix and concatenates the matrix for all three colour values, so
     * changing one slider keeps the other two in effect.
     */
    private fun buildColorMatrix(): ColorMatrix =
        ColorMatrix().also {
            it.postConcat(ImageUtil.getColorMatrix(firstValue, secondValue, thirdValue))
        }

        /**
         * Resets rotation and zoom only when they were changed: rotation back to 50, then an
         * animated zoom to 0 with editMode false until the animation's callback sets it true
         * again.
         */
        override fun onEditMenuSelected() {
            if (brightnessChanged) {
                if (imageEditFragment.isVisible) {
                    imageEditFragment.resetRotationAndScale()
                }
                customImageView.rotateToProgress(defaultSlider, true)
                editMode = false
                customImageView.zoomToProgress(0, true, true) { editMode = true }
                brightnessValue = defaultSlider
                brightnessChanged = false
            }
        }

        override fun onFilterMenuTapped() {
            setEditControlsVisible(true)
            imageEditFragment.showMenu(R.id.btnEditMenuClick)
            with(ViewExtensions) { binding.editFilterFragmentContainer.gone() }
        }

        /**
         * Closing the edit panel with no rotation, zoom, colour or filter change skips the discard
         * prompt; otherwise the panel closes only after the user confirms.
         */
        override fun onEditMenuTapped() {
            if (!brightnessChanged && !filterChanged && !filterApplied) {
                setEditControlsVisible(true)
                with(ViewExtensions) { binding.editFilterFragmentContainer.gone() }
            } else {
                confirmDiscard {
                    setEditControlsVisible(true)
                    with(ViewExtensions) { binding.editFilterFragmentContainer.gone() }
                }
            }
        }

        override fun onEditSeekChanged(progress: Int) {
        }

        /**
         * Zoom follows the slider without animation while dragging; onSeekStopped applies the
         * final value with animation.
         */
        override fun onCorrectionSeekChanged(progress: Int, fromUser: Boolean) {
            if (fromUser) {
                customImageView.zoomToProgress(progress, false)
                if (progress != 0) brightnessChanged = true
                rotateValue = progress
            }
        }

        /**
         * Any rotation other than 50 marks the image as changed, but moving back to 50 does not
         * clear the flag here.
         */
        override fun onFilterSeekChanged(progress: Int, fromUser: Boolean) {
            if (fromUser) {
                if (progress != defaultSlider) brightnessChanged = true
                brightnessValue = progress
                customImageView.rotateToProgress(progress, true)
            }
        }

        override fun onIntensitySet(progress: Int) {
            if (progress != defaultSlider) brightnessChanged = true
            brightnessValue = progress
            customImageView.rotateToProgress(progress, true)
        }

        override fun onSeekStarted(progress: Int) {
        }

        /**
         * The flag is recomputed from both sliders, so zoom 0 with rotation 50 clears it, while
         * zoom 10 or rotation 60 sets it.
         */
        override fun onSeekStopped(progress: Int) {
            editMode = false
            customImageView.zoomToProgress(progress, true) { editMode = true }
            rotateValue = progress
            brightnessChanged = progress != 0 || brightnessValue != defaultSlider
        }

        /**
         * These saved values are what the colour setters compare against and what
         * onCorrectionMenuSelected restores; they start at 0, so before this is called any
         * non-zero colour setting counts as a change.
         */
        override fun onColorPicked(red: Int, green: Int, blue: Int) {
            pendingFirst = red; pendingSecond = green; pendingThird = blue
        }

        /**
         * For example, with pendingFirst 50, setting 70 marks filterChanged and redraws with first
         * 70 and the other two values unchanged.
         */
        override fun onBrightnessSet(onFirstValue: Int) {
            if (onFirstValue != pendingFirst) filterChanged = true
            firstValue = onFirstValue
            customImageView.setColours(buildColorMatrix())
        }

        override fun onStrengthSet(correction: Int) {
            if (correction != pendingSecond) filterChanged = true
            secondValue = correction
            customImageView.setColours(buildColorMatrix())
        }

        override fun onLevelSet(blur: Int) {
            if (blur != pendingThird) filterChanged = true
            thirdValue = blur
            customImageView.setColours(buildColorMatrix())
        }

        /**
         * Each colour value that differs from its saved value is put back and the matrix
         * reapplied; then the change flag is cleared and, if the panel is showing, its seekbars
         * are reset.
         */
        override fun onCorrectionMenuSelected() {
            if (pendingFirst != firstValue)   { firstValue   = pendingFirst;   customImageView.setColours(buildColorMatrix()) }
            if (pendingSecond != secondValue) { secondValue  = pendingSecond;  customImageView.setColours(buildColorMatrix()) }
            if (pendingThird != thirdValue)   { thirdValue   = pendingThird;   customImageView.setColours(buildColorMatrix()) }
            filterChanged = false
            if (imageEditFragment.isVisible) {
                imageEditFragment.resetColorSeekbars()
            }
        }

        /**
         * The previous filter is cleared first so the new one is never stacked on it.
         */
        override fun onFilterSelected(filterType: LiveFilters, lutFileName: String?) {
            customImageView.setFilter(null)
            liveFilter = filterType
            when (filterType) {
                // NONE, SEPIA and MONOCHROME are pure colour matrices: the unfiltered image is
                // reloaded, the panel's current colour matrix is reapplied when the panel is
                // visible, and the filter matrix is set on top.
                LiveFilters.NONE, LiveFilters.SEPIA, LiveFilters.MONOCHROME -> {
                    filterApplied = filterType != LiveFilters.NONE
                    if (filterType == LiveFilters.NONE) filterApplied = false
                    val matrix = ImageUtil.getColorMatrix(filterType)
                    imageUri?.let { uri ->
                        customImageView.setImageUri(false, saveOrientedCopy(uri))
                    }
                    if (imageEditFragment.isVisible) {
                        customImageView.setColours(imageEditFragment.currentColorMatrix())
                    }
                    customImageView.setFilter(matrix)
                }
                // The AUTO result is computed once from imageUri and cached in originalUri; if the
                // helper returns no path, nothing changes on screen.
                LiveFilters.AUTO -> {
                    filterApplied = true
                    if (originalUri == null) {
                        imageUri?.let {
                            I2FiltersHelper.shared.applyAutoFilter(this, it)?.let { path ->
                                originalUri = Uri.fromFile(File(path))
                                resetFilteredImage()
                            }
                        }
                    } else resetFilteredImage()
                }
                else -> {
                    // Other filters read a JSON LUT description from the assets by the given file
                    // name, parse it with Gson and render a new file from imageUri with default
                    // enhance parameters; a null file name leaves filterClass null.
                    filterApplied = true
                    filterClass = lutFileName?.let { fileName ->
                        assets.open(fileName).bufferedReader().use { reader ->
                            reader.readText()
                        }.let { jsonString ->
                            Gson().fromJson(jsonString, FilterClass::class.java)
                        }
                    }
                    imageUri?.let { uri ->
                        val i2Params = AIPWII_EnhanceParamExtend()
                        val filtered = I2FiltersHelper.shared.applyFilter(this, uri, filterClass, true, i2Params)
                        customImageView.setImageUri(false, saveOrientedCopy(Uri.fromFile(File(filtered.toString()))))
                    }
                }
            }
        }

        /**
         * The quality label, print button and edit button are hidden while the edit panel is open
         * and shown again when it closes.
         */
        private fun setEditControlsVisible(visible: Boolean) {
            val viewsToBeHidden= listOf(binding.tvQualityMode,binding.btnPrint,binding.btnEditImage)
            viewsToBeHidden.forEach {
                it.isVisible = visible
            }
        }

        /**
         * Shows the cached auto-filtered image, keeps the panel's colour adjustments and clears
         * any matrix filter.
         */
        private fun resetFilteredImage() {
            (originalUri)?.let { uri ->
                customImageView.setImageUri(false, saveOrientedCopy(uri))
            }
            customImageView.setColours(imageEditFragment.currentColorMatrix())
            customImageView.setFilter(null)
        }

        private fun handleBackPress() {
            // Uses the same three flags as onEditMenuTapped to decide whether leaving needs
            // confirmation.
            if (!brightnessChanged && !filterChanged && !filterApplied) {
                finish()
            } else confirmDiscard { finish() }
        }

        /**
         * onDiscard runs only from the discard button; the cancel button leaves everything as it
         * was.
         */
        private fun confirmDiscard(onDiscard: () -> Unit) {
            val dialog = DialogUtil().showCustomDialog(
                this,
                R.string.discard_edit_prompt,
                R.string.discard_text,
                R.string.cancel_text,
                { onDiscard() },
                {}
            )
            dialog.show()
        }

        /**
         * In remote shooting, a missing film or paper error stops the live view session, passes
         * the error on as an ElsaTecErrorEvent and closes the screen without a dialog.
         */
        private fun showCameraError(status: WeldevikStatus,errorCode: ErrorCode) {
            if (previewType == PrintPreviewType.REMOTE_SHOOTING && (errorCode == ErrorCode.CAMERA_NO_FILM_ERROR || errorCode== ErrorCode.CAMERA_NO_PAPER_ERROR)){
                CameraConnectionManager.shared.liveView?.let { session ->
                    session.disconnecting = true
                    session.cancelled = true
                    // The stop flags are set every time, but the state machine is moved on only
                    // for a live view that has not completed.
                    if (!session.completed) {
                        session.updateState()
                        session.runStateMachine()
                    }
                }
                EventConstants.dispatcher.post(ElsaTecErrorEvent(errorCode))
                finish()
            }else {
                // A dialog already showing gets the new message text rather than a second dialog.
                if (dialogShown?.isShowing == true) {
                    dialogShown?.findViewById<TextView>(R.id.tv_message)?.text = ErrorMessageHandling.getErrorString(this,status, errorCode)
                }else {
                    dialogShown =
                        DialogUtil().showErrorMessageWithErrorCode(status, errorCode, this) {
                            dialogShown = null
                            if (errorCode == ErrorCode.CAMERA_NO_FILM_ERROR || errorCode == ErrorCode.CAMERA_NO_PAPER_ERROR) {
                                finish()
                            }
                        }
                    dialogShown?.show()
                }
            }
        }

        /**
         * getNextRotation gives the step after the current one; the card view is rotated before
         * the field is updated.
         */
        private fun rotateCard() {
            val rot = CardViewRotation.getNextRotation(rotation).value
            WeldevikWideCardViewKt.rotateCardView(binding.weldevikCardView, rot)
            rotation = rot
        }

        /**
         * Bytes that BitmapFactory cannot decode give null and are ignored; otherwise the file is
         * saved on the IO dispatcher and loaded on the main thread.
         */
        private fun loadDecodedImage(image:ByteArray){
            BitmapFactory.decodeByteArray(image, 0, image.size)?.let { bitmap ->
                saveScope.launch {
                    val savedUri = FileSaveUtil.saveImageToStorage(
                        bitmap,
                        FileSaveUtil.getTempTransferredImagesDir(this@LantaNiaActivity),
                        "result_image.jpg"
                    )
                    withContext(Dispatchers.Main) {
                        loadImage(savedUri)
                    }
                }
            }
        }

        /**
         * Prints the card as it is shown, through the click handler (id 1): PrintUtil renders the edited image from the crop view and
         * the card frame, NamedTaskDispatcher sends it to the camera (WeldevikSessionTask) and then
         * starts the print (PrintTask); PrintTaskListener reports each stage back here.
         */
        private fun printImage(uri: Uri?, rotation: Int) {
            // Nothing is printed while no image is loaded; the rotation is kept for
            // savePrintHistory before the pipeline starts.
            if (uri == null) return
            printRotation = rotation
            LantaNiaClickHandler(this, 1).invoke(binding.btnPrint)
        }

        /** The Bluetooth permissions are asked for; [onGranted] runs once they are all given. */
        fun showPermissionDialog(onGranted: () -> Unit) = requestBluetoothPermissions(onGranted)

        /** Closes the print progress and shows the camera's error (UNKNOWN when it gave none). */
        fun showError(status: WeldevikStatus, errorCode: ErrorCode?) {
            // The field is cleared before dismissing, so a later showError finds no dialog and
            // dismisses nothing twice.
            val dialog = progressDialog
            progressDialog = null
            dialog?.dismiss()
            showCameraError(status, errorCode ?: ErrorCode.UNKNOWN)
        }

    companion object {
        /** The click handler's cancel (its id 3): leaving the screen, as its back button does. */
        @JvmStatic
        fun onCancelClick(activity: LantaNiaActivity) = activity.handleBackPress()

        /** The click handler's reset (its id 4): rotation, zoom and colours back to where they started. */
        @JvmStatic
        fun onResetClick(activity: LantaNiaActivity) {
            // onEditMenuSelected resets rotation and zoom only when they were changed;
            // onCorrectionMenuSelected then puts the colour values back to their saved values.
            activity.onEditMenuSelected()
            activity.onCorrectionMenuSelected()
        }

        /**
         * Opens the print preview for an image; printHistory is the history item it came from,
         * if any (its rotation is shown and printed).
         */
        @JvmStatic
        fun start(context: Context, imageUri: String, printType: PrintPreviewType, printHistory: PrintHistory? = null) {
            // The extra keys match the ones onCreate reads; printHistory is added only when given.
            val intent = Intent(context, LantaNiaActivity::class.java)
            intent.putExtra("image_uri", imageUri)
            intent.putExtra("print_type", printType)
            printHistory?.let { intent.putExtra("printHistoryModel", it) }
            context.startActivity(intent)
        }

        /**
         * Stores a finished print in the print history and tells the history screens. A print of
         * an item already in the history (it has an id) adds nothing; an image that is not stored
         * yet is saved under a new image name. Runs on the caller's thread (the database is
         * written on the IO dispatcher).
         */
        @JvmStatic
        fun savePrintHistory(activity: LantaNiaActivity, imageBytes: ByteArray?) {
            val history = activity.printHistory
            // A history item that already has a non-zero id was stored before, so nothing is
            // added.
            if (history != null && history.id != 0) return
            val now = Date()
            // A history item with an image name is stored again as a copy with a new insert date;
            // otherwise the printed bytes are decoded and saved, and null bytes, undecodable bytes
            // or a failed save end the call without a record.
            val record = if (history != null && history.imageName != null) {
                history.copy(insertDate = now)
            } else {
                val bitmap = imageBytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } ?: return
                val imageName = PrintedAndDorviLixUtil.saveTransferredImageToStorage(bitmap) ?: return
                PrintHistory(
                    imageName = imageName,
                    date = now,
                    rotation = activity.printRotation,
                    imageSource = MlKitImageSource.SMARTPHONE.code,
                    insertDate = now
                )
            }
            // Room refuses the main thread: the row is written on the IO dispatcher, still before
            // this returns (the camera's replies may arrive on any thread).
            record.id = runBlocking(Dispatchers.IO) { AppDatabaseHolder.getInstance().insertHistory(record).toInt() }
            // The record with its new id is kept, so a second print on this screen, once the
            // returned id is non-zero, returns at the id check and adds no second row.
            activity.printHistory = record
            CoroutineUtils.launch(CoroutineScope(Dispatchers.Main), PrintHistoryBroadcastCoroutine(activity, null))
        }
    }

}
