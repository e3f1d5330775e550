package syrivia

import android.view.View

/**
 * The co-brand row's top-up button; it stood as case 1 of the merged ClickHandler. It reports the
 * amount missing on the card, with or without the bonuses as the switch stands.
 */
class FillCardClickListener(
    private val holder: TellenixCreditCardPaymentModel.Holder,
    private val listener: TellenixCreditCardPaymentModel.Listener?,
    private val data: TellenixCreditCardPaymentModel.TellenixCreditCardPaymentData?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (holder.useBonusSwitch.isChecked) {
            listener?.onCardSelected(data?.tellenix?.balance?.missingAmountUsingLoyalty)
        } else {
            listener?.onCardSelected(data?.tellenix?.balance?.missingAmountNoLoyalty)
        }
    }
}
