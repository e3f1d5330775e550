/*
 * Builds one selectable payment row in an Epoxy list. bind reads data and cardListener once, then
 * either greys the row out when tellenix is marked unavailable or enables it: it sets the radio
 * state, animates the add-card area open or shut, and fills the cashback text, both balances and a
 * shortage message. The holder caches the bound views. Its updateAddCardLayout snaps the add-card
 * area to the height matching paymentChoose on attach and detach, overriding any animation left
 * part-way. Row clicks and bonus-switch toggles reach the outside only through
 * TellenixCardListener.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.online.controller.model

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.RadioButton
import android.widget.TextView

import butterknife.BindView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.format.PriceFormatter
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.PaymentChoose
import by.dorrinix.catalog.screen.checkout.checkout_payment.online.OnlinePaymentPresenter
import by.dorrinix.ui.base.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.switchmaterial.SwitchMaterial

import java.util.Locale

/**
 * Epoxy row for paying with the tellenix card. It covers the radio choice, an expandable add-card
 * area, the bonus switch, balances and a shortage message, all driven by data and cardListener.
 */
abstract class TellenixCreditCardPaymentModel :
    EpoxyModelWithHolder<TellenixCreditCardPaymentModel.TellenixCreditCardPaymentHolder>() {

    /**
     * Read once at the start of bind; the click lambdas set up there use that snapshot, not a
     * later value of this field.
     */
    @EpoxyAttribute
    @JvmField
    var data: TellenixCreditCardPaymentData? = null

    /**
     * Receives the card, radio and fill-button clicks and the add-card visibility changes; a null
     * listener makes those clicks do nothing.
     */
    @EpoxyAttribute
    @JvmField
    var cardListener: TellenixCardListener? = null

    /**
     * Holds the views bound by ButterKnife; the model never keeps view references outside it.
     */
    class TellenixCreditCardPaymentHolder : BaseEpoxyHolder() {
        @BindView(R.id.card_layout)
        lateinit var cardLayout: View

        @BindView(R.id.tellenix_icon)
        lateinit var tellenixIcon: View

        @BindView(R.id.tellenix_name)
        lateinit var tellenixName: View

        @BindView(R.id.tellenix_bonus_earning)
        lateinit var tellenixBonusEarning: TextView

        /**
         * Expanded or collapsed by height changes in bind and reset by updateAddCardLayout; its
         * layoutParams height is the state the animations drive.
         */
        @BindView(R.id.add_card_layout)
        lateinit var addCardLayout: View

        @BindView(R.id.check_button)
        lateinit var checkButton: RadioButton

        @BindView(R.id.tellenix_balance_value)
        lateinit var tellenixBalance: TextView

        @BindView(R.id.tellenix_balance_progress)
        lateinit var tellenixBalanceProgress: View

        @BindView(R.id.tellenix_insufficient_funds)
        lateinit var tellenixInsufficientFunds: TextView

        @BindView(R.id.use_bonus_switch)
        lateinit var useBonusSwitch: SwitchMaterial

        @BindView(R.id.bonus_balance_value)
        lateinit var bonusBalance: TextView

        @BindView(R.id.bonus_balance_progress)
        lateinit var bonusBalanceProgress: View

        @BindView(R.id.fill_card_button)
        lateinit var fillCardButton: View

        /**
         * Snaps the add-card area to its final state without animation. It is wrap_content when
         * the tellenix card is chosen, otherwise height 0 and gone. Both r1 and s1 call it.
         */
        fun updateAddCardLayout(data: TellenixCreditCardPaymentData?) {
            // A null data takes the else branch, so the area collapses.
            if (data?.paymentChoose == PaymentChoose.TELLENIX_CARD) {
                addCardLayout.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                addCardLayout.requestLayout()
            } else {
                // Height 0 as well as gone, so a later expand in bind starts growing from zero.
                addCardLayout.layoutParams?.height = 0
                addCardLayout.makeGone()
                addCardLayout.requestLayout()
            }
        }
    }

    override fun bind(holder: TellenixCreditCardPaymentHolder) {
        // Local copies give every lambda created below the values from this bind call.
        val data = data
        val cardListener = cardListener

        // The listener is removed before isChecked is set from data, so the programmatic change
        // fires no callback; it is attached again at the end of the enabled branch.
        holder.useBonusSwitch.setOnCheckedChangeListener(null)
        holder.useBonusSwitch.isChecked = data?.tellenix?.useBonus ?: false
        // Only an explicit false disables the card. A null tellenix or a null available flag takes
        // the enabled branch.
        if (data?.tellenix?.available == false) {
            // Only disable once; an already disabled card is left as it is
            if (holder.cardLayout.isEnabled) {
                holder.apply {
                    val disabledOpacity = 0.5f
                    cardLayout.apply {
                        isEnabled = false
                        alpha = disabledOpacity
                    }
                    // The earning text is replaced by the unavailable message, so no cashback is
                    // shown for a disabled card.
                    tellenixBonusEarning.setText(R.string.payment_type_unavailable)
                    addCardLayout.makeGone()
                    checkButton.apply {
                        // The radio is cleared even if paymentChoose still names the tellenix
                        // card.
                        isChecked = false
                        isEnabled = false
                        alpha = disabledOpacity
                    }
                    tellenixIcon.apply {
                        isEnabled = false
                        alpha = disabledOpacity
                    }
                    tellenixName.apply {
                        isEnabled = false
                        alpha = disabledOpacity
                    }
                }
            }
        } else {
            holder.apply {
                val active = 1f
                checkButton.apply {
                    isEnabled = true
                    alpha = active
                }
                tellenixIcon.apply {
                    isEnabled = true
                    alpha = active
                }
                tellenixName.apply {
                    isEnabled = true
                    alpha = active
                }
                // False when data is null or another payment type is chosen.
                val cardIsChecked = data?.paymentChoose == PaymentChoose.TELLENIX_CARD
                checkButton.isChecked = cardIsChecked
                cardLayout.apply {
                    isEnabled = true
                    alpha = active
                    // The selected background follows the same check as the radio, so both always
                    // agree after a bind.
                    setBackgroundResource(
                        if (cardIsChecked) R.drawable.bg_payment_selected
                        else R.drawable.bg_payment_normal
                    )
                    // The whole card and the radio both report onAddCard; selection itself is left
                    // to the listener.
                    setOnClickListener {
                        cardListener?.onAddCard()
                    }
                }
                checkButton.setOnClickListener {
                    cardListener?.onAddCard()
                }

                // Scales both animation durations; at 1 the duration in milliseconds equals the
                // height in dp.
                val timeMultiplier = 1

                when {
                    // Expand only when the card is chosen and the area is still gone; a rebind
                    // with the area already open starts no new animation.
                    cardIsChecked && holder.addCardLayout.isGone -> {
                        // Width is fixed to the parent's and height left unspecified, so
                        // measuredHeight is the full natural height of the content. This needs the
                        // area to have a laid-out parent View.
                        val parentWidth = View.MeasureSpec.makeMeasureSpec(
                            (holder.addCardLayout.parent as View).width,
                            View.MeasureSpec.EXACTLY
                        )
                        val wrapContent = View.MeasureSpec.makeMeasureSpec(
                            0,
                            View.MeasureSpec.UNSPECIFIED
                        )
                        holder.addCardLayout.measure(parentWidth, wrapContent)
                        val startHeight = holder.addCardLayout.measuredHeight

                        // Height is set to 0 before showing it, so the area appears empty and then
                        // grows.
                        addCardLayout.layoutParams.height = 0
                        addCardLayout.makeVisible()

                        val animation = object : Animation() {
                            override fun applyTransformation(
                                interpolatedTime: Float,
                                transformation: Transformation?
                            ) {
                                // Example with startHeight 300: at t 0.5 the height is 150; at t 1
                                // it becomes WRAP_CONTENT so later content changes can resize it.
                                // A computed 0 is raised to 1.
                                val newHeight = when {
                                    interpolatedTime == 1f -> ViewGroup.LayoutParams.WRAP_CONTENT
                                    else -> (startHeight * interpolatedTime).toInt()
                                }.let { if (it == 0) 1 else it }
                                holder.addCardLayout.layoutParams?.height = newHeight
                                holder.addCardLayout.requestLayout()
                            }

                            override fun willChangeBounds(): Boolean = true
                        }
                        // Pixel height divided by density gives dp, used as milliseconds: 240 px
                        // at density 2 gives 120 ms.
                        animation.duration =
                            ((startHeight / holder.context().resources.displayMetrics.density).toLong()
                                .times(timeMultiplier))

                        addCardLayout.startAnimation(animation)
                    }
                    (cardIsChecked.not()) && holder.addCardLayout.isVisibleState -> {
                        cardListener?.onAddCardVisibilityChanged(false)
                        // Uses the height from the last measure or layout as the starting height.
                        val startHeight = holder.addCardLayout.measuredHeight
                        val anim = object : Animation() {
                            override fun applyTransformation(
                                interpolatedTime: Float,
                                transformation: Transformation?
                            ) {
                                // At the end the area is made gone instead of set to height 0.
                                // Earlier frames shrink it linearly: with startHeight 300 and t
                                // 0.25 the height is 225.
                                if (interpolatedTime == 1f) {
                                    holder.addCardLayout.makeGone()
                                } else {
                                    holder.addCardLayout.layoutParams?.height =
                                        startHeight - (startHeight * interpolatedTime).toInt()
                                    holder.addCardLayout.requestLayout()
                                }
                            }

                            override fun willChangeBounds(): Boolean = true
                        }
                        anim.duration =
                            ((startHeight / holder.context().resources.displayMetrics.density).toLong()
                                .times(timeMultiplier))
                        addCardLayout.startAnimation(anim)
                    }
                }

                // The switch is enabled only when not loading, a balance exists and the loyalty
                // balance is not zero written as "0.00" or "0,00". A null loyaltyBalance still
                // enables it, and "0" or "0.0" do not match.
                if (data?.progress != true && data?.tellenix?.balance != null &&
                    data?.tellenix?.balance?.loyaltyBalance?.replace(
                        ".",
                        ","
                    ) != "0,00"
                ) {
                    useBonusSwitch.apply {
                        isEnabled = true
                        alpha = 1f
                    }
                } else {
                    useBonusSwitch.apply {
                        isEnabled = false
                        alpha = 0.5f
                    }
                }

                val bonusBuilder = StringBuilder()
                // This reads the switch state as just set from data, since the listener is still
                // detached here.
                if (useBonusSwitch.isChecked) {
                    val bonus = data?.tellenix?.balance?.loyaltyForUse
                    // With no loyaltyForUse, a general confirmation text is shown instead of a
                    // minus amount.
                    if (bonus == null) {
                        bonusBuilder.append(context().getString(R.string.tellenix_confirm_use_bonus_money_general))
                    } else {
                        bonusBuilder.append("- ")
                        bonusBuilder.append(
                            context().getString(
                                R.string.tellenix_cashback_value,
                                bonus.swapDecimalSeparator()
                            )
                        )
                    }
                } else {
                    // A null cashback leaves the earning text empty.
                    val cashback = data?.tellenix?.cashback
                    if (cashback != null) {
                        // A cashback that can't be parsed counts as below the limit
                        val isMaxCashback = try {
                            cashback.toFloat() >= 500f
                        } catch (e: NumberFormatException) {
                            false
                        }
                        if (isMaxCashback) {
                            bonusBuilder.append(context().getString(R.string.tellenix_max_cashback).toLowerCase(
                                Locale.getDefault()))
                        } else {
                            bonusBuilder.append("+ ")
                            bonusBuilder.append(
                                context().getString(
                                    R.string.tellenix_cashback_value,
                                    cashback.swapDecimalSeparator()
                                )
                            )
                        }
                    }
                }
                tellenixBonusEarning.text = bonusBuilder.toString()

                // The switch is read at click time, so the amount sent follows the switch after
                // the user toggles it.
                fillCardButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (useBonusSwitch.isChecked) {
                            cardListener?.onFillCard(data?.tellenix?.balance?.missingAmountUsingLoyalty)
                        } else {
                            cardListener?.onFillCard(data?.tellenix?.balance?.missingAmountNoLoyalty)
                        }
                    }
                })

                // progress is checked first, so a row with both progress and isError shows the
                // loading state.
                when {
                    data?.progress == true -> {
                        tellenixBalanceProgress.makeVisible()
                        tellenixBalance.makeGone()

                        bonusBalanceProgress.makeVisible()
                        bonusBalance.makeGone()

                        tellenixInsufficientFunds.makeVisible()
                        // While loading, the shortage line shows a progress message instead of
                        // being hidden.
                        tellenixInsufficientFunds.setText(R.string.tellenix_real_balance_progress)
                    }
                    data?.isError == true -> {
                        tellenixBalanceProgress.makeGone()
                        tellenixBalance.makeVisible()

                        bonusBalanceProgress.makeGone()
                        bonusBalance.makeVisible()

                        // Both balances show the lowercased not-available text in the error state.
                        tellenixBalance.text = context().getString(R.string.co_brand_balance_not_available).toLowerCase(
                            Locale.getDefault())
                        bonusBalance.text = context().getString(R.string.co_brand_balance_not_available).toLowerCase(
                            Locale.getDefault())

                        tellenixInsufficientFunds.makeVisible()
                        tellenixInsufficientFunds.setText(R.string.tellenix_bonus_error)
                    }
                    else -> {
                        tellenixBalanceProgress.makeGone()
                        tellenixBalance.makeVisible()

                        bonusBalanceProgress.makeGone()
                        bonusBalance.makeVisible()

                        // Each balance falls back to the not-available text on its own when its
                        // value is null.
                        val balanceData = data?.tellenix?.balance
                        val realBalance = balanceData?.realBalance

                        if (realBalance != null) {
                            tellenixBalance.text = PriceFormatter.formatPriceWithoutFrom(context(), realBalance)
                        } else {
                            tellenixBalance.text = context().getString(R.string.co_brand_balance_not_available).toLowerCase(
                                Locale.getDefault())
                        }

                        val tellenixLoyaltyBalance = balanceData?.loyaltyBalance
                        if (tellenixLoyaltyBalance != null) {
                            bonusBalance.text = PriceFormatter.formatPriceOrDefault(tellenixLoyaltyBalance)
                        } else {
                            bonusBalance.text = context().getString(R.string.co_brand_balance_not_available).toLowerCase(
                                Locale.getDefault())
                        }

                        // A missing balance object shows the error message. Otherwise the shortage
                        // shown is the one matching the switch, and the line is hidden when that
                        // amount is null.
                        if (balanceData == null) {
                            tellenixInsufficientFunds.makeVisible()
                            tellenixInsufficientFunds.setText(R.string.tellenix_bonus_error)
                        } else if (useBonusSwitch.isChecked && balanceData.missingAmountUsingLoyalty != null) {
                            tellenixInsufficientFunds.makeVisible()
                            tellenixInsufficientFunds.text = context().getString(
                                R.string.tellenix_bonus_not_enough,
                                PriceFormatter.formatPriceWithoutFrom(context(), balanceData.missingAmountUsingLoyalty)
                            )
                        } else if (useBonusSwitch.isChecked.not() && balanceData.missingAmountNoLoyalty != null) {
                            tellenixInsufficientFunds.makeVisible()
                            tellenixInsufficientFunds.text = context().getString(
                                R.string.tellenix_bonus_not_enough,
                                PriceFormatter.formatPriceWithoutFrom(context(), balanceData.missingAmountNoLoyalty)
                            )
                        } else {
                            tellenixInsufficientFunds.makeGone()
                        }
                    }
                }
                // Attached last, so none of the state set above triggers it. It reports the
                // switch's checked state through onAddCardVisibilityChanged.
                useBonusSwitch.setOnCheckedChangeListener { _, isChecked ->
                    cardListener?.onAddCardVisibilityChanged(isChecked)
                }
            }
        }
    }

    /**
     * Snaps the add-card area to the state matching paymentChoose, so a row attached part-way
     * through an animation starts at its final height.
     */
    override fun onViewAttachedToWindow(holder: TellenixCreditCardPaymentHolder) {
        holder.updateAddCardLayout(data)
    }

    /**
     * Snaps the area again on detach, so a recycled view does not keep a half-animated height.
     */
    override fun onViewDetachedFromWindow(holder: TellenixCreditCardPaymentHolder) {
        holder.updateAddCardLayout(data)
    }

    /**
     * Bind data for the row. progress and isError select which balance state is shown. A null
     * tellenix shows the card as available with no balances.
     */
    data class TellenixCreditCardPaymentData(
        val tellenix: OnlinePaymentPresenter.TellenixData? = null,
        val paymentChoose: PaymentChoose? = null,
        val progress: Boolean = false,
        val isError: Boolean = false
    )

    /**
     * Callbacks from the row: onAddCard comes from the card and the radio; onFillCard gets the
     * missing amount chosen by the bonus switch; onAddCardVisibilityChanged gets false when a
     * collapse starts and the switch state on each toggle.
     */
    interface TellenixCardListener {
        fun onAddCard()
        fun onFillCard(missingAmount: String?)
        fun onAddCardVisibilityChanged(isVisible: Boolean)
    }
}
