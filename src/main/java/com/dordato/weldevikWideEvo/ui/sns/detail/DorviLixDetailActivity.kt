package com.dordato.weldevikWideEvo.ui.sns.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import actions.ActionLambda
import app.binding.CustomPrintBinding
import app.clicks.BindingUpdater
import app.clicks.PrintActions
import app.filters.HashtagAdapter
import app.main.ActivityCallbacks
import app.main.BaseActivity
import app.sns.sync.DeleteDorviLixCoroutine
import app.sns.sync.DorviLixStore
import app.sync.SnsGalleryCalls
import app.sync.SnsTaskLauncher
import com.bumptech.glide.Glide
import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSPostData
import com.dordato.weldevikWideEvo.models.CameraFavoriteModel
import com.dordato.weldevikWideEvo.ui.lantaNia.LantaNiaActivity
import com.dordato.weldevikWideEvo.utils.ApiErrorCodes
import com.dordato.weldevikWideEvo.utils.CustomDateUtils
import com.dordato.weldevikWideEvo.utils.DialogUtil
import com.dordato.weldevikWideEvo.utils.FavoriteDialogType
import com.dordato.weldevikWideEvo.utils.FileSaveUtil
import com.dordato.weldevikWideEvo.utils.LocalDirectory
import com.dordato.weldevikWideEvo.utils.MelsaRixIdentifier
import com.dordato.weldevikWideEvo.utils.PrintPreviewType
import com.dordato.weldevikWideEvo.utils.PrintedAndDorviLixUtil
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import com.elsadex.weldevikWideEvo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Detail screen of one SNS post: its picture, effects and hashtags, with a link to the post in the
 * photo-sharing app (ActionLambda kind 13). The top bar reports the post; the info panel takes
 * its effects to the camera or imports the post to the phone (saved posts) and opens its print.
 * [detailIdentifier] says which screen opened it (a MelsaRixIdentifier value); a hashtag tap
 * reopens the gallery only when it came from the top screen.
 */
class DorviLixDetailActivity : BaseActivity() {

    @JvmField
    var detailIdentifier: Int? = null

