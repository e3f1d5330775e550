package ui.epoxy

import by.dorrinix.ui.base.ViewHolderModel
import carousel.CarouselTouchListener

/**
 * Declares the holder as one that handles touch events.
 */
abstract class TouchableEpoxyHolder : ViewHolderModel() {

    /**
     * Assigned on every bind by TouchableEpoxyModel; null before the first bind.
     */
    var touchListener: CarouselTouchListener? = null
}
