/*
 * Dispatches one CompoundButton check-change callback on an integer mode. Each mode casts target
 * to its own type and forwards the new checked state to it. A target of the wrong type for its
 * mode throws ClassCastException on the first toggle. Modes 5, 6, 7, 11 and 12 cast as nullable
 * and do nothing when target is null. Any unlisted mode, including 1 and 3, treats target as a
 * Chip.
 */
package by.dorrinix.authentication.feature.site_rules

import android.widget.CompoundButton
import by.dorrinix.catalog.screen.add_delivery.AddDeliveryActivity
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.ConfirmRulesGuestBase
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.CreditMsiInfoBase
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixPrivacyModel
import by.dorrinix.catalog.screen.tellenix.create.user_born.TellenixUserBornFragment
import by.dorrinix.catalog.screen.tellenix.create.user_validation.TellenixUserValidationActivity
import by.dorrinix.catalog.screen.filter_products.adapter.TreeFacetAdapter
import by.dorrinix.payment.feature.payment.controller.model.ApproveRulesViewModel
import by.dorrinix.payment.feature.payment.controller.model.CardNewModel
import syrivia.TellenixCreditCardPaymentModel
import com.google.android.material.chip.Chip
import eventbus.EventBus
import screen.events.FilterChangedEvent
import util.ViewUtils

class SiteRulesCheckedListener(
    val mode: Int,
    val target: Any?,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(listener: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                val activity = target as SiteRulesActivity

                // Mirrors the state onto the activity's rules checkbox; the assignment is a no-op
                // when it already matches.
                activity.rulesCheckBox.isChecked = isChecked
            }
            2 -> {
                val activity = target as AddDeliveryActivity

                activity.recalculatePrice()
            }
            4 -> {
                val model = target as ConfirmRulesGuestBase

                model.listener?.onChecked(isChecked)
            }
            5 -> {
                val listener2 = target as CreditMsiInfoBase.ListenerOfLinkModel?

                listener2?.onCheckedChanged(isChecked)
            }
            6 -> {
                val activity = target as TellenixCreditCardPaymentModel.Listener?

                activity?.onUseBonusChanged(isChecked)
            }
            7 -> {
                val model = target as TellenixPrivacyModel.PrivacyListener?

                model?.onPrivacyChanged(isChecked)
            }
            8 -> {
                val fragment = target as TellenixUserBornFragment

                // Once isTimedOut is true, the card listener receives false whatever the box
                // state.
                fragment.cardListener?.setSwitchChecked(!fragment.isTimedOut && isChecked)
            }
            9 -> {
                val activity = target as TellenixUserValidationActivity

                // The next button is visible only while the box is checked.
                if (isChecked) {
                    ViewUtils.show(activity.nextButton)
                } else {
                    ViewUtils.hide(activity.nextButton)
                }
            }
            10 -> {
                val viewHolder = target as TreeFacetAdapter.ToggleViewHolder

                val listener3 = viewHolder.choiceListener

                // This check runs only when a choice listener exists and reports its limit as
                // reached.
                if (listener3 != null && listener3.isLimitReached()) {
                    val switchBox = viewHolder.switcher
                    // A switch turned on past the limit is switched back off and the facet's
                    // maximum count is reported. Handling then stops without toggling the content
                    // or posting a filter change.
                    if (switchBox.isChecked) {
                        switchBox.isChecked = false
                        val maximumCount = viewHolder.facet.getMaximumCount()
                        viewHolder.facetListener.updateLimit(maximumCount)
                        return
                    }
                }

                // Without bound content, nothing is toggled and no event is posted.
                val content = viewHolder.boundContent ?: return

                val choiceListener = viewHolder.choiceListener

                choiceListener?.onToggle(content)

                // The event is posted whenever content is bound, even when choiceListener is null
                // and no toggle was forwarded.
                EventBus.post(FilterChangedEvent())
            }
            11 -> {
                val listener4 = target as ApproveRulesViewModel.OnRulesCheckedListener?

                listener4?.onCheckedChanged(isChecked)
            }
            12 -> {
                val listener5 = target as CardNewModel.CardNewListener?

                listener5?.onCheckedChanged(isChecked)
            }
            else -> {
                // The fallback branch for all other modes.
                val model = target as Chip

                val listener6 = model.onCheckedChangeListenerInternal

                // The Chip's internal listener receives the original button, not the Chip.
                listener6?.onCheckedChanged(listener, isChecked)
            }
        }
    }

}
