package app.filters

import android.content.Context
import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.binding.SnsCardBaseBinding
import com.elsadex.weldevikWideEvo.R
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher
import app.dorremex.DorreMexFragmentHolder
import com.dordato.weldevikWideEvo.ui.sns.detail.DorviLixDetailActivity
import com.dordato.weldevikWideEvo.utils.MelsaRixIdentifier
import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSPostData
import com.dordato.weldevikWideEvo.utils.FileSaveUtil
import com.dordato.weldevikWideEvo.utils.LocalDirectory
import java.io.File

/**
 * Grid of SNS posts (gallery and profile tabs): one card per post (item_sns_gallery_postcard_new),
 * its picture loaded from the post's stored image URL, and its import count. A long press opens
 * the post's detail; a tap goes through ClickDispatcher to [listener], a DorreMexFragmentHolder
 * that knows the tab and the hosting fragment. [items] is replaced when new posts arrive.
 */
class DorreMexAdapter(
    private val context: Context,
    @JvmField var items: ArrayList<Any?>,
    /** True for the profile tabs, as the callers pass it; each card keeps its layout's size, so nothing reads it. */
    private val twoColumns: Boolean,
    @JvmField val listener: Any
) : RecyclerView.Adapter<DorreMexAdapter.PostHolder>() {

    class PostHolder(val card: SnsCardBaseBinding) : RecyclerView.ViewHolder(card.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostHolder {
        return PostHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_sns_gallery_postcard_new, parent, false))
    }

    override fun onBindViewHolder(holder: PostHolder, position: Int) {
        val post = items[position] as SNSPostData
        // a post kept on the phone (profile tabs) has no image URL: its picture is in the SNS gallery folder
        val kept = File(FileSaveUtil.getLocalDirectory(context, LocalDirectory.SNS_GALLERY_DIR), post.uid + ".jpg")
        val url: String? = post.postedBlobImageUrl ?: if (kept.isFile) kept.path else post.postedIgImageUrl
        holder.card.card.loadDorviLix(url)
        holder.card.card.rotation = (post.rotation ?: 0).toFloat()
        holder.card.importCountText.text = (post.importCount ?: 0).toString()
        val onTap = ClickDispatcher(position, 0, this)
        holder.itemView.setOnClickListener { onTap.invoke(it) }
        // A long press opens the post's detail screen.
        val opener = if ((listener as DorreMexFragmentHolder).tabIndex == 0) MelsaRixIdentifier.SNS_GALLERY_SCREEN
        else MelsaRixIdentifier.SNS_PROFILE_SCREEN
        holder.itemView.setOnLongClickListener {
            DorviLixDetailActivity.start(context, post, opener)
            true
        }
    }
}
