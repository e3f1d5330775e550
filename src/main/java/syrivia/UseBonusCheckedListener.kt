package syrivia

import android.widget.CompoundButton

/**
 * The co-brand row's use-bonus switch; it stood as case 6 of the merged SiteRulesCheckedListener.
 */
class UseBonusCheckedListener(
    private val listener: TellenixCreditCardPaymentModel.Listener?,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        listener?.onTellenixBonusChanged(isChecked)
    }
}
