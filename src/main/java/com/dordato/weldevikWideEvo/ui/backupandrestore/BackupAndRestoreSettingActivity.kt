/*
 * Shows a settings screen with a backup row, a restore row and a cancel button, built from a
 * data-bound layout in onCreate. Both rows use the same click-handler class and share one slide-in
 * transition. The integer 0 marks the backup row and 1 marks the restore row. Closing by the
 * cancel button or by swipe goes through the overridden finish. The companion start opens the
 * screen with the matching entry animation.
 */
package com.dordato.weldevikWideEvo.ui.backupandrestore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.databinding.DataBindingUtil
import app.backuprestore.BackupRestoreClickHandler
import app.binding.BackupAndRestoreSettingBinding
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.utils.ViewExtensions
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import com.dordato.weldevikWideEvo.utils.touchutils.ViewSwipeHelper
import app.main.BaseActivity

class BackupAndRestoreSettingActivity : BaseActivity() {

    /**
     * Assigned in onCreate; because the property is lateinit, any access before that throws.
     */
    lateinit var backupAndRestoreSettingBinding: BackupAndRestoreSettingBinding

    val swipeHelper = ViewSwipeHelper(this)

    /**
     * Calling animateInFromLeft after super.finish adds the exit animation to every close path
     * that ends here, including the cancel button and the swipe.
     */
    override fun finish() {
        super.finish()
        animateInFromLeft()
    }

    /**
     * Registered in a field initializer so registration happens before the activity starts, as the
     * result API requires; the result callback is empty.
     */
    val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent and left unattached, since setContentView below installs the
        // root.
        backupAndRestoreSettingBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_backup_and_restore_setting,
            null,
            false
        )
        setContentView(backupAndRestoreSettingBinding.root)
        setupTopBar(
            backupAndRestoreSettingBinding.layoutTopBar,
            R.drawable.header_ic_back,
            R.string.backup_transfer
        )
        ViewExtensions.gone(backupAndRestoreSettingBinding.toolbarDivider)

        val transitionOptions = ActivityOptionsCompat.makeCustomAnimation(
            this,
            R.anim.enter_from_right,
            R.anim.exit_from_left
        )
        // A swipe on the container calls finish; the second callback does nothing.
        swipeHelper.setOnSwipeListener(
            listOf(backupAndRestoreSettingBinding.swipeContainer to true),
            ::finish,
            {}
        )
        backupAndRestoreSettingBinding.backupContainer.setSafeOnClickListener(
            BackupRestoreClickHandler(this, transitionOptions, 0)
        )
        backupAndRestoreSettingBinding.restoreContainer.setSafeOnClickListener(
            BackupRestoreClickHandler(
                this,
                transitionOptions,
                1
            )
        )
        backupAndRestoreSettingBinding.buttonCancel.setSafeOnClickListener {
            finish()
        }

        ViewExtensions.setPressedStateProperty(
            backupAndRestoreSettingBinding.backupContainer,
            backupAndRestoreSettingBinding.restoreContainer,
            backupAndRestoreSettingBinding.buttonCancel
        )
    }

    companion object {
        /** Opens the screen, sliding in from the right. */
        fun start(context: Context) {
            val options = ActivityOptionsCompat.makeCustomAnimation(
                context, R.anim.enter_from_right, R.anim.exit_from_left
            )
            context.startActivity(Intent(context, BackupAndRestoreSettingActivity::class.java), options.toBundle())
        }

    }
}
