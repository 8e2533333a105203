package app.adapter

import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dordato.weldevikWideEvo.db.entity.PrintHistory
import com.dordato.weldevikWideEvo.ui.printHistory.detail.PrintHistoryDetailActivity
import com.dordato.weldevikWideEvo.utils.PrintedAndDorviLixUtil
import printhistory.AdapterHandler

/**
 * The print history grid: one square thumbnail per printed image, newest first as delivered. A tap
 * opens the image's detail screen with the item ("photoModel") and its position.
 */
class PrintHistoryAdapter(
    private val history: List<PrintHistory>,
    /** The list screen and the list it shows (the same instance as [history]); taps open the detail from it. */
    private val handler: AdapterHandler? = null
) : RecyclerView.Adapter<PrintHistoryAdapter.ThumbnailHolder>() {

    class ThumbnailHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun getItemCount(): Int = history.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailHolder {
        val imageView = ImageView(parent.context)
        // Two columns: each cell is half the grid's width and square.
        val size = parent.width / 2
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ThumbnailHolder(imageView)
    }

    override fun onBindViewHolder(holder: ThumbnailHolder, position: Int) {
        val item = history[position]
        val context = holder.imageView.context
        val name = item.imageName
        if (name != null) {
            val file = PrintedAndDorviLixUtil.getPrintImageFile(context, name)
            Glide.with(holder.imageView).load(file).into(holder.imageView)
        } else {
            holder.imageView.setImageDrawable(null)
        }
        holder.imageView.rotation = item.rotation.toFloat()
        holder.imageView.setOnClickListener {
            val intent = Intent(context, PrintHistoryDetailActivity::class.java)
            intent.putExtra("photoModel", item)
            intent.putExtra("printHistoryItemPosition", holder.bindingAdapterPosition)
            (handler?.activity ?: context).startActivity(intent)
        }
    }
}
