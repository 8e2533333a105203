/*
 * Runs the app's settings screen: onCreate inflates the layout, hides rows by region and product
 * flavor, and gives each row a SettingsClickHandler keyed by an integer index. The firmware
 * version row is filled in only while a device is connected, both at creation and through refresh.
 * A settings event stream from EventConstants.dispatcher is subscribed in onCreate, handed to the
 * same handler class with index 16, and disposed in onDestroy. onResume reloads print mode, region
 * and analytics consent from WeldevikPreferences, so changes made on other screens show on return.
 * The companion opens the screen, optionally with auto firmware update, and turns connection
 * results into dialogs, a disconnect, or the update-required branch.
 */
package com.dordato.weldevikWideEvo.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import app.binding.ActivitySettingsBinding
import app.consent.SnsShareConsentDialog
import app.deviceinfo.CastFunction
import app.deviceinfo.EventTypePredicate
import app.deviceinfo.ForwardingConsumer
import app.event.EventConstants
import app.firmware.ProgressMessageDialog
import app.main.BaseActivity
import app.printer.WeldevikStatus
import app.settings.handler.SettingsClickHandler
import app.settings.handler.SettingsExportResultHandler
import app.settings.handler.UserIdCopyListener
import app.util2.ConnectionFlags
import app.util3.AppHelpers
import com.elsadex.weldevikWideEvo.R
import com.google.android.gms.internal.mlkit_vision_face_bundled.r9_2
import app.firmware.DismissOnlyCallback
import com.dordato.weldevikWideEvo.utils.ErrorMessageHandling
import com.dordato.weldevikWideEvo.utils.FileSaveUtil
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.PrintMode
import com.dordato.weldevikWideEvo.utils.RegionType
import com.dordato.weldevikWideEvo.utils.ViewExtensions
import com.dordato.weldevikWideEvo.utils.enums.ProductFlavor
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import androidx.activity.result.contract.ActivityResultContracts
import device.protocol.ErrorCode
import disposables.Disposables
import io.reactivex.disposables.Disposable as DisposableHolder
import java.io.File
import java.util.Locale
import logging.CorrectionLog
import scheduler.SchedulerHolder
import io.reactivex.disposables.Disposable as Subscription

class SettingsActivity : BaseActivity() {

    /**
     * Assigned in onCreate; the lateinit property throws if read earlier, and the delayed click
     * posted by openSettings depends on it being set.
     */
    lateinit var binding: ActivitySettingsBinding
    var presenter: SnsShareConsentDialog? = null
    @JvmField
    var compositeDisposable: Subscription? = null

