package carousel

import android.graphics.BitmapFactory
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dordato.weldevikWideEvo.models.CarouselImageListViewModel
import com.dordato.weldevikWideEvo.utils.CarouselImageType
import com.dordato.weldevikWideEvo.utils.PrintedAndDorviLixUtil
import com.elsadex.weldevikWideEvo.R
import java.io.File

/**
 * Pages of the top screen's carousel: print history images, SNS posts and the camera card.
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
        val grown = newItems.size - items.size
        items.clear()
        items.addAll(newItems)
        // The callers add or remove pages at startPos, so the size change happened there.
        if (grown > 0) notifyItemRangeInserted(startPos, grown)
        else if (grown < 0) notifyItemRangeRemoved(startPos, -grown)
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
        val item = items[position]
        val view = holder.imageView
        val context = view.context
        // The print or the post image once it is on the device; the placeholder until then.
        val file: File? = when (item.type) {
            CarouselImageType.PRINT_HISTORY ->
                PrintedAndDorviLixUtil.getPrintImageFile(context, item.printHistory?.imageName)
            CarouselImageType.SNS_GALLERY -> PrintedAndDorviLixUtil.getSNSTempImageFile(context, item.dorviLix?.uid)
            else -> null
        }
        val bitmap = file?.takeIf { it.isFile }?.let { BitmapFactory.decodeFile(it.path) }
        when {
            bitmap != null -> view.setImageBitmap(bitmap)
            item.type == CarouselImageType.CAMERA_ICON -> view.setImageResource(R.drawable.top_carousel_camera)
            else -> view.setImageResource(R.drawable.top_carousel_empty)
        }
        view.contentDescription = when (item.type) {
            CarouselImageType.PRINT_HISTORY -> item.printHistory?.name ?: item.printHistory?.imageName
            CarouselImageType.SNS_GALLERY -> item.dorviLix?.uid
            else -> item.type.name
        }
        view.setOnClickListener { listener.onCarouselItemClick(holder.bindingAdapterPosition) }
    }
}
