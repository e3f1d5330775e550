/*
 * Binds an Epoxy divider row: a FrameLayout whose background, inner divider visibility and bottom
 * margin come from three attributes set before bind. The margin is written into the row's
 * RecyclerView layout params, so the row must be a direct RecyclerView child.
 */
package by.dorrinix.catalog.screen.orders.controller.model

import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import ui.util.gone
import ui.util.show

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

import kotlin.math.roundToInt

abstract class DividerModel : EpoxyModelWithHolder<DividerModel.DividerHolder>() {

    override fun getDefaultLayout() = R.layout.order_divider_view

    /**
     * A value of zero clears the row's background through setBackgroundResource.
     */
    @EpoxyAttribute
    @JvmField var backgroundResId: Int = 0

    @EpoxyAttribute
    @JvmField var extraMargin: Boolean = false

    @EpoxyAttribute
    @JvmField var dividerVisible: Boolean = true

    override fun bind(holder: DividerHolder) {
        holder.dividerLayout.setBackgroundResource(backgroundResId)
        if (dividerVisible) holder.divider.show() else holder.divider.gone()
        // Both branches write the margin because holders are recycled; without the reset a row
        // could keep an 8dp margin from an earlier bind.
        if (extraMargin) {
            val params = holder.dividerLayout.layoutParams as RecyclerView.LayoutParams
            // 8dp converted to pixels with the system display density, for example 8 × 2.75 = 22
            // after rounding.
            val extraMargin = 8 * Resources.getSystem().displayMetrics.density
            params.bottomMargin = extraMargin.roundToInt()
        } else {
            val params = holder.dividerLayout.layoutParams as RecyclerView.LayoutParams
            params.bottomMargin = 0
        }
    }

    class DividerHolder : ViewHolderModel() {
        val dividerLayout by viewById<FrameLayout>(R.id.divider_layout)
        val divider by viewById<View>(R.id.divider)
    }
}
