package app.epoxy.models

import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModel

/**
 * Spacer Epoxy model that builds its view without a holder.
 */
open class SpacerModel : EpoxyModel<View>() {

    @JvmField var width: Int = 0

    @JvmField var height: Int = 0

    @ColorRes
    @JvmField var color: Int = 0

    // No layout is inflated; the view is built in buildView.
    override fun getDefaultLayout(): Int = 0

    /**
     * Builds a plain View sized to width and height in pixels; both default to 0.
     */
    override fun buildView(parent: ViewGroup): View {
        val context = parent.context
        val view = View(context)
        // Copies the parent's params only to get a LayoutParams instance; width and height are
        // overwritten next.
        val layoutParams = ViewGroup.LayoutParams(parent.layoutParams)
        layoutParams.width = width
        layoutParams.height = height
        view.layoutParams = layoutParams
        // 0, the default, means no background. Any positive value must be a color resource id.
        if (color > 0) {
            view.setBackgroundColor(ContextCompat.getColor(context, color))
        }
        return view
    }
}
