package analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.mlkit.vision.common.InputImage
import com.posthog.PostHog
import com.posthog.android.PostHogAndroid
import com.posthog.android.PostHogAndroidConfig
import com.dordato.weldevikWideEvo.models.logModels.CameraImageTransferModel
import com.dordato.weldevikWideEvo.models.logModels.ImageInfo
import com.dordato.weldevikWideEvo.models.logModels.PrintImageMLKitLogModel
import com.dordato.weldevikWideEvo.models.logModels.DorreMexLogModel
import com.dordato.weldevikWideEvo.utils.CustomDateUtils
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.PrintPreviewType
import com.dordato.weldevikWideEvo.utils.RegionType
import com.dordato.weldevikWideEvo.utils.TemplatesType

import java.io.Serializable
import java.util.Date

import app.factory.ServiceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AnalyticsLogger {

    private val firebaseHolder = AnalyticsTrackerHolder.tracker

    private val posthogHolder = PostHogTrackerHolder.postHog
    var currentImage: ImageInfo? = null

    companion object {
        /**
         * The session store is resolved from ServiceProvider on first use, not when the logger is
         * created.
         */
        private val sessionStoreLazy = lazy { ServiceProvider.sessionStore.invoke() as AnalyticsLogger }

        /** The app's one logger (BluetoothEventHolder.events), resolved on first use. */
        @JvmField
        val lazyInstance: Lazy<AnalyticsLogger> = lazy { ServiceProvider.sessionStore.invoke() as AnalyticsLogger }

        /** lazyInstance under the names the compiled Java callers read. */
        @JvmField
        val sharedDelegate: Lazy<AnalyticsLogger> = lazyInstance

        @JvmField
        val logScope: Lazy<AnalyticsLogger> = lazyInstance

        @JvmStatic
        val shared: AnalyticsLogger
            get() = lazyInstance.value

        @JvmStatic
        val instance: AnalyticsLogger
            get() = lazyInstance.value
    }

    /**
     * Print-image log requests since a queue last ran. Each queue run resets it.
     */
    private val pendingMlKitLogs = java.util.concurrent.atomic.AtomicInteger()

    /**
     * Requests beyond the first of the current burst: 0 for a lone request, 1 once a second one
     * arrives before the first has been handed on, and so on.
     */
    fun getRetryCount(): Int = maxOf(0, pendingMlKitLogs.get() - 1)

    /**
     * Called from Application.onCreate: binds Firebase Analytics and applies the stored consent.
     */
    fun start(context: Context) {
        if (firebaseHolder.firebaseAnalytics == null) {
            firebaseHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
        applyAnalyticsConsent(context)
    }

    /**
     * Called once the user agrees to analytics on the privacy policy screen.
     */
    fun initialize(context: Context) {
        start(context)
    }

    /**
     * Wraps [action] so that only the last call within 400 ms runs, on the main thread
     */
    private fun createQueue(action: (PrintImageMLKitLogModel) -> Unit): (PrintImageMLKitLogModel) -> Unit {
        val scope = CoroutineScope(Dispatchers.Main)
        var pendingJob: Job? = null
        // Each queue returned by createQueue has its own pendingJob, so a new call cancels the one
        // still waiting and only the last call within 400 ms reaches action. Three calls 100 ms
        // apart run action once, about 400 ms after the third.
        return { model ->
            pendingJob?.cancel()
            pendingJob = scope.launch {
                delay(400L)
                action(model)
            }
        }
    }
    /**
     * The retry count is checked again when the delayed action runs, so a count that changed
     * during the 400 ms wait decides whether the model is logged.
     */
    private val eventQueue = createQueue { model ->
        if (sessionStoreLazy.value.getRetryCount().toInt() == 0) {

            posthogHolder.logPrintImageMLKitLogModel(model)
        }
        pendingMlKitLogs.set(0)

    }
    private val retryQueue =  createQueue { model ->
        if (sessionStoreLazy.value.getRetryCount().toInt() <= 20) {

            posthogHolder.logPrintImageMLKitLogModel(model)
        }
        pendingMlKitLogs.set(0)

    }

    /**
     * Apply analytics consent logic
     */
    fun applyAnalyticsConsent(context: Context) {
        if (WeldevikPreferences.shared.isAnalyticsEnabled) {
            if (WeldevikPreferences.shared.selectedRegion == RegionType.EU) {
                // In the EU branch, PostHog is set up only the first time. Setting
                // tracker.enabled to true sends later calls into the first branch, which updates
                // user properties without calling setup again.
                val tracker = posthogHolder
                if (tracker.enabled) {
                    tracker.addSuperProperties()
                    posthogHolder.setOptOut(true)
                } else if (!tracker.enabled) {
                    val config = PostHogAndroidConfig(tracker.apiKey, tracker.host)
                    PostHogAndroid.setup(context, config)
                    tracker.addSuperProperties()
                    if (PostHog.isOptOut()) {
                        PostHog.optIn()
                    }
                    PostHog.identify(
                        distinctId = WeldevikPreferences.shared.userIdForGA,
                        userProperties = tracker.superProperties
                    )
                    tracker.enabled = true
                } else {
                    if (PostHog.isOptOut()) {
                        PostHog.optIn()
                    }
                }
                // In the EU region, Firebase collection and FCM auto-init are switched off
                // whatever happens with PostHog above.
                FirebaseMessaging.getInstance().isAutoInitEnabled = false
                firebaseHolder.firebaseAnalytics?.setAnalyticsCollectionEnabled(false)
            } else {
                posthogHolder.setOptOut(false)
                FirebaseMessaging.getInstance().isAutoInitEnabled = true
                val analytics = firebaseHolder.firebaseAnalytics
                if (analytics != null) {
                    analytics.setAnalyticsCollectionEnabled(true)
                    firebaseHolder.sendUserProperties()
                } else {
                    val firebaseAnalytics = Firebase.analytics
                    firebaseHolder.firebaseAnalytics = firebaseAnalytics
                    firebaseAnalytics.setAnalyticsCollectionEnabled(true)
                    firebaseHolder.sendUserProperties()
                }
            }
        } else {
            // Without analytics consent, Firebase collection and FCM auto-init are both turned
            // off.
            firebaseHolder.firebaseAnalytics?.setAnalyticsCollectionEnabled(false)
            posthogHolder.setOptOut(false)
            FirebaseMessaging.getInstance().isAutoInitEnabled = false
        }
    }

    /**
     * Log current permissions
     */
    fun logPermissions(context: Context,bluetooth: String, notification: String, photos: String) {
        val params = mutableMapOf<String, Any?>()
        params["bluetooth"] = bluetooth
        params["notification"] = notification
        params["photos"] = photos

        // Until the first privacy policy prompt is settled, the event is stored in
        // AnalyticsLogStore under its name instead of being sent.
        if (WeldevikPreferences.shared.isFirstTimePrivacyPolicy()) {
            AnalyticsLogStore.shared
                .addLogEntry(
                    context, "APP_PERMISSIONS", params
                )
        } else {
            sendEvent(AnalyticsEvent.APP_PERMISSIONS, params)
        }

    }
    /**
     * Log app settings
     */
    fun logAppSettings(context: Context,printMode: String) {
        val params = mutableMapOf<String, Any?>()
        params["print_mode"] = printMode
        if (WeldevikPreferences.shared.isFirstTimePrivacyPolicy()){
            AnalyticsLogStore.shared.addLogEntry(
                context,"APP_SETTINGS",params
            )
        }else{
            sendEvent(AnalyticsEvent.APP_SETTINGS, params)
        }

    }
    /**
     * Log app startup information
     */
    fun logAppStart(
        context: Context,
        startType: String,
        startTypeDetail: String?,
        firebaseId: String,
        fcmTokens: Array<String>?
    ) {
        val params = mutableMapOf<String, Any?>()
        params["start_type"] = startType
        startTypeDetail?.let { params["start_type_detail"] = it }
        params["fb_install_id"] = firebaseId

        if (fcmTokens != null) {
            // Tokens are numbered from 1, so two tokens give fcm_token_1 and fcm_token_2.
            for ((index, token) in fcmTokens.withIndex()) {
                params["fcm_token_${index + 1}"] = token
            }
        }
        if (WeldevikPreferences.shared.isFirstTimePrivacyPolicy()) {
            AnalyticsLogStore.shared.addLogEntry(
                context, "APP_START", params
            )
        } else {
            sendEvent(AnalyticsEvent.APP_START, params)
        }

    }

    fun logCameraImageTransfer(model: CameraImageTransferModel) {
        val params = mapOf(
            "device_id" to model.deviceId,
            "image_id" to model.imageId,
            "shooting_datetime" to model.shootingDate,
            "flash" to model.flash,
            "exposure" to model.exposure,
            "lens_effect" to model.lensEffect,
            "lens_effect_intensity" to model.lensEffectIntensity,
            "film_effect" to model.filmEffect,
            "film_style" to model.filmStyle,
            "multi_exposure" to model.multiExposure,
            "macro" to model.macro,
            "lens_type" to model.lensType,
            "white_balance" to model.whiteBalance
        )
        sendEvent(AnalyticsEvent.CAMERA_IMAGE_TRANSFER, params)
    }

    /**
     * Log print failure
     */
    fun logPrintFailure(
        type: PrintPreviewType?,
        errorCode: String,
    ) {
        // A null type is logged as a direct print.
        val function = type?.value ?: PrintPreviewType.DIRECT_PRINT.value
        val params = mapOf(
            "function" to function,
            "device_id" to WeldevikPreferences.shared.lastConnectedCamera,
            "error_code" to errorCode
        )
          sendEvent(AnalyticsEvent.PRINT_FAILURE, params)
    }


    /**
     * Log print history save event
     */
    fun logPrintHistorySave(info : ImageInfo) {
        val params = buildMap<String, Any?> {
            // Only non-null fields are added, so the number of keys in the event varies from image
            // to image.
            put("image_id", info.imageId)
            if (info.imageSource != null) {
                put("image_source", info.imageSource)
            }
            info.bgType?.let { put("bg_type", it) }
            info.bgColor?.let { put("bg_color", it) }
            info.zoom?.let { put("bg_image_zoom", it.toInt()) }
            info.rotation?.let { put("bg_image_rotation", it.toInt()) }
            info.filterType?.let { put("bg_image_filter", it) }
            info.brightness?.let { put("bg_image_correction_brt", it.toInt()) }
            info.contrast?.let { put("bg_image_correction_con", it.toInt()) }
            info.saturation?.let { put("bg_image_correction_sat", it.toInt()) }
            info.blur?.let { put("bg_image_correction_blur", it.toInt()) }
            info.textDecorationColor?.let { put("text_decoration_color", it) }
            info.textDecorationType?.let { put("text_decoration_type", it) }
        }
          sendEvent(AnalyticsEvent.PRINT_HISTORY_SAVE, params)
    }

    /**
     * Log print history send up event
     */
    fun logPrintHistorySendUp(imageId: String, imageSource: String) {
        val params = mapOf(
            "image_id" to imageId,
            "image_source" to imageSource
        )
        sendEvent(AnalyticsEvent.PRINT_HISTORY_SEND_UP, params)
    }

    /**
     * Log print history share event
     */
    fun logPrintHistoryShare(shareAppId: String, postId: String?) {
        // This logs only while currentImage is set and clears it afterwards, so a second share
        // with no new image logs nothing.
        currentImage?.let { info ->
            val params = mapOf(
                "image_id" to (info.imageId ?: ""),
                "image_source" to (info.imageSource ?: ""),
                "share_app_id" to shareAppId,
                "bg_type" to (info.bgType ?: "color"),
                "bg_color" to (info.bgColor ?: "color_01"),
                "bg_image_zoom" to (info.zoom?.toInt() ?: 0),
                "bg_image_rotation" to (info.rotation?.toInt() ?: 50),
                "bg_image_filter" to (info.filterType ?: "off"),
                "bg_image_correction_brt" to (info.brightness?.toInt() ?: 50),
                "bg_image_correction_con" to (info.contrast?.toInt() ?: 50),
                "bg_image_correction_sat" to (info.saturation?.toInt() ?: 50),
                "bg_image_correction_blur" to (info.blur?.toInt() ?: 0),
                "text_decoration_color" to (info.textDecorationColor ?: TextColor.BLACK),
                "text_decoration_type" to (info.textDecorationType
                    ?: TemplatesType.TEMPLATE_NONE.textDecorationId),
                "post_id" to (postId ?: "")
            )
            sendEvent(AnalyticsEvent.PRINT_HISTORY_SHARE, params)
            currentImage = null // Reset after logging
        }
    }
    /**
     * Log print image ML_Kit
     */
    fun logPrintImageMlKit(context: Context,model: PrintImageMLKitLogModel) {

        val bitmapImage = model.bitmapImage
        // ML Kit starts from its content provider; where that has not run yet, it starts here.
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(context.applicationContext)
        val inputImage = InputImage.fromBitmap(bitmapImage, 0)

        // Routing by retry count: 0 goes to eventQueue, anything up to 20 goes to retryQueue, and
        // above 20 the model is not logged at all. Both queues then hand over to the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            // The number of earlier requests in the burst is this request's retry count.
            val retryCount = pendingMlKitLogs.getAndIncrement()
            if (retryCount == 0) {
                eventQueue(model)
            } else {
                if (retryCount <= 20)
                    retryQueue(model)
            }
        }

    }

    /**
     * Log sns gallery mypage save
     */
    fun logDorreMexMypageSave(model : DorreMexLogModel) {
        val params = mapOf(
            "post_id" to model.postId,
            "exposure" to model.exposure,
            "lens_effect" to model.lensEffect,
            "lens_effect_intensity" to model.lensEffectIntensity,
            "film_effect" to model.filmEffect,
            "white_balance" to model.whiteBalance,
            "film_style" to (model.filmStyle?.toString() ?: "")
        )

           sendEvent(AnalyticsEvent.SNS_GALLERY_MYPAGE_SAVE, params)
    }

    fun logSettingsInfoOpenLink(
        title: String?,
        date: Date,
        eventType: String?,
        campaignId: String?,
        url: String
    ) {
        // The URL is cut to its first 100 characters, so a 150-character URL is sent as its first
        // 100.
        val truncatedUrl = if (url.length > 100) url.substring(0, 100) else url

        val params = mapOf(
            "title" to (title ?: ""),
            "received_date" to (CustomDateUtils.getFormattedDate(date,"yyyyMMdd") ?: ""),
            "event_type" to (eventType ?: ""),
            "campaign_id" to (campaignId ?: ""),
            "url" to truncatedUrl
        )
        sendEvent(AnalyticsEvent.SETTINGS_INFO_OPEN_LINK, params)
    }



    /**
     * Centralized event sending
     */
    fun sendEvent(
        event: AnalyticsEvent,
        params: Map<String, Any?>?
    ) {
        val analytics = firebaseHolder.firebaseAnalytics
        if (analytics != null) {
            val bundle = if (params != null) {
                Bundle().apply {
                    for ((key, value) in params) {
                        // Order matters here: boxed Int, Long, Double, Float, String and Boolean
                        // are all Serializable, so the typed puts must come before the
                        // Serializable case. A null value is left out of the bundle.
                        when (value) {
                            null -> {}
                            is Int -> putInt(key, value)
                            is Long -> putLong(key, value)
                            is Double -> putDouble(key, value)
                            is Float -> putFloat(key, value)
                            is String -> putString(key, value)
                            is Boolean -> putBoolean(key, value)
                            is Serializable -> putSerializable(key, value)
                            else -> throw IllegalArgumentException(
                                "Unsupported value type ${value!!.javaClass} for key: $key"
                            )
                        }
                    }
                }
            } else {
                null
            }
            analytics.logEvent(event.eventName, bundle)
        }
        // PostHog receives the event only when it is enabled and not opted out. This is
        // independent of whether Firebase logged it.
        if (posthogHolder.enabled) {
            if (!PostHog.isOptOut()) {
                // The unchecked cast lets null values in params through to PostHog unchanged.
                @Suppress("UNCHECKED_CAST")
                PostHog.capture(
                    event = event.eventName,
                    properties = params as Map<String, Any>?,
                    userProperties = posthogHolder.superProperties
                )
            }
        }

        // Every event is written to logcat at error level, including its parameters.
        Log.e("Weldevik_Analytics", " $event : $params")

    }

    /** Same as sendEvent. */
    fun logEvent(event: AnalyticsEvent, params: Map<String, Any?>?) {
        sendEvent(event, params)
    }

    /** A failed camera connection: sends BT_CONNECT_FAILURE with the code under "error_code". */
    @JvmField
    val connectionErrorHandler = BluetoothErrorLambda(this, 0)

    /** The end of a camera session: sends BT_DISCONNECT with the cause's value under "cause". */
    @JvmField
    val onDisconnect = BluetoothErrorLambda(this, 1)

    /** Same as logPrintHistorySave: the image was saved to the gallery. */
    fun logImageInfo(info: ImageInfo) {
        logPrintHistorySave(info)
    }

    /** Same as logPrintFailure. */
    fun logPrintError(type: PrintPreviewType?, errorCode: String) {
        logPrintFailure(type, errorCode)
    }

    /** Same as logPrintHistoryShare: the app the user picked in the share sheet. */
    fun trackShareTarget(shareAppId: String, postId: String?) {
        logPrintHistoryShare(shareAppId, postId)
    }

    /** A new region can change which analytics services may collect, so consent is applied again. */
    fun onRegionChanged(context: Context) {
        applyAnalyticsConsent(context)
    }

}