    /**
     * Holds the settings event subscription created at the end of onCreate and released in
     * onDestroy.
     */
    var subscription: DisposableHolder? = null
    companion object {
        const val defaultIndex = 0

        /**
         * Opens the settings screen. With startAutoFwUpdate set and a camera connected, the screen
         * starts the firmware update check on its own (see onCreate).
         */
        fun whenTypeSettings(context: Context, startAutoFwUpdate: Boolean = false) {
            val intent = Intent(context, SettingsActivity::class.java)
            // The key must match the one read in onCreate, where a missing extra defaults to
            // false.
            intent.putExtra("start_auto_fw_update", startAutoFwUpdate)
            context.startActivity(intent)
        }

        /**
         * OK and CANCELLED do nothing. APP_UPDATE_REQUIRED only logs and, if the activity is still
         * alive, calls r9_2.k. Every other status logs, shows a dismissable error dialog while the
         * activity is alive, and for CONNECTION_LOSE also disconnects.
         */
        fun handleConnectionResult(activity: SettingsActivity, result: WeldevikStatus, error: ErrorCode?) {
            if (result != WeldevikStatus.OK && result != WeldevikStatus.CANCELLED) {
                if (result != WeldevikStatus.APP_UPDATE_REQUIRED) {
                    CorrectionLog.log("Connection error $result")
                    // Showing a dialog on a finishing or destroyed activity fails because its
                    // window token is no longer valid.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        CorrectionLog.log("Connection error $result")
                        val dialog = ProgressMessageDialog(
                            activity,
                            ErrorMessageHandling.getErrorString(activity, result, error),
                            showPositive = true,
                            callback = DismissOnlyCallback()
                        )
                        // Cancelable, so back or an outside tap also closes the dialog, not only
                        // the positive button.
                        dialog.setCancelable(true)
                        dialog.show()
                    }

                    // Sits outside the isFinishing/isDestroyed check, so the disconnect still runs
                    // when no dialog could be shown.
                    if (result == WeldevikStatus.CONNECTION_LOSE) {
                        CorrectionLog.log("Connection error $result")
                        AppHelpers.getSettings().disconnect()
                    }
                } else {
                    CorrectionLog.log("App update required compare with client device information and device information $result")
                    if (activity.isFinishing || activity.isDestroyed) {
                        return
                    }
                    r9_2.k(activity, false)
                }
            }
        }

    }

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity is started, as the Activity Result API requires. Results go to
     * SettingsExportResultHandler.
     */
    val documentTreeLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            SettingsExportResultHandler(this)
        )

    /**
     * Posts a click on the firmware row instead of calling the handler directly, so the auto
     * update takes the same SettingsClickHandler(this, 1) path as a tap. The post runs only after
     * the current main-thread work, such as onCreate, has finished.
     */
    override fun openSettings() {
        Handler(Looper.getMainLooper()).postDelayed({ binding.btnFirmwareUpdate.performClick() },100)
    }

    fun showFirmwareVersion() {
        // A null device or a null firmwareVersion leaves the row unchanged. The row is never
        // hidden again or shrunk back here.
        val specs = ConnectionFlags.connectedDevice
        if (specs != null) {
            specs.firmwareVersion?.let { fwVersion ->
                val upperCaseVersion = fwVersion.uppercase(Locale.ROOT)
                val abbreviatedVersion = "V $upperCaseVersion"

                binding.textFirmwareVersion.text = abbreviatedVersion
                ViewExtensions.show(binding.textFirmwareVersion)

                // Gives the firmware button the large item height so the version text appears as a
                // second line inside the row.
                val layoutParams = binding.btnFirmwareUpdate.layoutParams
                layoutParams.height = resources.getDimensionPixelSize(R.dimen.settings_item_height_large)
                binding.btnFirmwareUpdate.layoutParams = layoutParams
            }
        }
    }

    /** After a settings event (camera info changed), the firmware row is shown again. */
    fun refresh() {
        // Gates on ConnectionFlags.isConnected, while showFirmwareVersion separately needs
        // connectedDevice to be non-null.
        if (ConnectionFlags.isConnected) {
            showFirmwareVersion()
        }
    }

    fun updateDorreMexDescription(isShared: Boolean) {
        if (isShared) {
            showTextOnView(binding.textDorreMexTermsOfUseValue, R.string.allow_posts_to_sns_gallery_description)
        } else {
            showTextOnView(binding.textDorreMexTermsOfUseValue, R.string.do_not_allow_posts_to_sns_gallery_description)
        }
    }


    override fun finish() {
        super.finish()
        animateInFromLeft()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The log file path is built for every result, but it is only read for request code 555
        // with RESULT_OK.
        val filedirPath = FileSaveUtil.getSnsLogDirectory(this)
        val sourceFile = File(filedirPath, "sns_api_log.html")

        if (requestCode == 555 && resultCode == RESULT_OK) {
            val uri = data?.data
            // A null result Intent or Uri skips both the copy and the toast. The use blocks close
            // both streams even when the copy throws.
            uri?.let {
                contentResolver?.openOutputStream(uri)?.use { outputStream ->
                    sourceFile.inputStream().use { inputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
                Toast.makeText(this, "SNS Log file saved", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Disables the overscroll glow or stretch on the scroll container.
        binding.scrollContainer.overScrollMode = View.OVER_SCROLL_NEVER
        binding.txtVersionNumber.text = "V 1.0.2 (62)"
        // Sets the first description from the stored SNS share preference.
        updateDorreMexDescription(WeldevikPreferences.shared.isSnsShareAllowed)
        // Both rows are set explicitly in each branch, so the result does not depend on their
        // visibility in the layout.
        if (ProductFlavor.isChineseRegion()) {
            ViewExtensions.gone(binding.btnUsageAreaSettings)
            ViewExtensions.gone(binding.btnDorreMexTermsOfUse)
        } else {
            ViewExtensions.show(binding.btnUsageAreaSettings)
            ViewExtensions.show(binding.btnDorreMexTermsOfUse)
        }

        // Only production builds hide these three log rows; other flavors keep their layout
        // visibility.
        if (ProductFlavor.isProduction()) {
            ViewExtensions.gone(binding.btnExportLog)
            ViewExtensions.gone(binding.btnCheckCameraLog)
            ViewExtensions.gone(binding.btnExportSnsLog)
        }

        // The indices 0 to 16 are each used exactly once in this class, and SettingsClickHandler
        // picks its action from the index. openSettings relies on the firmware row keeping index
        // 1.
        binding.btnNotificationList.setSafeOnClickListener(SettingsClickHandler(this, 6))
        binding.btnImageQuality.setSafeOnClickListener(SettingsClickHandler(this, 7))
        binding.btnUsageAreaSettings.setSafeOnClickListener(SettingsClickHandler(this, 8))
        binding.btnHowToUse.setSafeOnClickListener(SettingsClickHandler(this, 9))
        binding.btnFaq.setSafeOnClickListener(SettingsClickHandler(this, 10))
        binding.btnOss.setSafeOnClickListener(SettingsClickHandler(this, 11))
        binding.btnTermsOfService.setSafeOnClickListener(SettingsClickHandler(this, 12))
        binding.btnPrivacyPolicy.setSafeOnClickListener(SettingsClickHandler(this, 13))// Privacy Policy
        binding.btnDorreMexTermsOfUse.setSafeOnClickListener(SettingsClickHandler(this, 14))
        binding.btnDataBackUp.setSafeOnClickListener(SettingsClickHandler(this, 0))// Data backup
        binding.btnFirmwareUpdate.setSafeOnClickListener(SettingsClickHandler(this, 1))// firmware update
        binding.btnFavoriteRegList.setSafeOnClickListener(SettingsClickHandler(this, 2))
        // A long press on the version text goes to UserIdCopyListener, separate from the click
        // handlers.
        binding.txtVersionNumber.setOnLongClickListener(UserIdCopyListener(this))
        binding.btnExportLog.setSafeOnClickListener(SettingsClickHandler(this, 3))// exportLogsButton listener
        binding.btnCheckCameraLog.setSafeOnClickListener(SettingsClickHandler(this, 4))// checkCameraLog listener
        binding.btnExportSnsLog.setSafeOnClickListener(SettingsClickHandler(this, 5))

        ViewExtensions.setPressedStateProperty(
            binding.btnImageQuality,
            binding.btnNotificationList,
            binding.btnUsageAreaSettings,
            binding.btnHowToUse,
            binding.btnFaq,
            binding.btnOss,
            binding.btnTermsOfService,
            binding.btnPrivacyPolicy,
            binding.btnDorreMexTermsOfUse,
            binding.btnDataBackUp,
            binding.btnFirmwareUpdate,
            binding.txtVersionNumber,
            binding.btnFavoriteRegList,
            binding.btnExportLog,
            binding.btnExportSnsLog,
        )
        // Back icon at the start and help icon at the end; the end icon gets handler index 15 just
        // below.
        setupTopBar(binding.layoutTopBar, R.drawable.header_ic_back, R.string.settings_text, null,null, R.drawable.header_ic_help)

        binding.layoutTopBar.ivTopBarEnd3.setSafeOnClickListener(
            SettingsClickHandler(this, 15))
        // firmware information
        if (ConnectionFlags.isConnected) {
            showFirmwareVersion()
            // The auto-update extra only has an effect while connected; with no connection it is
            // ignored.
            if (intent.getBooleanExtra("start_auto_fw_update", false)) {
                openSettings()
            }
        }
        // Events that pass settingsEventFilter are mapped with CAST_8, observed on the scheduler
        // from SchedulerHolder, and passed through ForwardingConsumer to the handler with index
        // 16.
        val event = EventConstants.dispatcher.filter(EventTypePredicate.settingsEventFilter)
        subscription = event.map(CastFunction.CAST_8)
            .observeOn(SchedulerHolder.getScheduler())
            .subscribe(ForwardingConsumer(8, SettingsClickHandler(this, 16)))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing in onDestroy stops events from reaching handlers that hold this activity after
        // it is gone.
        subscription?.let { Disposables.dispose(it) }
        compositeDisposable?.dispose()
    }


    override fun onResume() {
      super.onResume()
        val selectedPrintMode = WeldevikPreferences.shared.getPrintMode()
        // Only RICH maps to the rich label; every other mode shows the natural label.
        val selectedPrintModeResource = when (selectedPrintMode) {
            PrintMode.RICH -> R.string.weldevik_rich_mode
            else -> R.string.weldevik_natural_mode
        }
        showTextOnView(binding.textImageMode, selectedPrintModeResource)

        val selectedRegion = WeldevikPreferences.shared.getSelectedRegion()
        // This is a when expression with no else branch, so adding a RegionType value stops it
        // from compiling until a label is added. CN and OTHER share the "others" label.
        val resources = when (selectedRegion){
            RegionType.CN -> R.string.region_selection_others_button
            RegionType.EU -> R.string.region_selection_europe_button
            RegionType.US -> R.string.region_selection_us_button
            RegionType.OTHER -> R.string.region_selection_others_button
        }
        showTextOnView(binding.txtRegion,resources)
        // Reloaded on every resume so a consent change made on another screen is shown when the
        // user returns.
        showTextOnView(
            binding.textPrivacyPolicyValue,
            if (WeldevikPreferences.shared.isAnalyticsEnabled)
                R.string.agree_to_privacy_policy_description
            else
                R.string.disagree_to_privacy_policy_description
        )
    }
}
