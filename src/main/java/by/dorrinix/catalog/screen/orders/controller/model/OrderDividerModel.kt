/*
 * Renders a divider row in an Epoxy list, with three attributes on the generated model controlling
 * the row's look. Its holder's two views are looked up through Butter Knife bindings, and bind
 * applies every attribute in both branches so a recycled holder carries nothing over from an
 * earlier row.
 */
package by.dorrinix.catalog.screen.orders.controller.model

import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

import io.reactivex.plugins.RxJavaPlugins

@EpoxyModelClass(layout = R.layout.item_order_divider)
abstract class OrderDividerModel : EpoxyModelWithHolder<OrderDividerModel.OrderDividerHolder>() {

    /**
     * With the default 0, setBackgroundResource clears the layout's background.
     */
    @EpoxyAttribute @JvmField var backgroundResId = 0
    @EpoxyAttribute @JvmField var extraBottomMargin = false
    @EpoxyAttribute @JvmField var dividerVisible = true

    override fun bind(holder: OrderDividerHolder) {
        holder.dividerLayout.setBackgroundResource(backgroundResId)

        if (dividerVisible) {
            OnlinerAccount.Type.makeVisible(holder.divider)
        } else {
            OnlinerAccount.Type.makeGone(holder.divider)
        }

        // The cast requires the row's layout params to be RecyclerView's. For example, at density
        // 3.0, K2 receives 24.0f and its result becomes the bottom margin; otherwise the margin
        // resets to 0.
        if (extraBottomMargin) {
            (holder.dividerLayout.layoutParams as RecyclerView.LayoutParams).bottomMargin =
                    RxJavaPlugins.K2(Resources.getSystem().displayMetrics.density * 8.0f)
        } else {
            (holder.dividerLayout.layoutParams as RecyclerView.LayoutParams).bottomMargin =
                    0
        }
    }

    class OrderDividerHolder : BaseEpoxyHolder() {
        /**
         * Both lateinit views must be bound before bind runs, or reading them throws.
         */
        @BindView(R.id.divider) lateinit var divider: View
        @BindView(R.id.divider_layout) lateinit var dividerLayout: FrameLayout
    }
}
