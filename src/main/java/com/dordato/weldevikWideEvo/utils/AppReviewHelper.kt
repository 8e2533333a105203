/*
 * Prompts for a Google Play in-app review once per image category, after that category holds 30
 * images. handleInAppReview skips the CN region and reads the three image lists from the database
 * holder on an IO coroutine. It then picks the first qualifying category whose preference flag is
 * unset and sets that flag. After that, configureReviewManager creates the ReviewManager,
 * launchReview requests a ReviewInfo, and launchReviewFlow shows the dialog. One shared instance
 * holds the manager.
 */
package com.dordato.weldevikWideEvo.utils

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import app.util3.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Single instance, reachable only through shared.
 */
class AppReviewHelper private constructor() {

    /**
     * Set only by configureReviewManager, which must run before launchReview reads it.
     */
    private lateinit var reviewManager: ReviewManager

    companion object {
        val shared: AppReviewHelper by lazy { HOLDER.INSTANCE }
    }

    object HOLDER {
        val INSTANCE = AppReviewHelper()
    }

    // Configure the ReviewManager with an application context
    private fun configureReviewManager(context: Context) {
        reviewManager = ReviewManagerFactory.create(context)
        launchReview(context) // Automatically launch after configuring
    }

    // Launch the review flow
    private fun launchReview(context: Context) {
        val request = reviewManager.requestReviewFlow() // Request a ReviewInfo object
        // The request completes asynchronously; only a successful result moves on to showing the
        // flow.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                launchReviewFlow(context, reviewManager, reviewInfo!!)
            } else {
                val errorCode = (task.exception as ReviewException).errorCode
            }
        }
    }

    // Launch the review flow using the provided ReviewInfo
    private fun launchReviewFlow(context: Context, b_: ReviewManager, reviewInfo: ReviewInfo) {
        // The cast means the passed context must be an Activity.
        b_.launchReviewFlow(context as Activity, reviewInfo).addOnCompleteListener { _ ->
            // The review flow has finished
        }
    }

    fun handleInAppReview(context: Context) {
        if (WeldevikPreferences.shared.selectedRegion != RegionType.CN) {
            // The database reads run off the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                val galleryData = AppContainer.getDatabaseHolder()
                // Index 0 pairs with the LantaNia flag, 2 with ElsaTec and 1 with
                // RemoteTransfer below.
                val cImageCount = galleryData.getImages(0)
                val cImageCount1 = AppContainer.getDatabaseHolder().getImages(1)
                val cImageCount2 = AppContainer.getDatabaseHolder().getImages(2)
                // Ask for a review once per feature after 30 entries
                if(cImageCount.size >= 30 && !WeldevikPreferences.shared.isInAppReviewShownLantaNia) {
                    WeldevikPreferences.shared.isInAppReviewShownLantaNia = true
                    configureReviewManager(context)
                    return@launch
                } else if(cImageCount2.size >= 30 && !WeldevikPreferences.shared.isInAppReviewShownElsaTec) {
                    WeldevikPreferences.shared.isInAppReviewShownElsaTec = true
                    configureReviewManager(context)
                    return@launch
                } else if(cImageCount1.size >= 30) {
                    if(!WeldevikPreferences.shared.isInAppReviewShownRemoteTransfer) {
                        WeldevikPreferences.shared.isInAppReviewShownRemoteTransfer = true
                        configureReviewManager(context)
                    }
                    return@launch
                }
            }
        }
    }
}
