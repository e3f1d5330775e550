package ui.epoxy

import app.review.photo.TouchListener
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
     * DoNotHash keeps listener identity out of equality, so a new listener alone causes no rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var touchListener: CarouselTouchListener? = null

    override fun bind(holder: T) {
        // With a null listener nothing is attached; otherwise a new TouchListener wraps it on
        // every bind.
        touchListener?.also {
            holder.itemView.setOnTouchListener(TouchListener(2, it))
        }
    }
}
