package carousel

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dordato.weldevikWideEvo.models.CarouselImageListViewModel

/**
 * Pages of the top screen's carousel: print history images, SNS posts and the fixed icons.
 * [pendingImageCount] is the number of camera images waiting to be transferred and
 * [notificationCount] the count shown on the camera icon's page.
 */
class CarouselAdapter(
    @JvmField val listener: CarouselClickListener,
    items: List<CarouselImageListViewModel>
) : RecyclerView.Adapter<CarouselAdapter.PageHolder>() {

    private val items = ArrayList(items)

    @JvmField
    var pendingImageCount: Int = 0

    @JvmField
    var notificationCount: Int = 0

    class PageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    /** Replaces the pages with [newItems]; pages before [startPos] are unchanged. */
    fun updateData(startPos: Int, newItems: List<CarouselImageListViewModel>) {
        items.clear()
        items.addAll(newItems)
        notifyItemRangeChanged(startPos, maxOf(0, items.size - startPos))
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return PageHolder(imageView)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.imageView.contentDescription = items[position].type.name
    }
}
