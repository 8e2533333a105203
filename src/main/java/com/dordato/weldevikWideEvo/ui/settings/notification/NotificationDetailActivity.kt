/*
 * Shows one notification whose entity arrives in the intent under "NOTIFICATION_DATA". It logs a
 * view event built from the entity, then fills in the heading date, the title, the body, an
 * optional button label and an optional image. Post-approved notifications show fixed localized
 * texts in place of their stored title and content. The close button and the swipe both go through
 * the overridden navigateToMain.
 */
package com.dordato.weldevikWideEvo.ui.settings.notification

import android.os.Build
import android.os.Bundle
import app.binding.ActionSheetBaseBinding
import app.main.BaseActivity
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dordato.weldevikWideEvo.db.entity.NotificationEntity
import com.dordato.weldevikWideEvo.utils.CustomDateUtils
import com.dordato.weldevikWideEvo.utils.PushNotificationType
import com.dordato.weldevikWideEvo.utils.ViewExtensions
import com.dordato.weldevikWideEvo.utils.language.localized
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import com.dordato.weldevikWideEvo.utils.touchutils.setupActivitySwipeDetection
import unnamed.ActionDispatcher

class NotificationDetailActivity : BaseActivity() {

    lateinit var notificationEntity: NotificationEntity
    lateinit var binding: ActionSheetBaseBinding

    override fun finish() {
        super.finish()
        animateInFromLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActionSheetBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // From Tiramisu on, the typed lookup is used. On both paths a missing extra throws, so
        // callers must put the entity under this key.
        notificationEntity =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.getSerializableExtra("NOTIFICATION_DATA", NotificationEntity::class.java)!!
            else
                intent.getSerializableExtra("NOTIFICATION_DATA") as NotificationEntity

        // Null text fields are sent as empty strings, and the received date is sent as yyyyMMdd,
        // or empty if the formatter returns null.
        AnalyticsLogger.shared.sendEvent(
            AnalyticsEvent.SETTINGS_INFO_VIEW,
            mapOf(
                "title" to notificationEntity.title.orEmpty(),
                "received_date" to (CustomDateUtils.getFormattedDate(notificationEntity.date, "yyyyMMdd") ?: ""),
                "event_type" to notificationEntity.eventType.orEmpty(),
                "campaign_id" to notificationEntity.customCampaignId.orEmpty()
            )
        )
        binding.btnClose.setSafeOnClickListener {
            this.navigateToMain()
        }
        // Top bar
        val layout = binding.layoutTopBar
        setupTopBar(layout, startIcon = com.elsadex.weldevikWideEvo.R.drawable.header_ic_back, title = com.elsadex.weldevikWideEvo.R.string.notification_title)

        val postApprovedText = PushNotificationType.POST_APPROVED.value
        // The type is compared with the string value of POST_APPROVED, not with the enum itself.
        val isPostApproved = notificationEntity.notificationType == postApprovedText

        with(binding){

            if (isPostApproved) {
                footnoteText.text = localized(com.elsadex.weldevikWideEvo.R.string.post_approved_title, this@NotificationDetailActivity)
                subtitleText.text = localized(com.elsadex.weldevikWideEvo.R.string.post_approved_description, this@NotificationDetailActivity)
            } else {
                footnoteText.text = notificationEntity.title
                subtitleText.text = notificationEntity.content
            }
            // The heading shows the date as yyyy/MM/dd HH:mm, for example 2020/01/31 09:05, or
            // stays empty when formatting returns null.
            headingText.text = CustomDateUtils.getFormattedDate(notificationEntity.date, "yyyy/MM/dd HH:mm") ?: ""
        }

        this@NotificationDetailActivity.apply {
            notificationEntity.buttonTitle?.let {
                // The label is posted, so it is set later from the view's queue after the rest of
                // onCreate has run, including setPressedStateProperty; without a buttonTitle the
                // layout's own text stays.
                binding.btnClose.post {
                    binding.btnClose.text = it
                }
            }
            // With a URL, Glide loads the image and keeps every cached form on disk; without one,
            // the image view is set to gone so it takes no space.
            notificationEntity.imageUrl?.let { path ->
                Glide.with(this)
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.imgPushNotification)
            } ?: run {
                ViewExtensions.gone(binding.imgPushNotification)
            }
            ViewExtensions.setPressedStateProperty(binding.btnClose)
        }
        setupActivitySwipeDetection({
            this.navigateToMain()
        })
    }

    /**
     * The button and the swipe: the notification's link opens in the browser, or without one the
     * screen closes (ActionDispatcher kind 11).
     */
    override fun navigateToMain() {
        ActionDispatcher(11, this).invoke(binding.btnClose)
    }

    companion object {
        internal const val defaultValue = 0
    }
}
