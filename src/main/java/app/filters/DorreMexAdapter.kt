package app.filters

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher
import app.dorremex.DorreMexFragmentHolder
import com.dordato.weldevikWideEvo.ui.sns.detail.DorviLixDetailActivity
import com.dordato.weldevikWideEvo.utils.MelsaRixIdentifier
import com.bumptech.glide.Glide
import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSPostData
import com.dordato.weldevikWideEvo.utils.FileSaveUtil
import com.dordato.weldevikWideEvo.utils.LocalDirectory
import java.io.File

/**
 * Grid of SNS posts (gallery and profile tabs): one square image per post, loaded from the post's
 * stored image URL. A long press opens the post's detail; a tap goes through ClickDispatcher to [listener], a DorreMexFragmentHolder
 * that knows the tab and the hosting fragment. [items] is replaced when new posts arrive.
 */
class DorreMexAdapter(
    private val context: Context,
    @JvmField var items: ArrayList<Any?>,
    /** Whether the grid shows two columns of larger cells (profile tabs) instead of three. */
    private val twoColumns: Boolean,
    @JvmField val listener: Any
) : RecyclerView.Adapter<DorreMexAdapter.PostHolder>() {

    class PostHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostHolder {
        val imageView = ImageView(context)
        val size = parent.width / if (twoColumns) 2 else 3
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return PostHolder(imageView)
    }

    override fun onBindViewHolder(holder: PostHolder, position: Int) {
        val post = items[position] as SNSPostData
        // a post kept on the phone (profile tabs) has no image URL: its picture is in the SNS gallery folder
        val kept = File(FileSaveUtil.getLocalDirectory(context, LocalDirectory.SNS_GALLERY_DIR), post.uid + ".jpg")
        val url: Any? = post.postedBlobImageUrl ?: if (kept.isFile) kept else post.postedIgImageUrl
        Glide.with(holder.imageView).load(url).into(holder.imageView)
        holder.imageView.rotation = (post.rotation ?: 0).toFloat()
        val onTap = ClickDispatcher(position, 0, this)
        holder.imageView.setOnClickListener { onTap.invoke(it) }
        // A long press opens the post's detail screen.
        val opener = if ((listener as DorreMexFragmentHolder).tabIndex == 0) MelsaRixIdentifier.SNS_GALLERY_SCREEN
        else MelsaRixIdentifier.SNS_PROFILE_SCREEN
        holder.imageView.setOnLongClickListener {
            DorviLixDetailActivity.start(context, post, opener)
            true
        }
    }
}
