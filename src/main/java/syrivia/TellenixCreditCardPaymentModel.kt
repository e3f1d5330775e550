/*
 * Binds one Epoxy row for the tellenix card payment option from a TellenixCreditCardPaymentData
 * snapshot and sends taps back through a Listener. bind resets the views on every call. It
 * disables the row when the card is unavailable. Otherwise it marks the selection, starts
 * ExpandAnimation or CollapseAnimation when selection and block visibility disagree, styles the
 * bonus part, and fills the balance and shortfall texts for the progress, error or loaded state.
 * Holder keeps the view references, and its updateVisibility snaps the extra block to its final
 * size on attach and detach.
 */
package syrivia

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import app.credit.CreditPaymentType
import app.ui.LocaleHolder
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.checkout_payment.online.OnlinePaymentPresenter
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.switchmaterial.SwitchMaterial
import formatting.formatCashback
import by.dorrinix.payment.feature.base.context
import price.util.PriceUtils
import ui.util.gone
import ui.util.show
import viewstate.applyTextAppearance
import ui.util.disable
import ui.util.enable
import viewstate.isGone
import ui.util.isVisible

/**
 * Epoxy row for paying with the tellenix card. It shows the real and bonus balances and the bonus
 * switch, and expands an extra block while this payment type is chosen.
 */
@EpoxyModelClass
abstract class TellenixCreditCardPaymentModel : EpoxyModelWithHolder<TellenixCreditCardPaymentModel.Holder>() {

    /**
     * Snapshot rendered by bind. A null here renders as an unselected, available card with no
     * balance, because every read goes through safe calls.
     */
    @EpoxyAttribute
    @JvmField
    var data: TellenixCreditCardPaymentData? = null

    /**
     * Receives row events. It is passed to ClickListener, FillCardClickListener and
     * UseBonusCheckedListener, and every direct call to it is null-safe.
     */
    @EpoxyAttribute
    @JvmField
    var listener: Listener? = null

    override fun getDefaultLayout(): Int = R.layout.model_credit_card_payment

    /**
     * Attach and detach both set the block to the size that matches the current selection,
     * replacing any height an animation left partway through.
     */
    override fun onViewAttachedToWindow(holder: Holder) {
        holder.updateVisibility(data)
    }

    override fun onViewDetachedFromWindow(holder: Holder) {
        holder.updateVisibility(data)
    }

