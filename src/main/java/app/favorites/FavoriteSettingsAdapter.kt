package app.favorites

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bluetooth.devices.PageClickListener
import app.favorites.ui.FavoritesAdapter
import com.dordato.weldevikWideEvo.models.CameraFavoriteModel

/**
 * Pages of the favorite registration pager, one per camera favorite slot. The pages look like the
 * favorites list rows; tapping a page that is not the current one scrolls the pager to it.
 */
class FavoriteSettingsAdapter(
    context: Context,
    favorites: ArrayList<CameraFavoriteModel>,
    @JvmField val listener: FavoriteScreenState
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val pages = FavoritesAdapter(context, favorites)

    override fun getItemCount(): Int = pages.itemCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        pages.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        pages.onBindViewHolder(holder, position)
        holder.itemView.setOnClickListener(PageClickListener(this, position, 1))
    }
}
