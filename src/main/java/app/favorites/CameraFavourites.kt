package app.favorites

import androidx.recyclerview.widget.RecyclerView
import app.bluetooth.service.CameraConnectionManager
import com.dordato.weldevikWideEvo.models.CameraFavoriteModel
import model.EffectSettings

/**
 * Puts the favourites the camera sent on the last read (CameraConnectionManager.favourites, one
 * EffectSettings per slot, in slot order) into this list as CameraFavoriteModels with the camera's
 * codes, and redraws the list. A slot with no name is an empty one (name null, not registered). Nothing read (an
 * error, or no camera) leaves the list as it is.
 */
fun MutableList<CameraFavoriteModel>.showCameraFavourites(adapter: RecyclerView.Adapter<*>?) {
    val read = CameraConnectionManager.settings.favourites?.info ?: return
    clear()
    for (slot in read) {
        val settings = slot as EffectSettings
        add(
            CameraFavoriteModel(
                settings.label?.takeIf { it.isNotEmpty() },
                settings.film?.code,
                settings.lens?.code,
                settings.zero?.code,
                settings.auto?.code,
                settings.primary,
                !settings.label.isNullOrEmpty()
            )
        )
    }
    adapter?.notifyDataSetChanged()
}
