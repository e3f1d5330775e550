package app.ui.epoxy

import carousel.CarouselTouchListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * Model of a home-screen widget row: the widget's own attributes (id, title, type, configuration
 * type, its position on the screen and the row's position inside it) that the rows report with a
 * click, and the touch listener of the list that holds the row.
 */
abstract class WidgetEpoxyModel<T : WidgetHolder> : EpoxyModelWithHolder<T>() {

    @EpoxyAttribute
    @JvmField
    var widgetId: String? = null

    @EpoxyAttribute
    @JvmField
    var title: String? = null

    @EpoxyAttribute
    @JvmField
    var widgetType: String? = null

    @EpoxyAttribute
    @JvmField
    var widgetConfigType: String? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var onTouchListener: CarouselTouchListener? = null

    @EpoxyAttribute
    @JvmField
    var position = 0

    @EpoxyAttribute
    @JvmField
    var widgetPosition: Int? = null

    /** The binding every widget row starts with: the holder gets the list's touch listener. */
    fun bindCommon(holder: T) {
        holder.touchListener = onTouchListener
    }
}
