/*
 * Renders an Epoxy list row with two payment choices, credit card and cash. bind reads the three
 * attributes and handles each choice on its own: it is either enabled, with its checked state and
 * background taken from selectedPayment and its clicks sent to OtherPaymentListener, or greyed out
 * with its unavailable label shown. Clicks only notify the listener. The checked state changes
 * only when the model is rebuilt with a new selectedPayment and bound again.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model

import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import butterknife.BindView

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.PaymentChoose
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class OtherPaymentsExpandModel : EpoxyModelWithHolder<OtherPaymentsExpandModel.OtherPaymentsExpandHolder>() {
  /**
   * DoNotHash keeps selectedPayment and listener out of the model's hash, so Epoxy's diffing only
   * sees paymentTypes changes.
   */
  @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) var selectedPayment: PaymentChoose? = null
  @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) var listener: OtherPaymentListener? = null
  @EpoxyAttribute var paymentTypes: PaymentTypes? = null

  override fun bind(holder: OtherPaymentsExpandHolder) {
    // The click lambdas capture these locals, so the listener is fixed at bind time.
    val selectedPayment = this.selectedPayment
    val paymentListener = this.listener
    val paymentTypes = this.paymentTypes
    // This is a reference comparison, so a null selectedPayment leaves both flags false.
    val isCardSelected = selectedPayment === PaymentChoose.CREDIT_CARD
    val isCashSelected = selectedPayment === PaymentChoose.CASH
    // A null paymentTypes counts as no terminal, so the card choice is disabled.
    val terminal = paymentTypes?.terminal == true

    // Both branches set every view property because holders are reused, and a value left unset
    // would carry over from the previous bind.
    if (terminal) {
      holder.creditCardLayout!!.setBackgroundResource(if (isCardSelected) R.drawable.bg_payment_selected else R.drawable.bg_payment_normal)
      holder.creditCardButton!!.isChecked = isCardSelected
      holder.creditCardLayout!!.setOnClickListener { paymentListener?.onCreditCardClick() }
      holder.creditCardButton!!.setOnClickListener { paymentListener?.onCreditCardClick() }
      holder.creditCardLayout!!.setEnabled(true)
      holder.creditCardLayout!!.setAlpha(1.0f)
      holder.creditCardButton!!.setEnabled(true)
      holder.creditCardButton!!.setAlpha(1.0f)
      OnlinerAccount.Type.makeGone(holder.cardPaymentUnavailable!!)
    } else {
      holder.creditCardLayout!!.setBackgroundResource(R.drawable.bg_payment_normal)
      holder.creditCardButton!!.isChecked = false
      // Clears the listeners so a recycled, disabled row cannot still fire a click.
      holder.creditCardLayout!!.setOnClickListener(null)
      holder.creditCardButton!!.setOnClickListener(null)
      holder.creditCardLayout!!.setEnabled(false)
      holder.creditCardLayout!!.setAlpha(0.5f)
      holder.creditCardButton!!.setEnabled(false)
      holder.creditCardButton!!.setAlpha(0.5f)
      OnlinerAccount.Type.makeVisible(holder.cardPaymentUnavailable!!)
    }

    // For example, with cash=true, terminal=false and CASH selected, the cash row is checked with
    // the selected background and the card row is at 0.5 alpha.
    if (paymentTypes?.cash == true) {
      holder.cashLayout!!.setBackgroundResource(if (isCashSelected) R.drawable.bg_payment_selected else R.drawable.bg_payment_normal)
      holder.cashButton!!.isChecked = isCashSelected
      holder.cashLayout!!.setOnClickListener { paymentListener?.onCashClick() }
      holder.cashButton!!.setOnClickListener { paymentListener?.onCashClick() }
      holder.cashLayout!!.setEnabled(true)
      holder.cashLayout!!.setAlpha(1.0f)
      holder.cashButton!!.setEnabled(true)
      holder.cashButton!!.setAlpha(1.0f)
      OnlinerAccount.Type.makeGone(holder.cashPaymentUnavailable!!)
    } else {
      holder.cashLayout!!.setBackgroundResource(R.drawable.bg_payment_normal)
      holder.cashButton!!.isChecked = false
      holder.cashLayout!!.setOnClickListener(null)
      holder.cashButton!!.setOnClickListener(null)
      holder.cashLayout!!.setEnabled(false)
      holder.cashLayout!!.setAlpha(0.5f)
      holder.cashButton!!.setEnabled(false)
      holder.cashButton!!.setAlpha(0.5f)
      OnlinerAccount.Type.makeVisible(holder.cashPaymentUnavailable!!)
    }
  }

  class OtherPaymentsExpandHolder : BaseEpoxyHolder() {
    /**
     * ButterKnife fills each field from the view with the matching id. Reading one before that
     * throws, because it is lateinit.
     */
    @BindView(R.id.credit_card_layout) lateinit var creditCardLayout: View
    @BindView(R.id.credit_card_button) lateinit var creditCardButton: RadioButton
    @BindView(R.id.card_payment_unavailable) lateinit var cardPaymentUnavailable: TextView
    @BindView(R.id.cash_layout) lateinit var cashLayout: View
    @BindView(R.id.cash_button) lateinit var cashButton: RadioButton
    @BindView(R.id.cash_payment_unavailable) lateinit var cashPaymentUnavailable: TextView
  }

  /**
   * The row and its radio button both call the same method.
   */
  interface OtherPaymentListener {
    fun onCreditCardClick()
    fun onCashClick()
  }
}
