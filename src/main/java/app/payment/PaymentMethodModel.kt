/*
 * Shows one payment method as a selectable card with a radio button. The card counts as selected
 * when the method's type equals selectedType. Available methods get click listeners that report
 * their type through PaymentSelectionListener. Other methods are shown unselected and disabled,
 * with no listeners and with an unavailability notice. No selection is stored here; the card
 * changes only when the model is bound again with a new selectedType.
 */
package app.payment

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.payment.PaymentMethod
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ui.util.gone
import ui.util.show
import ui.util.disable
import ui.util.enable

@EpoxyModelClass
abstract class PaymentMethodModel : EpoxyModelWithHolder<PaymentMethodModel.PaymentMethodHolder>() {

    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var paymentMethod: PaymentMethod

    @EpoxyAttribute
    @JvmField
    var selectedType: String? = null

    @EpoxyAttribute
    @JvmField
    var topMargin: Int = 0

    @EpoxyAttribute
    @JvmField
    var bottomMargin: Int = 0

    @EpoxyAttribute
    @JvmField
    var listener: PaymentSelectionListener? = null

    public override fun bind(holder: PaymentMethodHolder) {
        val paymentMethod: PaymentMethod = this.paymentMethod
        val selectedType: String? = this.selectedType
        val listener: PaymentSelectionListener? = this.listener
        val topMargin: Int = this.topMargin
        val bottomMargin: Int = this.bottomMargin

        updateMargins(holder, topMargin, bottomMargin, holder.itemView)

        holder.paymentName.setText(paymentMethod.title)

        // Kotlin == uses equals, so when selectedType is null no method with a non-null type
        // counts as selected.
        val selected: Boolean = paymentMethod.type == selectedType

        holder.layout.setBackgroundResource(layout(paymentMethod.type == selectedType))
        holder.paymentButton.isChecked = selected

        // Only a value of exactly true enables the card; any other value takes the disabled
        // branch.
        if (paymentMethod.available == true) {
            holder.layout.enable()
            holder.paymentButton.enable()

            holder.cardPaymentUnavailable.gone()

            // Source 0 marks a card tap and 1 a radio tap. PaymentOptionClickListener treats them
            // differently because the radio is already checked by the time its own listener runs.
            holder.layout.setOnClickListener(
                    PaymentOptionClickListener(
                            holder,
                            listener,
                            paymentMethod,
                            0
                    )
            )

            holder.paymentButton.setOnClickListener(
                    PaymentOptionClickListener(
                            holder,
                            listener,
                            paymentMethod,
                            1
                    )
            )

        } else {
            // This overrides the background and check state set above, so an unavailable method
            // never looks selected, even when its type matches selectedType.
            holder.layout.setBackgroundResource(R.drawable.bg_payment_normal)
            holder.paymentButton.isChecked = false

            // The listeners are cleared because a reused holder may still carry those of an
            // available method it showed earlier.
            holder.layout.setOnClickListener(null)
            holder.paymentButton.setOnClickListener(null)

            holder.layout.disable()
            holder.paymentButton.disable()

            holder.cardPaymentUnavailable.show()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.model_payment_view

    class PaymentMethodHolder : ViewHolderModel() {

        val layout: View by viewById(R.id.credit_card_layout)
        val paymentName: TextView by viewById(R.id.payment_name)

        val cardPaymentUnavailable: View by viewById(R.id.card_payment_unavailable)

        val paymentButton: RadioButton by viewById(R.id.payment_button)

    }

    private fun updateMargins(holder: PaymentMethodHolder,
                              topMargin: Int,
                              bottomMargin: Int,
                              itemView: View) {

        // The cast needs the item view to be laid out by a RecyclerView. The new margins are
        // written straight into those existing params.
        val params: ViewGroup.MarginLayoutParams =
                itemView.layoutParams as RecyclerView.LayoutParams

        params.topMargin = topMargin
        params.bottomMargin = bottomMargin
    }

    private fun layout(selected: Boolean): Int =
            if (selected)
                R.drawable.bg_payment_selected
            else
                R.drawable.bg_payment_normal

    interface PaymentSelectionListener {
        /**
         * Receives the type of the method whose card or radio was tapped.
         */
        fun onPaymentTypeSelected(type: String?)
    }
}
