package app.ui.epoxy

import by.dorrinix.ui.base.ViewHolderModel
import carousel.CarouselTouchListener

/**
 * Holder of a home-screen widget row: its views are looked up from itemView, and it keeps the
 * touch listener its model hands over in bindCommon.
 */
abstract class WidgetHolder : ViewHolderModel() {

    var touchListener: CarouselTouchListener? = null
}
