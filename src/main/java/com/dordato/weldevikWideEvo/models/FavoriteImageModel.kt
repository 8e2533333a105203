/*
 * Holds a favorite image's rotation, file name and storage directory, defaulting to normal
 * rotation and the print history directory.
 */
package com.dordato.weldevikWideEvo.models

import com.dordato.weldevikWideEvo.utils.CardViewRotation
import com.dordato.weldevikWideEvo.utils.LocalDirectory

data class FavoriteImageModel(
    var rotation: Int? = CardViewRotation.NORMAL.value,
    var imageName: String? = null,
    var imagePath: LocalDirectory = LocalDirectory.PRINT_HISTORY_DIR
)