    /**
     * The fields are copied into locals first so that smart casts hold for the rest of the method.
     */
    override fun bind(holder: Holder) {
        val data = data
        val listener = listener
        val tellenix = data?.tellenix
        val tellenixBalance = tellenix?.balance
        // The switch listener is removed before isChecked is set from data and is attached again
        // only at the end. This keeps the programmatic changes here from reaching
        // UseBonusCheckedListener.
        holder.useBonusSwitch.setOnCheckedChangeListener(null)
        holder.useBonusSwitch.isChecked = tellenix?.useBonus == true
        // Only an explicit available == false disables the row; a null value counts as available.
        // The isEnabled check makes the disabling run once, and the early return leaves every
        // later part as the last bind left it.
        if (tellenix != null && tellenix.available == false) {
            if (holder.cardLayout.isEnabled) {
                holder.cardLayout.disable()
                holder.tellenixBonusEarning.setText(R.string.payment_type_unavailable)
                holder.addCardLayout.gone()
                holder.checkButton.isChecked = false
                holder.checkButton.disable()
                holder.tellenixIcon.disable()
                holder.tellenixName.disable()
            }
            return
        }
        holder.cardLayout.enable()
        holder.checkButton.enable()
        holder.tellenixIcon.enable()
        holder.tellenixName.enable()
        val isTellenixSelected = data?.paymentChoose == CreditPaymentType.TELLENIX_CARD
        holder.checkButton.isChecked = isTellenixSelected
        holder.cardLayout.setBackgroundResource(
                if (isTellenixSelected) R.drawable.bg_payment_selected else R.drawable.bg_payment_normal)
        // Layout taps use action 0 and radio taps use action 1; each action needs a different
        // checked state before it reports a selection.
        holder.cardLayout.setOnClickListener(ClickListener(holder, listener, 0))
        holder.checkButton.setOnClickListener(ClickListener(holder, listener, 1))
        // Expands only when the row is newly selected and the block is hidden. The block is
        // measured at the parent's exact width with unbounded height to get its natural height,
        // then shown at height 0 and grown to that height.
        if (isTellenixSelected && holder.addCardLayout.isGone()) {
            val parent = holder.addCardLayout.parent as View
            val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

            holder.addCardLayout.measure(widthSpec, heightSpec)
            val initialHeight = holder.addCardLayout.measuredHeight

            holder.addCardLayout.layoutParams.height = 0
            holder.addCardLayout.show()

            val expandAnimation = ExpandAnimation(initialHeight, holder)
            // The duration is the height in dp taken as milliseconds; for example, 480 px at
            // density 3 gives 160 ms.
            expandAnimation.duration = (initialHeight / holder.context.resources.displayMetrics.density).toLong()
            holder.addCardLayout.startAnimation(expandAnimation)
        } else if (!isTellenixSelected && holder.addCardLayout.isVisible) {
            listener?.onExpandedChanged(false)

            val initialHeight = holder.addCardLayout.measuredHeight
            val collapseAnimation = CollapseAnimation(initialHeight, holder)

            collapseAnimation.duration = (initialHeight / holder.context.resources.displayMetrics.density).toLong()
            holder.addCardLayout.startAnimation(collapseAnimation)
        }
        // The bonus part is greyed out while loading, when no balance came, or when the loyalty
        // balance reads 0.00 or 0,00. A null loyaltyBalance with a balance present keeps it
        // enabled, because the null result of replace never equals the zero text.
        if (data?.progress != true) {
            if (tellenixBalance == null || tellenixBalance.loyaltyBalance?.replace(".", ",") == "0,00") {
                holder.bonusBalance.applyTextAppearance(R.style.LightSubheading1Disabled)
                holder.bonusBalanceText.applyTextAppearance(R.style.LightBody1Disabled)
                holder.useBonusSwitch.disable()
            } else {
                holder.bonusBalance.applyTextAppearance(R.style.LightSubheading1Primary)
                holder.bonusBalanceText.applyTextAppearance(R.style.LightBody1Secondary)
                holder.useBonusSwitch.enable()
            }
        } else {
            holder.bonusBalance.applyTextAppearance(R.style.LightSubheading1Disabled)
            holder.bonusBalanceText.applyTextAppearance(R.style.LightBody1Disabled)
            holder.useBonusSwitch.disable()
        }
        // With the switch on, the earning line shows the bonus to spend with a minus sign, or a
        // general text when no amount is given. With the switch off, it shows the cashback with a
        // plus sign or the capped text. It stays empty when there is no cashback.
        val bonusText = StringBuilder()

        if (holder.useBonusSwitch.isChecked) {
            val loyaltyForUse = tellenixBalance?.loyaltyForUse
            if (loyaltyForUse == null) {
                bonusText.append(holder.context.getString(R.string.tellenix_confirm_use_bonus_money_general))
            } else {
                bonusText.append("- ").append(holder.context.getString(R.string.tellenix_cashback_value, formatCashback(loyaltyForUse)))
            }
        } else {
            val tellenixCashBack = tellenix?.cashback
            if (tellenix != null && tellenixCashBack != null) {
                // The cashback is at its cap from 500 on, as the cart's rows count it.
                if ((tellenixCashBack.toFloatOrNull() ?: 0f) >= 500f) {
                    // A cashback that cannot be parsed counts as 0 and gets the plus form. For
                    // example, "650" gives the capped text and "120" gives the plus form.
                    bonusText.append(holder.context.getString(R.string.tellenix_max_cashback, PriceUtils.formatOptionalPrice(tellenixCashBack)).lowercase(LocaleHolder.BELARUS))
                } else {
                    bonusText.append("+ ").append(holder.context.getString(R.string.tellenix_cashback_value, formatCashback(tellenixCashBack)))
                }
            }
        }
        holder.tellenixBonusEarning.text = bonusText.toString()

        // A new FillCardClickListener is built on each bind with this bind's data.
        holder.fillCardButton.setOnClickListener(FillCardClickListener(holder, listener, data))

        // The three balance states are checked in order, so progress wins when progress and
        // isError are both true.
        if (data?.progress == true) {
            holder.tellenixBalanceProgress.show()
            holder.tellenixBalance.gone()
            holder.tellenixBalanceText.setText(R.string.tellenix_balance_progress)
            holder.bonusBalance.setText(R.string.tellenix_bonus_value_empty)
            holder.tellenixInsufficientFunds.show()
            holder.tellenixInsufficientFunds.setText(R.string.tellenix_real_balance_progress)
        } else if (data?.isError == true) {
            holder.tellenixBalanceProgress.gone()
            holder.tellenixBalance.gone()
            holder.tellenixBalanceText.text = holder.context.getString(R.string.co_brand_balance_not_available)
            holder.bonusBalance.text = holder.context.getString(R.string.tellenix_bonus_value_empty)
            holder.tellenixInsufficientFunds.show()
            holder.tellenixInsufficientFunds.setText(R.string.tellenix_bonus_error)
        } else {
            holder.tellenixBalanceProgress.gone()
            holder.tellenixBalanceText.setText(R.string.tellenix_real_balance)
            holder.tellenixBalance.show()

            // A missing real balance shows the not-available text in lower case instead of an
            // amount.
            val balance = tellenixBalance?.realBalance
            val tellenixBalanceTextView = holder.tellenixBalance
            if (balance == null) {
                tellenixBalanceTextView.text = holder.context.getString(R.string.co_brand_balance_not_available).lowercase(LocaleHolder.BELARUS)
            } else {
                tellenixBalanceTextView.text = PriceUtils.formatPriceFrom(holder.context, balance)
            }
            // Null and zero loyalty balances both show the empty bonus placeholder.
            val balance2 = tellenixBalance?.loyaltyBalance
            if (balance2 == null) {
                holder.bonusBalance.text = holder.context.getString(R.string.tellenix_bonus_value_empty)
            } else if (balance2.replace(".", ",") == "0,00") {
                holder.bonusBalance.setText(R.string.tellenix_bonus_value_empty)
            } else {
                holder.bonusBalance.text = holder.context.getString(R.string.tellenix_bonus_value, PriceUtils.formatOptionalPrice(balance2))
            }

            // With no balance, the shortfall line shows the error text. Otherwise it shows the
            // missing amount for the switch's current state, and it hides when that amount is
            // null.
            if (tellenixBalance == null) {
                holder.tellenixInsufficientFunds.show()
                holder.tellenixInsufficientFunds.setText(R.string.tellenix_bonus_error)
            } else if (holder.useBonusSwitch.isChecked && tellenixBalance.missingAmountUsingLoyalty != null) {
                holder.tellenixInsufficientFunds.show()
                holder.tellenixInsufficientFunds.text = holder.context.getString(
                        R.string.tellenix_bonus_not_enough,
                        PriceUtils.formatPriceFrom(holder.context, tellenixBalance.missingAmountUsingLoyalty!!))
            } else if (!holder.useBonusSwitch.isChecked && tellenixBalance.missingAmountNoLoyalty != null) {
                holder.tellenixInsufficientFunds.show()
                holder.tellenixInsufficientFunds.text = holder.context.getString(
                        R.string.tellenix_bonus_not_enough,
                        PriceUtils.formatPriceFrom(holder.context, tellenixBalance.missingAmountNoLoyalty!!))
            } else {
                holder.tellenixInsufficientFunds.gone()
            }
        }

        // Attached last so that none of the switch changes made above are reported.
        holder.useBonusSwitch.setOnCheckedChangeListener(UseBonusCheckedListener(
            listener))
    }

