/*
 * Base for the app's screens. onCreate draws the content edge to edge behind transparent system
 * bars. On each resume it dismisses the wait dialog when there is no camera connection, registers
 * the in-app message listener, installs an ImportCallback as the connection manager's pending
 * task, and restarts from the splash screen if the system locale has changed. The favourite flow
 * has two steps: showFavoriteDialog stores the camera favourite and opens the bottom sheet, and
 * the activity result from resultLauncher then reaches registerFavorite, which sends the settings
 * to the camera. showTextOnView cycles long messages through a text view in 100-character chunks,
 * and showNetworkError reuses one error dialog while it is showing.
 */
package app.main

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import app.analytics.StartType
import app.binding.TopBarBaseBinding
import app.bluetooth.service.CameraConnectionManager
import app.permission.ListConverter
import app.clicks.TransferProgressDialog
import app.favorites.AddToFavoriteSheet
import app.progress.ProgressCounter
import app.messaging.InAppMessageListener
import app.messaging.InAppMessageManager
import app.sns.event.Constants2
import app.sns.event.DorreMexUpdateEvent
import app.util2.ConnectionFlags
import app.util2.ErrorMessages
import app.util3.AppHelpers
import com.elsadex.weldevikWideEvo.R
import com.google.firebase.messaging.FirebaseMessaging
import com.dordato.weldevikWideEvo.models.CameraFavoriteModel
import com.dordato.weldevikWideEvo.models.FavoriteImageModel
import com.dordato.weldevikWideEvo.ui.settings.SettingsActivity
import com.dordato.weldevikWideEvo.ui.startup.SplashActivity
import com.dordato.weldevikWideEvo.utils.ApiErrorCodes
import com.dordato.weldevikWideEvo.utils.Constants
import com.dordato.weldevikWideEvo.utils.DialogUtil
import com.dordato.weldevikWideEvo.utils.FavoriteDialogType
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.LocalDirectory
import com.dordato.weldevikWideEvo.utils.ViewExtensions
import com.dordato.weldevikWideEvo.utils.language.LanguageManager
import com.dordato.weldevikWideEvo.utils.language.localized
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import kotlinx.coroutines.Dispatchers
import transfer.PhotoTransferActivity
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Two seconds. Each chunk in showTextOnView stays on screen this long before the next one
     * replaces it, and retryDelay exposes the same value.
     */
    private val delayMillis = 2000L

    /**
     * Nothing in this class creates it; onResume only dismisses it when CameraConnectionManager
     * has no current connection.
     */
    @JvmField
    var waitDialog: TransferProgressDialog? = null

    /**
     * The chunks of the last message that showTextOnView split, replaced on every call.
     */
    @JvmField var messageChunks: Array<String>? = null

    /**
     * The sheet opened by showFavoriteDialog. registerFavorite and showImportCompleted change its
     * dialogType in place instead of opening another sheet.
     */
    private var favoriteSheet: AddToFavoriteSheet? = null

    var isPending: Boolean = false

    /**
     * Rotation, name and directory of the image from the last connected showFavoriteDialog call;
     * it is set only once the favourite has passed the -1 check.
     */
    @JvmField var pendingImage: FavoriteImageModel? = null

    /**
     * Kept from showFavoriteDialog until the activity result arrives; while it is null,
     * registerFavorite ignores any result.
     */
    private var cameraFavorite: CameraFavoriteModel? = null

    /**
     * Holds one running chunk runnable per text view, so a new message on the same view can cancel
     * the old cycle before starting its own.
     */
    private val chunkRunnables = mutableMapOf<TextView, Runnable>()

    @JvmField var showOnLoad: Boolean = false

    var currentDialog: Dialog? = null

    /** The transfer status dialog on screen, updated in place by StatusDialogRunnable. */
    var pendingDialog: Dialog? = null

    /**
     * Localized text of the last showTextOnView call, or an empty string when its id was null.
     */
    @JvmField var message = ""

    /** How long TaskResultListener waits before it tries again. */
    @JvmField val retryDelay = delayMillis

    /**
     * Runs its coroutines on the IO dispatcher; this class never cancels it.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Registered as a field initializer, so the launcher exists before the activity reaches
     * STARTED, as the result API requires. Every result it delivers goes to registerFavorite.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            registerFavorite(it.resultCode, it.data)
        }

    companion object {
        private val inAppMessageListener = InAppMessageListener()

        /** No flag set; decompiled Java callers read it before touching the activity. */
        const val NONE_FLAG = 0

        /**
         * Posts a refresh DorreMexUpdateEvent on the shared default dispatcher for whatever
         * subscribers it has.
         */
        fun postDefaultEvent() {
            Constants2.defaultDispatcher.post(DorreMexUpdateEvent(isRefresh = true))
        }

        /** The SNS import the favourite sheet started has ended: the post kept for it is cleared. */
        @JvmStatic
        fun resetSnsImport() {
            WeldevikPreferences.shared.favoriteSnsItem = null
        }

        /** [showImportCompleted] for Java callers (CameraFavoriteRunnable). */
        @JvmStatic
        fun showImportCompleted(owner: BaseActivity, importedCompleted: Boolean) = owner.showImportCompleted(importedCompleted)

        /** A token in the parts the analytics events take (TaskResultListener). */
        @JvmStatic
        fun parseMessageChunks(token: String): Array<String> = PhotoTransferActivity.splitToken(token)
    }

    fun fetchPushToken(startType: StartType, deviceAddress: String?) {
        // The token value itself is unused. The cloud import that followed a successful fetch is
        // not in this tree (nothing here defines importNotificationDataFromCloud).
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }
        }
    }

    /**
     * Lets content draw behind the status and navigation bars: through WindowCompat on Android 11
     * and later, through the layout flags before that. Both bars are then made transparent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    );
        }
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }

    /**
     * New screen slides in from the left and the old one leaves to the right. On Android 14 and
     * later the close transition is overridden; before that, the pending transition applies to the
     * next startActivity or finish.
     */
    fun animateInFromLeft() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                R.anim.enter_from_left, R.anim.exit_from_right
            )
        } else {
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_from_right)
        }
    }

    /**
     * Mirror of animateInFromLeft: the new screen enters from the right and the old one leaves to
     * the left.
     */
    fun animateInFromRight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                R.anim.enter_from_right, R.anim.exit_from_left
            )
        } else {
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_from_left)
        }
    }

    /**
     * Leaves a sub-screen for the screen it was opened from (its swipe and close actions); the
     * screen's own finish() override supplies the exit transition.
     */
    open fun navigateToMain() {
        finish()
    }

    /**
     * Target of the start icon that setUpTopBar wires up; subclasses may override it.
     */
    open fun openSettings() {
        SettingsActivity.whenTypeSettings(this, true)
    }

    override fun onResume() {
        super.onResume()
        // Without a camera connection there is nothing for the wait dialog to wait on, so it is
        // closed.
        if (CameraConnectionManager.currentConnection == null) {
            waitDialog?.dismiss()
        }
        // Registers the in-app messaging listeners (one shared instance, so adding it again on
        // each resume adds no other)
        InAppMessageManager.instance.run {
            addImpressionListener(inAppMessageListener)
            addClickListener(inAppMessageListener)
            addDismissListener(inAppMessageListener)
        }
        // Enables broadcast on the current connection, if there is one. A fresh ProgressCounter
        // and ImportCallback replace the pending task on every resume, so import progress goes to
        // the screen now in front.
        AppHelpers.connectionManager().run {
            CameraConnectionManager.currentConnection?.setBroadCast(true)
            ProgressCounter().let {
                AppHelpers.connectionManager().pendingTask = ImportCallback(this@BaseActivity, it)
            }
        }
        // The system locale changed while this screen was away. The language manager is rebuilt,
        // and the new locale is stored before the restart so the next resume compares equal. The
        // whole task is then replaced by the splash screen.
        if (WeldevikPreferences.shared.systemLanguage != Locale.getDefault().toString()) {
            LanguageManager.shared.initWith(this)
            WeldevikPreferences.shared.systemLanguage = Locale.getDefault().toString()
            SplashActivity.start(this)
            finishAffinity()
        }
    }

    /**
     * The slot and name chosen on FavoriteRegistrationActivity ("favoritePosition", "favoriteData")
     * go to the camera with the settings of the image the sheet was opened for; the sheet shows the
     * registration in progress, and CameraFavoriteStatusListener reports the camera's answer.
     */
    private fun registerFavorite(resultCode: Int, data: Intent?) {
        val favorite = cameraFavorite
        // Cancelled results, results without data, and results arriving while no favourite is
        // stored are all dropped.
        if (resultCode != RESULT_OK || data == null || favorite == null) return
        favorite.name = data.getStringExtra("favoriteData")
        // The returned position is zero-based and the camera slot is one-based: position 2 sends
        // slot 3, and a missing extra gives slot 1.
        val slot = data.getIntExtra("favoritePosition", 0) + 1
        favoriteSheet?.dialogType = FavoriteDialogType.IMPORTING
        // Marks the camera manager busy before the request goes out; the listener gets the same
        // slot and favourite so it can report on them.
        AppHelpers.getCameraManager().operationInProgress = true
        // A null lens effect level is sent as 0 and a null name as an empty string.
        AppHelpers.getCameraManager().setCameraSettings(
            slot, favorite.exposureType, favorite.lensEffectType, favorite.filmEffectType,
            favorite.lensEffectLevel ?: 0, favorite.whiteBalanceType, favorite.name ?: "",
            CameraFavoriteStatusListener(this, favorite, slot)
        )
    }

    /**
     * Does nothing for false. The open sheet is reused only when the field is set and a fragment
     * with the bottom-sheet tag is attached; otherwise a new completion sheet opens for the SNS
     * gallery directory.
     */
    fun showImportCompleted(importedCompleted: Boolean) {
        if (importedCompleted) {
            if (favoriteSheet != null && supportFragmentManager.findFragmentByTag(
                    Constants.TAG_BOTTOMSHEET
                ) != null
            ) {
                favoriteSheet?.dialogType = FavoriteDialogType.IMPORT_COMPLETED
            } else {
                AddToFavoriteSheet.newFavoriteDialog(
                    FavoriteDialogType.IMPORT_COMPLETED,
                    0,
                    null,
                    null,
                    LocalDirectory.SNS_GALLERY_DIR.value
                ).show(
                    supportFragmentManager, Constants.TAG_BOTTOMSHEET
                )
            }
        }
    }

    /**
     * Same as setupTopBar, except that the start icon opens the settings screen through
     * openSettings instead of going back.
     */
    fun setUpTopBar(
        topBar: TopBarBaseBinding,
        navIcon: Int? = null,
        screenTitle: Int? = null,
        toolbarIcon1: Int? = null,
        toolbarIcon2: Int? = null,
        toolbarIcon3: Int? = null
    ) {
        with(ViewExtensions) {
            if (navIcon != null) {
                topBar.ivTopBarStart.apply {
                    show()
                    setImageResource(navIcon)
                    setSafeOnClickListener {
                        openSettings()
                    }
                }
            }
            if (screenTitle != null) {
                topBar.tvTitle.run {
                    show()
                    text = localized(screenTitle, this@BaseActivity)
                }
            }
            if (toolbarIcon1 != null) topBar.ivTopBarEnd1.apply {
                show()
                setImageResource(toolbarIcon1)
            }
            if (toolbarIcon2 != null) topBar.ivTopBarEnd2.apply {
                show()
                setImageResource(toolbarIcon2)
            }
            if (toolbarIcon3 != null) topBar.ivTopBarEnd3.apply {
                show()
                setImageResource(toolbarIcon3)
            }
        }
    }

    /**
     * Sets up a screen's top bar: each given icon or title is shown, a null one leaves its view as
     * it is. The start icon acts as back, so the screen's back handling (callbacks, finish and its
     * exit transition) applies; a screen may replace that click listener afterwards.
     */
    fun setupTopBar(
        topBar: TopBarBaseBinding,
        startIcon: Int? = null,
        title: Int? = null,
        endIcon1: Int? = null,
        endIcon2: Int? = null,
        endIcon3: Int? = null
    ) {
        with(ViewExtensions) {
            if (startIcon != null) {
                topBar.ivTopBarStart.apply {
                    show()
                    setImageResource(startIcon)
                    setSafeOnClickListener {
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
            if (title != null) {
                topBar.tvTitle.run {
                    show()
                    text = localized(title, this@BaseActivity)
                }
            }
            if (endIcon1 != null) topBar.ivTopBarEnd1.apply {
                show()
                setImageResource(endIcon1)
            }
            if (endIcon2 != null) topBar.ivTopBarEnd2.apply {
                show()
                setImageResource(endIcon2)
            }
            if (endIcon3 != null) topBar.ivTopBarEnd3.apply {
                show()
                setImageResource(endIcon3)
            }
        }
    }

    fun showFavoriteDialog(
        dialogType: FavoriteDialogType,
        cameraFavorite: CameraFavoriteModel? = null,
        rotation: Int?,
        imageName: String? = null,
        imagePath: LocalDirectory = LocalDirectory.PRINT_HISTORY_DIR,
        isFromHistory: Boolean = false
    ) {
        // When not connected, only the BLE-not-connected sheet opens, and cameraFavorite,
        // pendingImage and showOnLoad keep their previous values.
        if (ConnectionFlags.isConnected) {
            // An image from the print history needs no SNS import once registered.
            this.showOnLoad = isFromHistory
            this.cameraFavorite = cameraFavorite
            // A value of -1 in any of the four settings stops here with an error dialog and no
            // sheet; null values pass this check.
            if (cameraFavorite?.lensEffect != null && cameraFavorite.lensEffect == -1
                || cameraFavorite?.filmEffect != null && cameraFavorite.filmEffect == -1
                || cameraFavorite?.exposure != null && cameraFavorite.exposure == -1
                || cameraFavorite?.whiteBalance != null && cameraFavorite.whiteBalance == -1
            ) {
                DialogUtil().showCustomDialog(
                    this,
                    R.string.unexpected_error,
                    R.string.ok_text,
                    null,
                    {},
                    null,
                    null,
                ).show()
                return
            }
            pendingImage = FavoriteImageModel(rotation, imageName, imagePath)
            // Callers must pass a non-null rotation on both branches, despite the nullable
            // parameter type.
            favoriteSheet = AddToFavoriteSheet.newFavoriteDialog(
                dialogType,
                rotation!!,
                imageName,
                cameraFavorite?.name,
                imagePath.value
            )
            favoriteSheet?.show(supportFragmentManager, Constants.TAG_BOTTOMSHEET)
        } else {
            favoriteSheet = AddToFavoriteSheet.newFavoriteDialog(
                FavoriteDialogType.BLE_NOT_CONNECTED,
                rotation!!,
                imageName,
                cameraFavorite?.name,
                imagePath.value
            )
            favoriteSheet?.show(supportFragmentManager, Constants.TAG_BOTTOMSHEET)
        }
    }

    /**
     * Requests the Android 12 runtime Bluetooth permissions on S and later, and the legacy
     * Bluetooth and fine-location set before that. The callback runs only when the request reports
     * granted; a denial calls nothing.
     */
    fun requestBluetoothPermissions(callback: () -> Unit) {
        ListConverter.requestPermissions(
            this,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) arrayOf(
                "android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_ADVERTISE"
            )
            else arrayOf(
                "android.permission.BLUETOOTH",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.BLUETOOTH_ADMIN"
            )
        ) { granted, _, _ -> if (granted) callback() }
    }

    fun showTextOnView(textView: TextView, messageId: Int?) {
        // Posting moves the work onto the view's message queue. The cycle shows the first chunk at
        // once and each following chunk 2000 ms later, then stops, leaving the last chunk on
        // screen. For example, 250 characters show 100, 100 and 50 at 0, 2 and 4 seconds.
        textView.post {
            // A null id gives an empty string and no chunks, so the runnable changes nothing and
            // the view keeps its current text.
            message = messageId?.let { localized(it, this) } ?: ""
            val chunks = splitIntoChunks(message)
            messageChunks = chunks
            // Captured by the runnable, so each call keeps its own position in its own chunk
            // array.
            var currentIndex = 0
            // Stops the cycle an earlier call started on this view; without this, two cycles would
            // keep overwriting each other's text.
            chunkRunnables.remove(textView)?.let { textView.removeCallbacks(it) }
            val runnable = object : Runnable {
                override fun run() {
                    if (currentIndex < chunks.size) {
                        textView.text = chunks[currentIndex]
                        currentIndex++
                        textView.postDelayed(this, delayMillis)
                    }
                }
            }
            chunkRunnables[textView] = runnable
            textView.post(runnable)
        }
    }

    /** [showTextOnView] for this text view, as the screens write it. */
    @JvmName("showTextOnThisView")
    fun TextView.showTextOnView(messageId: Int?) {
        showTextOnView(this, messageId)
    }

    /**
     * Splits the text into chunks of at most 100 characters.
     */
    private fun splitIntoChunks(text: String): Array<String> {
        val chunkSize = 100
        val chunks = mutableListOf<String>()
        var startIndex = 0
        // Cuts by length only, without looking at word boundaries. A 250-character text gives
        // ranges 0–100, 100–200 and 200–250, and an empty text gives an empty array.
        while (startIndex < text.length) {
            val endIndex = if (text.length > startIndex + chunkSize) {
                startIndex + chunkSize
            } else {
                text.length
            }
            chunks.add(text.substring(startIndex, endIndex))
            startIndex += chunkSize
        }
        return chunks.toTypedArray()
    }

    /**
     * Kept so that a second error arriving while the first is still showing updates that dialog
     * instead of stacking another.
     */
    private var errorDialog: Dialog? = null

    /**
     * The default code is the connection-failure code, which selects the no-internet text.
     */
    fun showDefaultNetworkError(statusCode: Int? = ApiErrorCodes.NETWORK_CONNECTION_FAILED.value) {
        showNetworkError(statusCode)
    }

    fun showNetworkError(errorCode: Int?, show: Boolean = false) {
        var message =
            localized(R.string.no_internet_error, this) + " (" + errorCode + ")"
        // Any other code, null included, switches to the server communication text. The code is
        // appended in parentheses either way, for example "text (500)" or "text (null)".
        if (errorCode != ApiErrorCodes.NETWORK_CONNECTION_FAILED.value) {
            message = localized(R.string.server_communication_error_text, this) + " (" + errorCode + ")"
        }
        // While the earlier dialog is showing, only its message view is updated, and the method
        // returns before creating or logging anything.
        errorDialog?.takeIf { it.isShowing }?.run {
            findViewById<TextView>(R.id.tv_message)?.text = message
            return
        }
        // With show set to true, pressing OK also finishes the activity.
        errorDialog = DialogUtil().showCustomDialog(
            this@BaseActivity,
            message,
            R.string.ok_text, null, { if (show) finish() }, null, null
        )
        errorDialog?.show()
        // Only non-null codes are logged, together with the message ErrorMessages gives for that
        // code.
        if (errorCode != null)
            ErrorMessages.logNonFatal(
                errorCode,
                ErrorMessages.messageFor(errorCode)
            )
    }
}
