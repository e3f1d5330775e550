/*
 * Binds a card balance panel from a TellenixBalanceData snapshot, choosing one of three states:
 * loading, balance not available, or balance shown. The replenish button is enabled only when
 * neither the error nor the progress flag is set. The three tappable views get new
 * TelleNixClickListener instances that forward to the TelleNixActions listener, so listener must
 * be assigned before bind.
 */
package app.tellenix.ui

import android.view.View
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixBalance
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.payment.feature.base.context
import price.util.PriceUtils
import ui.util.gone
import ui.util.invisible
import ui.util.show
import ui.extensions.disable
import ui.extensions.enable

abstract class TelleNixBalanceModel : EpoxyModelWithHolder<TelleNixBalanceModel.TelleNixBalanceHolder>() {
    /**
     * Null data falls into the not-available branch and leaves replenish enabled.
     */
    @JvmField
    var data: TellenixBalanceData? = null

    lateinit var listener: TelleNixActions

    override fun bind(holder: TelleNixBalanceHolder) {
        // Reading an unassigned lateinit property throws, so bind fails at once if listener was
        // never set.
        val listener = this.listener
        if (data?.showProgress == true) {
            // Loading state: the balance text is hidden but keeps its space, the loyalty line is
            // formatted with an empty amount, and both spinners are shown.
            invisible(holder.getBalanceView())
            holder.showLoyaltyBalance("")
            show(holder.cardLoyaltyBalanceProgress)
            show(holder.cardBalanceProgress)
            gone(holder.notAvailable)
            gone(holder.getNotAvailableIcon())
        } else {
            // Applies whenever the balance is null, whether data itself or only its balance is
            // missing.
            if (data?.balance == null) {
                show(holder.getBalanceView())
                val availableText = holder.context.getString(R.string.co_brand_balance_not_available)
                holder.getBalanceView().text = availableText
                // The same message goes into the loyalty format string with its first letter
                // lowercased, e.g. "Not available" becomes "not available"; the empty check keeps
                // setCharAt from failing on an empty string.
                val loyaltyText = StringBuilder(availableText)
                if (loyaltyText.isNotEmpty()) {
                    loyaltyText.setCharAt(0, loyaltyText.get(0).lowercaseChar())
                }
                holder.showLoyaltyBalance(loyaltyText.toString())
                gone(holder.cardLoyaltyBalanceProgress)
                gone(holder.cardBalanceProgress)
                show(holder.notAvailable)
                show(holder.getNotAvailableIcon())
            } else {
                show(holder.getBalanceView())
                // The main balance is formatted in BYN from the nested amount; the loyalty amount
                // goes through the optional formatter, which receives null when loyalty is absent.
                holder.getBalanceView().text = PriceUtils.formatPriceByn(holder.context, data?.balance?.balance?.amount)
                holder.showLoyaltyBalance(PriceUtils.formatOptionalPrice(data?.balance?.loyalty?.amount))
                gone(holder.cardLoyaltyBalanceProgress)
                gone(holder.cardBalanceProgress)
                gone(holder.notAvailable)
                gone(holder.getNotAvailableIcon())
            }
        }

        // Either flag disables replenish; the error flag has no effect on the balance views bound
        // above.
        if (data?.error == true) {
            disable(holder.getReplenishView())
        } else if (data?.showProgress == true) {
            disable(holder.getReplenishView())
        } else {
            enable(holder.getReplenishView())
        }

        // The codes 0, 1 and 2 must match TelleNixClickListener's dispatch. Click listeners are
        // replaced on every bind.
        holder.cardInfo.setOnClickListener(TelleNixClickListener(listener, 0))
        holder.loyaltyRules.setOnClickListener(TelleNixClickListener(listener, 1))
        holder.getReplenishView().setOnClickListener(TelleNixClickListener(listener, 2))
    }

    override fun getDefaultLayout(): Int {
        return R.layout.tellenix_admin_balance_view
    }

    /**
     * The getters return their fields one to one; showLoyaltyBalance inserts the amount into the
     * loyalty format string.
     */
    class TelleNixBalanceHolder : ViewHolderModel() {
        val cardBalance: TextView by viewById(R.id.card_balance)
        val cardLoyaltyBalance: TextView by viewById(R.id.card_loyalty_balance)
        val cardLoyaltyBalanceProgress: View by viewById(R.id.card_loyalty_balance_progress)
        val cardBalanceProgress: View by viewById(R.id.card_balance_progress)
        val cardInfo: View by viewById(R.id.get_card_info)
        val loyaltyRules: View by viewById(R.id.card_loyalty_balance_rules)
        val replenish: View by viewById(R.id.replenish)
        val notAvailable: View by viewById(R.id.card_balance_not_available)
        val cardBalanceNotAvailableIconView: View by viewById(R.id.card_balance_not_available_icon)

        fun getNotAvailableIcon(): View {
            return cardBalanceNotAvailableIconView
        }

        fun getBalanceView(): TextView {
            return cardBalance
        }

        fun getReplenishView(): View {
            return replenish
        }

        fun showLoyaltyBalance(amount: String?) {
            cardLoyaltyBalance.text = context.getString(R.string.co_brand_admin_info_loyalty_balance, amount)
        }
    }

    interface TelleNixActions {

        /**
         * on card info click
         */
        fun onCardInfoClick()

        /**
         * on loyalty rules click
         */
        fun onLoyaltyRulesClick()

        /**
         * on replenish click
         */
        fun onReplenishClick()
    }

    /**
     * One bind's input: showProgress overrides the balance display, while error only affects
     * replenish.
     */
    data class TellenixBalanceData(
            val balance: TelleNixBalance?,
            val showProgress: Boolean,
            val error: Boolean
    )
}
