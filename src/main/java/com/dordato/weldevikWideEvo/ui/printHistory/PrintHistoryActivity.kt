/*
 * Lists print history in a two-column grid whose spacing scales with screen width. onCreate
 * observes PrintHistoryViewModel's historyLiveData, passes each value to PrintHistoryLoadedHandler
 * and requests a first fetch. Refetches come from a local broadcast and from
 * AutoTransferImageReceivedEvent. Both hooks are set up in onCreate and released in onDestroy.
 * Back presses and the toolbar end button both call the overridden finish.
 */
package com.dordato.weldevikWideEvo.ui.printHistory

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.PrintHistoryAdapter
import com.dordato.weldevikWideEvo.db.entity.PrintHistory
import app.main.BaseActivity
import com.elsadex.weldevikWideEvo.R
import com.elsadex.weldevikWideEvo.databinding.ActivityPrintHistoryBinding
import com.dordato.weldevikWideEvo.utils.ViewExtensions
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import disposables.Disposables
import app.event.AutoTransferImageReceivedEvent
import app.event.EventConstants
import app.favorites.ItemSpacingDecoration
import io.reactivex.disposables.Disposable as DisposableHolder
import printhistory.MatrixHolder
import printhistory.PrintHistoryViewModel
import printhistory.PrintHistoryLoadedHandler
import app.binding.RecyclerBinding
import android.app.Activity
import scheduler.SchedulerHolder

class PrintHistoryActivity: BaseActivity() {
    override fun finish() {
        super.finish()
        animateInFromLeft()
    }

    lateinit var printHistoryViewModel: PrintHistoryViewModel
    lateinit var binding: RecyclerBinding
    private var historySubscription: DisposableHolder? = null
    /**
     * Any broadcast refetches, whatever its extras. printHistoryViewModel is assigned in onCreate
     * before this receiver is registered, so the lateinit is set whenever onReceive runs.
     */
    private val historyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            printHistoryViewModel.fetchHistory()
        }
    }
    private var columnSpacing: Int = 0

    companion object {
        /** Opens the print history list from another screen. */
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, PrintHistoryActivity::class.java))
        }
    }

    lateinit var historyAdapter : PrintHistoryAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrintHistoryBinding.inflate(layoutInflater) as RecyclerBinding
        setContentView(binding.root)
        printHistoryViewModel = ViewModelProvider(this).get(PrintHistoryViewModel::class.java)

        // On a 1080-pixel-wide screen the spacing is (0.0124 × 1080).toInt() = 13 pixels, with the
        // fraction truncated.
        val screenWidth = resources.displayMetrics.widthPixels

        // 1.24% of screen width as spacing
        val spacing = (0.0124f * screenWidth).toInt()
        // gone() acts on this RecyclerView, the receiver from apply, so the grid starts hidden.
        // The decoration's column count must match the layout manager's 2.
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@PrintHistoryActivity, 2)

            addItemDecoration(ItemSpacingDecoration(spacing, 2))
            with(ViewExtensions) {
                gone()
            }
        }

        // The observer is tied to this activity's lifecycle. A new PrintHistoryLoadedHandler is
        // built for each update.
        printHistoryViewModel.historyLiveData.observe(this) { history ->
            // The fetch always posts an ArrayList of PrintHistory; the loaded handler shows the
            // list, or the empty text when there is none.
            PrintHistoryLoadedHandler(this, 0).invoke(history)
        }
        printHistoryViewModel.fetchHistory()
        LocalBroadcastManager.getInstance(this).registerReceiver(
            historyReceiver, IntentFilter("PRINT_HISTORY_BROADCAST_RECEIVER_NAME")
        )
        // postponeEnterTransition holds the enter transition until startPostponedEnterTransition
        // is called.
        ActivityCompat.setEnterSharedElementCallback(this, MatrixHolder(this))
        postponeEnterTransition()

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })


        setupTopBar(
            binding.toolbar,
            R.drawable.header_ic_back,
            R.string.print_history_title
        )
        binding.toolbar.ivTopBarEnd3.setSafeOnClickListener {
            finish()
        }
        // Every image received from the camera, whatever its content, triggers a refetch.
        historySubscription = EventConstants.dispatcher
            .filter { event -> event is AutoTransferImageReceivedEvent }
            .map {event -> event as AutoTransferImageReceivedEvent}
            .subscribeOn(SchedulerHolder.getScheduler())
            .subscribe {
                // The cast in map cannot fail because filter kept only
                // AutoTransferImageReceivedEvent. The event's content is not read.
                printHistoryViewModel.fetchHistory()
            }
    }

    /**
     * Releasing both here stops a destroyed instance from still receiving broadcasts and events.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(historyReceiver)
        historySubscription?.let { Disposables.dispose(it) }
    }
}
