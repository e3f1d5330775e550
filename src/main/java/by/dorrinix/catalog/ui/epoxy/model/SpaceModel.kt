/*
 * Epoxy model for an empty spacer view built in code with the given width, height and optional
 * background color, instead of from an inflated layout.
 */
package by.dorrinix.catalog.ui.epoxy.model

import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModel

open class SpaceModel : EpoxyModel<View>() {
    @EpoxyAttribute
    @JvmField
    var width: Int = 0

    @EpoxyAttribute
    @JvmField
    var height: Int = 0

    @EpoxyAttribute
    @ColorRes
    @JvmField
    var backgroundColorRes: Int = 0

    override fun buildView(parent: ViewGroup): View {
        val context = parent.context
        val view = View(context)
        // Copies the parent's layout params, then overrides width and height, so with the 0
        // defaults the view has no size.
        val layoutParams = ViewGroup.LayoutParams(parent.layoutParams)
        layoutParams.width = width
        layoutParams.height = height
        view.layoutParams = layoutParams
        // Resource ids are positive, so 0 means no background color.
        if (backgroundColorRes > 0) {
            view.setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes))
        }
        return view
    }

    /**
     * Final, so subclasses cannot switch back to layout inflation.
     */
    final override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported. Views must be created with `buildView`")
    }

    /**
     * Epoxy's default view type comes from the layout, which here throws, so every SpaceModel uses
     * view type 0.
     */
    override fun getViewType(): Int {
        return 0
    }
}
