/*
 * Renders the admin card balance block as an Epoxy model. bind reads the optional data snapshot
 * and the listener, then sets visibility and text on the views bound in TellenixBalanceHolder. A
 * first pass picks one of three display states for the balance lines: loading, not available, or
 * formatted amounts. A second pass enables or dims the replenish button, and the three listener
 * callbacks are wired to the card info, rules and replenish views on every bind.
 */
package by.dorrinix.catalog.screen.tellenix.admin.fragments.info.controller.model

import android.view.View
import android.widget.TextView

import butterknife.BindView

import by.dorrinix.authentication.core.account.OnlinerAccount.Type.empty
import by.dorrinix.authentication.core.account.OnlinerAccount.Type.makeGone
import by.dorrinix.authentication.core.account.OnlinerAccount.Type.makeVisible
import by.dorrinix.authentication.core.account.OnlinerAccount.Type.setInvisible
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixBalance
import by.dorrinix.catalog.core.format.PriceFormatter
import by.dorrinix.ui.base.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.payment.feature.base.context

abstract class TellenixBalanceModel : EpoxyModelWithHolder<TellenixBalanceModel.TellenixBalanceHolder>() {

    interface Listener {
        fun onCardInfoClick()
        fun onRulesClick()
        fun onReplenishClick()
    }

    /**
     * Snapshot of one balance request. showProgress takes priority over balance when both are set,
     * and error affects only the replenish button.
     */
    data class TellenixBalanceData(
            val balance: TelleNixBalance?,
            val showProgress: Boolean,
            val error: Boolean)

    /**
     * Must be assigned before bind, because bind reads it immediately and an unset lateinit
     * throws.
     */
    lateinit var listener: Listener
    var data: TellenixBalanceData? = null

    override fun bind(holder: TellenixBalanceHolder) {
        holder.apply {
            // These local copies let the null checks below smart-cast the mutable property, and
            // they fix the values that the click lambdas capture.
            val data = data
            val listener = listener

            when {
                data != null && data.showProgress -> {
                    cardBalanceView.setInvisible()
                    setLoyaltyBalance(String.empty)
                    cardLoyaltyBalanceProgress.makeVisible()
                    cardBalanceProgress.makeVisible()
                    cardBalanceNotAvailableView.makeGone()
                    cardBalanceNotAvailableIconView.makeGone()
                }
                // Reached when data is null or carries no balance, so a null snapshot shows the
                // not-available message rather than a progress state.
                data?.balance == null -> {

                    cardBalanceView.makeVisible()
                    val balanceNotAvailableString = context.getString(
                            R.string.co_brand_balance_not_available)
                    cardBalanceView.text = balanceNotAvailableString

                    // The loyalty line reuses the message with a lower-case first letter
                    val builder = StringBuilder(balanceNotAvailableString)
                    // Guards setCharAt, which would throw on an empty string resource.
                    if (!builder.isEmpty()) {
                        builder.setCharAt(0, Character.toLowerCase(builder[0]))
                    }

                    setLoyaltyBalance(builder.toString())
                    cardLoyaltyBalanceProgress.makeGone()
                    cardBalanceProgress.makeGone()
                    cardBalanceNotAvailableView.makeVisible()
                    cardBalanceNotAvailableIconView.makeVisible()
                }
                else -> {
                    // Here data and data.balance are non-null, but the inner amounts may still be
                    // null and are passed to the formatters as they are.
                    cardBalanceView.makeVisible()
                    cardBalanceView.text = PriceFormatter.formatBynPrice(context, data.balance?.balance?.amount)
                    setLoyaltyBalance(PriceFormatter.formatPriceOrDefault(data.balance?.loyalty?.amount))
                    cardLoyaltyBalanceProgress.makeGone()
                    cardBalanceProgress.makeGone()
                    cardBalanceNotAvailableView.makeGone()
                    cardBalanceNotAvailableIconView.makeGone()
                }
            }

            when {
                data != null && data.error -> {
                    replenishView.apply {
                        isEnabled = false
                        alpha = 0.5f
                    }
                }
                data != null && data.showProgress -> {
                    replenishView.apply {
                        isEnabled = false
                        alpha = 0.5f
                    }
                }
                else -> {
                    replenishView.apply {
                        isEnabled = true
                        alpha = 1f
                    }
                }
            }

            // Listeners are set again on each bind, so a recycled holder calls the listener of the
            // model that is bound now.
            getCardInfoView.setOnClickListener {
                listener.onCardInfoClick()
            }

            cardLoyaltyBalanceRulesView.setOnClickListener {
                listener.onRulesClick()
            }

            replenishView.setOnClickListener {
                listener.onReplenishClick()
            }
        }
    }

    class TellenixBalanceHolder : BaseEpoxyHolder() {

        @BindView(R.id.card_balance) lateinit var cardBalanceView: TextView
        @BindView(R.id.card_loyalty_balance) lateinit var cardLoyaltyBalanceView: TextView
        @BindView(R.id.card_loyalty_balance_progress) lateinit var cardLoyaltyBalanceProgress: View
        @BindView(R.id.card_balance_progress) lateinit var cardBalanceProgress: View
        @BindView(R.id.get_card_info) lateinit var getCardInfoView: View
        @BindView(R.id.card_loyalty_balance_rules) lateinit var cardLoyaltyBalanceRulesView: View
        @BindView(R.id.replenish) lateinit var replenishView: View
        @BindView(R.id.card_balance_not_available) lateinit var cardBalanceNotAvailableView: View
        @BindView(R.id.card_balance_not_available_icon) lateinit var cardBalanceNotAvailableIconView: View

        /**
         * Wraps the amount in the loyalty balance format string, which all three display states
         * use.
         */
        fun setLoyaltyBalance(amount: String) {
            cardLoyaltyBalanceView.text = context.getString(
                    R.string.co_brand_admin_info_loyalty_balance, amount)
        }

    }

}
