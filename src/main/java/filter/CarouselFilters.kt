package filter

import com.dordato.weldevikWideEvo.models.CarouselImageListViewModel
import com.dordato.weldevikWideEvo.utils.CarouselImageType

/** Which carousel pages belong to a group (the top screen replaces a group's pages as a whole). */
object CarouselFilters {
    /** Print history pages, the empty-history placeholder included. */
    @JvmField
    val PRINT_HISTORY_ITEMS: (CarouselImageListViewModel) -> Boolean = {
        it.type == CarouselImageType.PRINT_HISTORY || it.type == CarouselImageType.PRINT_HISTORY_EMPTY
    }

    /** SNS post pages, the empty-gallery placeholder included. */
    @JvmField
    val SNS_ITEMS: (CarouselImageListViewModel) -> Boolean = {
        it.type == CarouselImageType.SNS_GALLERY || it.type == CarouselImageType.SNS_GALLERY_EMPTY
    }
}
