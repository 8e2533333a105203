package com.dordato.weldevikWideEvo.ui.settings.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.NotificationListBindingBase
import app.main.BaseActivity
import app.notifications.NotificationViewModel
import com.elsadex.weldevikWideEvo.R
import notification.NotificationItemClickListener
import notification.NotificationListAdapter
import unnamed.ActionDispatcher

/**
 * Lists the stored push notifications, newest first. Tapping one marks it as read and opens
 * NotificationDetailActivity (see the adapter's click handler).
 */
class NotificationListActivity : BaseActivity(), NotificationItemClickListener {

    lateinit var binding: NotificationListBindingBase
    lateinit var notificationViewModel: NotificationViewModel

    /** Rebuilt each time the stored list is delivered (ActionDispatcher kind 12). */
    @JvmField
    var notificationListAdapter: NotificationListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_notification_list, null, false)
        setContentView(binding.root)
        setupTopBar(binding.topBar, startIcon = R.drawable.header_ic_back, title = R.string.notification_title)

        notificationViewModel = ViewModelProvider(this)[NotificationViewModel::class.java]
        // Each delivered list logs the read/unread counts and gets a fresh adapter.
        val onList = ActionDispatcher(12, this)
        notificationViewModel.notifications.observe(this) { onList.invoke(it) }
    }

    /** Reloaded on every return, so rows read in the detail screen show as read. */
    override fun onResume() {
        super.onResume()
        notificationViewModel.load()
    }

    override fun finish() {
        super.finish()
        animateInFromLeft()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NotificationListActivity::class.java))
        }
    }
}