    /**
     * Views are bound by id through viewById delegates. bind and both animations resize
     * addCardLayout, the block that expands and collapses.
     */
    class Holder : ViewHolderModel() {
        val bonusBalance: TextView by viewById(R.id.bonus_balance)
        val bonusBalanceText: TextView by viewById(R.id.bonus_balance_text)
        val cardLayout: View by viewById(R.id.card_layout)
        val tellenixIcon: View by viewById(R.id.tellenix_icon)
        val tellenixName: View by viewById(R.id.tellenix_name)
        val tellenixBonusEarning: TextView by viewById(R.id.tellenix_bonus_earning)
        val addCardLayout: View by viewById(R.id.add_card_layout)
        val checkButton: RadioButton by viewById(R.id.check_button)
        val tellenixBalanceText: TextView by viewById(R.id.tellenix_balance)
        val tellenixBalance: TextView by viewById(R.id.tellenix_balance_value)
        val tellenixBalanceProgress: View by viewById(R.id.tellenix_balance_progress)
        val tellenixInsufficientFunds: TextView by viewById(R.id.tellenix_insufficient_funds)
        val useBonusSwitch: SwitchMaterial by viewById(R.id.use_bonus_switch)
        val fillCardButton: View by viewById(R.id.fill_card_button)

        /**
         * When the row is selected, the block gets height -2, the WRAP_CONTENT value, and its
         * visibility is left unchanged. Otherwise it gets height 0 and is hidden, the state that
         * bind's expand check looks for.
         */
        fun updateVisibility(data: TellenixCreditCardPaymentData?) {
            if (data?.paymentChoose == CreditPaymentType.TELLENIX_CARD) {
                val layoutParams = addCardLayout.layoutParams
                layoutParams?.height = -2
                addCardLayout.requestLayout()
                return
            }
            addCardLayout.layoutParams?.height = 0
            addCardLayout.gone()
            addCardLayout.requestLayout()
        }
    }

    /**
     * Holds everything bind needs for one render. The defaults give an unselected row with no
     * loaded data and no progress or error flag.
     */
    data class TellenixCreditCardPaymentData(
            val tellenix: OnlinePaymentPresenter.TellenixData? = null,
            val paymentChoose: CreditPaymentType? = null,
            val progress: Boolean = false,
            val isError: Boolean = false
    )

    /**
     * Callbacks from the row. This file calls onPaymentSelected through ClickListener and calls
     * onExpandedChanged directly.
     */
    interface Listener {
        fun onPaymentSelected()

        fun onCardSelected(cardId: String?)

        fun onExpandedChanged(isExpanded: Boolean)

        fun onTellenixBonusChanged(useBonus: Boolean)
    }
}
