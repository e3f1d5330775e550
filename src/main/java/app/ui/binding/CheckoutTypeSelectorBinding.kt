package app.ui.binding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The views of the checkout's delivery and payment type selector (layout
 * view_delivery_and_payment_type), found by CheckoutTypeSelectorView itself.
 */
class CheckoutTypeSelectorBinding(
    private val rootView: ConstraintLayout,
    val courierIcon: ImageView,
    val deliveryLabel: TextView,
    val masterCardIcon: ImageView,
    val promotionDeliveryMessage: TextView,
    val typeList: RecyclerView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}
