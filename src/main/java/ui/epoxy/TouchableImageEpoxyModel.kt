package ui.epoxy

import carousel.CarouselTouchListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * EpoxyModelWithHolder that supports touch events handling for its view.
 *
 */
abstract class TouchableImageEpoxyModel<T : BaseEpoxyModel> : EpoxyModelWithHolder<T>() {

    @EpoxyAttribute
    @JvmField
    var title: String? = null

    @EpoxyAttribute
    @JvmField
    var subtitle: String? = null

    @EpoxyAttribute
    @JvmField
    var imageUrl: String? = null

    @EpoxyAttribute
    @JvmField
    var label: String? = null

    @EpoxyAttribute
    @JvmField
    var spanCount: Int = 0

    @EpoxyAttribute
    @JvmField
    var badgeCount: Int? = null

    /**
     * The home image rows' attributes: the item's place in its row, the widget's place on the page,
     * and the widget's id, type and layout type for analytics.
     */
    @EpoxyAttribute
    @JvmField
    var position: Int = 0

    @EpoxyAttribute
    @JvmField
    var widgetPosition: Int? = null

    @EpoxyAttribute
    @JvmField
    var widgetId: String? = null

    @EpoxyAttribute
    @JvmField
    var widgetType: String? = null

    @EpoxyAttribute
    @JvmField
    var widgetConfigType: String? = null

    /**
     * DoNotHash keeps listener identity out of equality, so a new listener alone causes no rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var touchListener: CarouselTouchListener? = null

    override fun bind(holder: T) {
        // With a null listener nothing is attached; otherwise a new TouchListener wraps it on
        // every bind.
        touchListener?.also {
            holder.itemView.setOnTouchListener(CarouselItemTouchListener(it))
        }
    }
}
