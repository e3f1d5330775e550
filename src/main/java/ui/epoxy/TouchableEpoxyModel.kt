package ui.epoxy

import androidx.annotation.CallSuper
import carousel.CarouselTouchListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * EpoxyModelWithHolder that supports touch events handling for its view.
 */
abstract class TouchableEpoxyModel<T : TouchableEpoxyHolder> : EpoxyModelWithHolder<T>() {

    @EpoxyAttribute
    @JvmField
    var position = 0

    @EpoxyAttribute
    @JvmField
    var title: String? = null

    @EpoxyAttribute
    @JvmField
    var subtitle: String? = null

    @EpoxyAttribute
    @JvmField
    var description: String? = null

    @EpoxyAttribute
    @JvmField
    var actionLabel: String? = null

    @EpoxyAttribute
    @JvmField
    var hasDivider = false

    @EpoxyAttribute
    @JvmField
    var isSelected = false

    /**
     * lateinit: must be assigned before bind, or reading it throws
     * UninitializedPropertyAccessException.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @set:JvmSynthetic
    lateinit var onTouchListener: CarouselTouchListener

    /**
     * The home widget carousels' attributes: the widget's id, type and layout type for analytics,
     * whether it is a draft, and whether its view was already logged.
     */
    @EpoxyAttribute
    @JvmField
    var widgetId: String? = null

    @EpoxyAttribute
    @JvmField
    var draft = false

    @EpoxyAttribute
    @JvmField
    var logged = false

    @EpoxyAttribute
    @JvmField
    var widgetType: String? = null

    @EpoxyAttribute
    @JvmField
    var widgetConfigType: String? = null

    /**
     * The carousels set their touch listener under this name and hand it over in
     * bindTouchListener instead of calling super.bind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var touchListener: CarouselTouchListener? = null

    fun bindTouchListener(holder: T) {
        holder.touchListener = touchListener
    }

    /**
     * Subclasses overriding bind must call super, or the holder never receives the touch listener.
     */
    @CallSuper
    override fun bind(holder: T) {
        holder.touchListener = onTouchListener
    }
}
