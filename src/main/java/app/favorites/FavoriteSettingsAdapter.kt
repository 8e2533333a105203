package app.favorites

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFavSettingsBinding
import app.bluetooth.devices.PageClickListener
import com.dordato.weldevikWideEvo.models.CameraFavoriteModel
import com.dordato.weldevikWideEvo.utils.ExposureModelInfo
import com.dordato.weldevikWideEvo.utils.FilmEffect
import com.dordato.weldevikWideEvo.utils.LensEffect
import com.dordato.weldevikWideEvo.utils.WhiteBalanceModelInfo
import com.dordato.weldevikWideEvo.utils.language.localized
import com.dordato.weldevikWideEvo.utils.setSafeOnClickListener
import com.elsadex.weldevikWideEvo.R

/**
 * Pages of the favorite registration pager, one per camera favorite slot (item_fav_settings): the
 * slot's number, name and settings as the camera holds them, and a register button that asks for
 * the new favourite's name. Tapping a page that is not the current one scrolls the pager to it.
 */
class FavoriteSettingsAdapter(
    val context: Context,
    val favorites: ArrayList<CameraFavoriteModel>,
    @JvmField val listener: FavoriteScreenState
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = favorites.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val page = DataBindingUtil.inflate<ItemFavSettingsBinding>(
            LayoutInflater.from(parent.context), R.layout.item_fav_settings, parent, false
        )
        // ViewPager2 takes only pages that fill it
        page.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return ItemBindingHolder(page)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val page = (holder as ItemBindingHolder).itemBinding
        val favorite = favorites[position]
        page.tvTitle.text = localized(R.string.favorites_favorite_item_text, context, position + 1)
        page.tvFavName.text = favorite.name?.takeIf { it.isNotEmpty() } ?: "---"
        page.tvFilmEffect.text = favorite.filmEffect?.let { FilmEffect.Companion.getFilmEffectName(it, context) } ?: "---"
        page.tvLensEffect.text = favorite.lensEffect?.let { LensEffect.Companion.getLensEffectName(it, context) } ?: "---"
        page.tvExposure.text = favorite.exposure?.let { ExposureModelInfo.Companion.getExposure(it) } ?: "---"
        page.tvWhiteBalance.text = favorite.whiteBalance?.let { WhiteBalanceModelInfo.Companion.getWhiteBalance(it, context) } ?: "---"
        page.btnRegister.setSafeOnClickListener {
            showFavoriteNameDialog(listener.activity, favorite, position, listener.activity.intent.getStringExtra("favoriteData"))
        }
        holder.itemView.setOnClickListener(PageClickListener(this, position, 1))
    }
}
