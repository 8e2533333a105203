/*
 * Shows a paged walkthrough whose contents are chosen by an integer type taken from the launching
 * intent, with the startup walkthrough as the default. onCreate inflates the layout and loads the
 * list for that type. It then fills the title and description for the first entry, sets the pager
 * adapter and page listener, and draws the page dots. The back button and the close icon both go
 * through one dispatcher callback, which either just finishes or calls completeWalkthrough to save
 * progress for the type before finishing. binding and walkthroughContents are set in onCreate and
 * must be in place before showPage or updatePageIndicator runs.
 */
package com.dordato.weldevikWideEvo.ui.startup.walkthrough

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import app.binding.ViewPagerPanelBaseBinding
import app.clicks.ClickHandler
import app.main.BaseActivity
import app.walkthrough.WalkthroughPageListener
import app.walkthrough.WalkthroughPagerAdapter
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.models.WalkthroughModel
import com.dordato.weldevikWideEvo.models.WalkthroughType
import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity
import com.dordato.weldevikWideEvo.utils.Helper
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.StartupScreen
import com.dordato.weldevikWideEvo.utils.ViewExtensions
import com.dordato.weldevikWideEvo.utils.language.localized
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener

class WalkThroughScreenActivity : BaseActivity() {

    /**
     * Set only in onCreate; showPage and updatePageIndicator dereference it, so calling them
     * earlier throws.
     */
    lateinit var binding: ViewPagerPanelBaseBinding
    /**
     * Read by the back callback: when true, back only finishes; when false, back runs
     * completeWalkthrough and saves the completion state.
     */
    @JvmField
    var walkthroughSeen= false
    @JvmField
    var walkThroughType: Int = WalkthroughType.STARTUP.value
    @JvmField
    var walkthroughContents: List<WalkthroughModel> = listOf()
    companion object {
        const val DEFAULT_POSITION = 0

        /** Opens the first-run walkthrough (STARTUP type, the default when no type is given). */
        fun start(context: Context) {
            val intent = Intent(context, WalkThroughScreenActivity::class.java)
            intent.putExtra("walkThroughType", WalkthroughType.STARTUP.value)
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ViewPagerPanelBaseBinding =
            ViewPagerPanelBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.navigationBarColor = ContextCompat.getColor(this,R.color.main_bg)
        binding.also {
            this.binding = it
        }
        walkThroughType = intent.getIntExtra("walkThroughType", WalkthroughType.STARTUP.value)
        walkthroughContents = WalkthroughType.getWalkthroughContents(walkThroughType)
        // showPage indexes the list directly, so an empty list would throw
        // IndexOutOfBoundsException without this check.
        if (walkthroughContents.isNotEmpty()) {
            showPage(DEFAULT_POSITION)
        }
        // The print-history walkthrough hides its title and moves the description down with a
        // fixed top margin to fill the gap.
        if (walkThroughType==WalkthroughType.PRINT_HISTORY.value){
            ViewExtensions.gone(binding.tvWalkThroughTitle)
            val layoutParams = (binding.textWalkThroughDescription.layoutParams as ViewGroup.MarginLayoutParams).apply { topMargin = Helper.toDp(22) }
            binding.textWalkThroughDescription.layoutParams = layoutParams
            binding.subtitleText.text = localized(R.string.print_history_walkthrough_screen_hint,this)
        }else{
            binding.subtitleText.text = localized(R.string.operation_walkthrough_screen_hint,this)
        }

        binding.panelPager.adapter = WalkthroughPagerAdapter(this)
        // updatePageIndicator takes a 1-based page number, so position 0 is passed as 1.
        updatePageIndicator(DEFAULT_POSITION + 1)
        binding.actionButton.setBackgroundResource(R.drawable.bg_rounded_box_green_bordered_fill_dark)

        binding.panelPager.addOnPageChangeListener(WalkthroughPageListener(this))

        with(binding.ivClose) {
            setSafeOnClickListener {
                // Goes through the dispatcher, so the close icon runs the same callback as the
                // system back button.
                onBackPressed()
            }
        }
        binding.actionButton.setOnClickListener(ClickHandler(this,5,binding))

        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(
                true // default to enabled
            ) {
                override fun handleOnBackPressed() {
                    if (walkthroughSeen) finish() else completeWalkthrough()
                }
            })
    }

    /**
     * Each walkthrough type has its own completion step, and both branches then reach finish().
     * STARTUP saves TOP as the startup screen and opens the top screen. PRINT_HISTORY only sets
     * its completion flag. Any other type just finishes.
     */
    fun completeWalkthrough() {
        if (walkThroughType == WalkthroughType.STARTUP.value) {
            WeldevikPreferences.shared.currentStartupScreen = StartupScreen.TOP
            TopScreenActivity.start(this)
        }
        if (walkThroughType == WalkthroughType.PRINT_HISTORY.value) {
            WeldevikPreferences.shared.isPrintHistoryWalkthroughCompleted = true
        }
        finish()
    }

    /**
     * Removes all dots and rebuilds one per content entry on every call, so repeated calls never
     * stack up dots.
     */
    fun updatePageIndicator(currentPage: Int) {
        binding.tabBar.removeAllViews()
        for (position in walkthroughContents.indices) {
            // Compares the 0-based index with the 1-based page. For example, with 3 entries and
            // currentPage 2, index 1 becomes a 26dp dot with the number-2 background and indices 0
            // and 2 stay 6dp.
            val isSeletedPage = (position == currentPage - 1)
            val pageImage = ImageView(this)
            pageImage.setImageResource(R.drawable.exp_img_point)
            val dp: Int = Helper.dpToPx(6f)
            val pinWidth: Int = if (isSeletedPage) Helper.dpToPx(26f) else dp
            val layoutParams = ViewGroup.MarginLayoutParams(pinWidth, pinWidth)
            val gap = Helper.dpToPx(5f)
            layoutParams.setMargins(gap, 0, gap, 0)
            pageImage.layoutParams = layoutParams
            binding.tabBar.addView(pageImage)
            if (isSeletedPage) {
                // Only pages 1 to 4 have a numbered background; for a higher page the large dot
                // gets no background.
                when (currentPage) {
                    1 -> pageImage.setBackgroundResource(R.drawable.exp_img_number_1)
                    2 -> pageImage.setBackgroundResource(R.drawable.exp_img_number_2)
                    3 -> pageImage.setBackgroundResource(R.drawable.exp_img_number_3)
                    4 -> pageImage.setBackgroundResource(R.drawable.exp_img_number_4)
                }
            } else {
                pageImage.setImageResource(R.drawable.exp_img_point)
            }
        }
    }

    /**
     * position must be a valid index into walkthroughContents; heading goes to the title view and
     * description to the description view.
     */
    fun showPage(position: Int) {
            showTextOnView(binding.tvWalkThroughTitle,walkthroughContents[position].heading)
            showTextOnView(binding.textWalkThroughDescription,walkthroughContents[position].description)
    }

}