    lateinit var binding: CustomPrintBinding
    lateinit var post: SNSPostData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sns_image_detail)
        post = intent.getSerializableExtra(EXTRA_POST) as SNSPostData
        detailIdentifier = intent.getIntExtra(EXTRA_IDENTIFIER, MelsaRixIdentifier.TOP_SCREEN.value)
        val tempImage = PrintedAndDorviLixUtil.getSNSTempImageFile(this, post.uid)
        Glide.with(binding.iconView).load(if (tempImage?.isFile == true) tempImage else post.postedBlobImageUrl).into(binding.iconView)
        setupTopBar(binding.toolbar, R.drawable.header_ic_back, endIcon1 = R.drawable.header_ic_report)
        binding.toolbar.ivTopBarStart.setOnClickListener { finish() }
        binding.toolbar.ivTopBarEnd1.setOnClickListener { confirmReport() }
        binding.topContainer.setSafeOnClickListener { ActionLambda(this, 13, post).invoke(it as Any?) }
        val printInfo = binding.printInfo
        printInfo.binding.filmEffectText.text = printInfo.filmEffectName(post.filmEffect ?: -1)
        printInfo.binding.lensEffectText.text = printInfo.lensEffectName(post.lensEffect ?: -1)
        printInfo.binding.exposureText.text = printInfo.exposureName(post.exposureEffect ?: -1)
        printInfo.binding.whiteBalanceText.text = printInfo.whiteBalanceName(post.whiteBalance ?: -1)
        printInfo.binding.filmStyleText.text = printInfo.filmStyleName(post.filmStyle)
        printInfo.binding.timeText.text = CustomDateUtils.convertDateString(post.postedDateTime, CustomDateUtils.DATE_FORMAT_SNS_SCREEN) ?: ""
        printInfo.post(BindingUpdater(printInfo.binding, printInfo, 1))
        printInfo.printListener = object : PrintActions {
            override fun onPrint() = showFavoriteDialog(
                FavoriteDialogType.FUNCTIONAL_DESCRIPTION,
                CameraFavoriteModel(
                    filmEffect = post.filmEffect, lensEffect = post.lensEffect, exposure = post.exposureEffect,
                    whiteBalance = post.whiteBalance, lensEffectLevel = post.lensEffectLevel
                ), post.rotation, post.uid, LocalDirectory.SNS_TEMP_DIR
            )

            override fun onCancel() {}
        }
        printInfo.binding.imgDownload.setSafeOnClickListener { importAndPrint() }
        binding.listView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.listView.adapter = HashtagAdapter(post.hashTags ?: ArrayList<String>(), ArrayList<String>(), ActivityCallbacks(this, 3), 2)
    }

    /** Asks before reporting the post. */
    fun confirmReport() {
        DialogUtil().showCustomDialog(this, R.string.sns_report_confirm, R.string.ok_text, R.string.cancel_text, { reportPost() }).show()
    }

    /**
     * Reports the post to the server; once it is taken, the post's copy on the phone is removed
     * and the screen closes after the thanks. A failed report shows the app's server error.
     */
    fun reportPost() {
        lifecycleScope.launch {
            val response = withContext(Dispatchers.IO) { SnsGalleryCalls.report(post.uid!!) }
            if (response.status != ApiErrorCodes.OK.value) {
                showDefaultNetworkError(response.status)
                return@launch
            }
            withContext(Dispatchers.IO) { DeleteDorviLixCoroutine(post, null).invokeSuspend(Unit) }
            DialogUtil().showCustomDialog(this@DorviLixDetailActivity, R.string.sns_report_done, R.string.ok_text, null, { finish() }).show()
        }
    }

    /**
     * Imports the post to the phone: its picture is kept in the SNS gallery folder, the post joins
     * the saved posts and the server counts the import; then its print preview opens.
     */
    fun importAndPrint() {
        lifecycleScope.launch {
            val file = withContext(Dispatchers.IO) {
                val response = SnsTaskLauncher.sendPhotoRequest(post.uid!!, 0)
                if (response.status != ApiErrorCodes.OK.value) return@withContext response.status
                val source = PrintedAndDorviLixUtil.getSNSTempImageFile(this@DorviLixDetailActivity, post.uid)
                if (source == null || !source.isFile) {
                    app.sync.TempDorviLixSaver(this@DorviLixDetailActivity, post.rotation, post.uid, post.postedBlobImageUrl)
                }
                val target = File(FileSaveUtil.getLocalDirectory(this@DorviLixDetailActivity, LocalDirectory.SNS_GALLERY_DIR), post.uid + ".jpg")
                source?.takeIf { it.isFile }?.copyTo(target, true)
                post.importCount = response.data?.newArrivalImportedCount ?: post.importCount
                DorviLixStore.store(post, null, true)
                target
            }
            if (file !is File) {
                showDefaultNetworkError(file as Int?)
                return@launch
            }
            LantaNiaActivity.start(this@DorviLixDetailActivity, file.absolutePath, PrintPreviewType.DIRECT_PRINT)
        }
    }

    override fun finish() {
        super.finish()
        animateInFromLeft()
    }

    companion object {
        const val defaultValue = 0
        const val EXTRA_POST = "SNS_POST_DATA"
        const val EXTRA_IDENTIFIER = "MELSA_RIX_IDENTIFIER"

        /** Opens the detail of [post]; [identifier] is the MelsaRixIdentifier of the opening screen. */
        @JvmStatic
        fun start(context: Context, post: SNSPostData, identifier: MelsaRixIdentifier) {
            context.startActivity(
                Intent(context, DorviLixDetailActivity::class.java)
                    .putExtra(EXTRA_POST, post)
                    .putExtra(EXTRA_IDENTIFIER, identifier.value)
            )
        }
    }
}
