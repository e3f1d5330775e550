/*
 * Supplies an Epoxy model that builds a bare View in code, sized and optionally coloured from its
 * fields, instead of inflating a layout.
 */
package app.placeholder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModel

open class PlaceholderViewModel : EpoxyModel<View>() {

    @JvmField
    var width = 0

    @JvmField
    var height = 0

    @JvmField
    var backgroundColor = 0

    override fun getDefaultLayout(): Int = 0

    final override fun buildView(parent: ViewGroup): View {
        val context = parent.context
        val view: View = View(context)
        // Width and height, in pixels or a LayoutParams constant such as MATCH_PARENT, replace the
        // size copied from the parent's params.
        val layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(parent.layoutParams)
        layoutParams.width = width
        layoutParams.height = height
        view.layoutParams = layoutParams
        // backgroundColor is a color resource id, so 0 leaves the view with no background.
        if (backgroundColor > 0) {
            view.setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
        }
        return view
    }
}
