/*
 * Shared base for expandable payment-method rows in an Epoxy list. A row expands its subtitle when
 * the model's paymentType equals the method its subclass returns from methodType, and collapses it
 * otherwise. Subclasses call bindSelection from bind, which changes state through expand and
 * collapseView and wires the row click that reports the row's method. r1 and s1 call
 * updateSelection instead, which sets the final layout at once.
 */
package by.dorrinix.payment.feature.choose_payment.controller.model

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import by.dorrinix.catalog.R
import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import by.dorrinix.ui.base.KotlinEpoxyHolder
import by.dorrinix.payment.feature.base.collapseView
import by.dorrinix.ui.extensions.expand
import ui.util.isGone
import by.dorrinix.ui.extensions.isVisibleState
import by.dorrinix.ui.extensions.makeGone
import by.dorrinix.ui.extensions.makeVisible
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class BaseFillModel<T : BaseFillModel.BaseFillHolder> : EpoxyModelWithHolder<T>() {

    /**
     * The currently selected method. Null matches no row, so every row shows collapsed.
     */
    var paymentType: PaymentMethodType? = null

    abstract fun methodType(): PaymentMethodType

    override fun r1(holder: T) {
        holder.updateSelection(paymentType, methodType())
    }

    override fun s1(holder: T) {
        holder.updateSelection(paymentType, methodType())
    }

    interface Listener {

        fun onSelected(
            type: PaymentMethodType
        )
    }

    open class BaseFillHolder : KotlinEpoxyHolder() {

        val subtitleLayout: View by bind(R.id.subtitle_layout)
        val arrow: ImageView by bind(R.id.arrow)

        fun bindSelection(
            type: PaymentMethodType?,
            targetMethod: PaymentMethodType,
            listener: Listener?
        ) {
                // State changes only when it differs from what is shown. For example, with
                // CASHLESS selected and its subtitle already visible, nothing is called, so a
                // rebind does not repeat the expand.
                if (type == targetMethod && subtitleLayout.isGone()) {
                    arrow.setImageResource(R.drawable.ic_arrow_up_grey)
                    subtitleLayout.expand()
                } else if (type != targetMethod && subtitleLayout.isVisibleState()) {
                    arrow.setImageResource(R.drawable.ic_arrow_down_grey)
                    subtitleLayout.collapseView()
                }

            // Reports this row's own method rather than the current selection, so tapping an open
            // row reports it again.
            itemView.setOnClickListener {
                listener?.onSelected(targetMethod)
            }
        }

        fun updateSelection(type: PaymentMethodType?, targetMethod: PaymentMethodType) {
            if (type == targetMethod) {
                arrow.setImageResource(R.drawable.ic_arrow_up_grey)
                // Height is set together with visibility so the subtitle's size matches its state
                // whatever height it had before, and requestLayout applies the change.
                subtitleLayout.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                subtitleLayout.makeVisible()
                subtitleLayout.requestLayout()
            } else {
                arrow.setImageResource(R.drawable.ic_arrow_down_grey)
                subtitleLayout.layoutParams?.height = 0
                subtitleLayout.makeGone()
                subtitleLayout.requestLayout()
            }
        }
    }
}
