package by.dorrinix.authentication.feature.site_rules

import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.widget.CompoundButton
import androidx.core.app.NotificationManagerCompat
import by.dorrinix.authentication.core.backend.interceptor.FunctionAdapter
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.interactor.FunctionConsumerAdapter
import by.dorrinix.catalog.core.interactor.InteractorFunctionAdapter
import by.dorrinix.catalog.core.interactor.SubscriptionAdder
import by.dorrinix.catalog.core.interactor.SubscriptionRemover
import by.dorrinix.catalog.screen.add_delivery.AddDeliveryActivity
import by.dorrinix.catalog.screen.chart.BooleanErrorWrapper
import by.dorrinix.catalog.screen.chart.BooleanSuccessWrapper
import by.dorrinix.catalog.screen.chart.ChartActivity
import by.dorrinix.catalog.screen.chart.SubscriptionHandler
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.ConfirmRulesGuestBase
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.CreditMsiInfoBase
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixPrivacyModel
import by.dorrinix.catalog.screen.tellenix.create.user_born.TellenixUserBornFragment
import by.dorrinix.catalog.screen.tellenix.create.user_validation.TellenixUserValidationActivity
import by.dorrinix.catalog.screen.filter_products.adapter.TreeFacetAdapter
import by.dorrinix.catalog.screen.notifications_for_lanrilia.NotificationsForLanriLiaActivity
import by.dorrinix.payment.feature.payment.controller.model.ApproveRulesViewModel
import by.dorrinix.payment.feature.payment.controller.model.CardNewModel
import syrivia.TellenixCreditCardPaymentModel
import com.google.android.material.chip.Chip
import eventbus.EventBus
import rx.RxExtensions
import screen.events.FilterChangedEvent
import util.ViewUtils

/**
 * One listener shared by many screens, chosen by mode. The target must be the type cast in that
 * branch, or a ClassCastException is thrown. Modes 5, 6, 7, 11 and 12 tolerate a null target.
 */
class SiteRulesCheckedListener(
    val mode: Int,
    val target: Any?,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(listener: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                val activity = target as SiteRulesActivity

                activity.rulesCheckBox.isChecked = isChecked
            }
            2 -> {
                val activity = target as AddDeliveryActivity

                activity.recalculatePrice()
            }
            3 -> {
                val activity = target as ChartActivity

                // Notification permissions are checked only when turning the subscription on.
                // Turning it off always goes straight to the request.
                if (isChecked) {
                    val notificationManager = NotificationManagerCompat.from(activity)

                    val lanriLiaChannel = notificationManager.getNotificationChannel("promotion")
                    val notificationsEnabled = notificationManager.areNotificationsEnabled()

                    // Notifications are blocked either app-wide or for the promotion channel
                    if (
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationsEnabled) {
                            // On O and later with the app allowed to notify, it counts as blocked
                            // only if the "promotion" channel exists with IMPORTANCE_NONE. A
                            // missing channel counts as allowed.
                            lanriLiaChannel != null &&
                                lanriLiaChannel.importance == NotificationManager.IMPORTANCE_NONE
                        } else {
                            !notificationsEnabled
                        }
                    ) {
                        // The switch is reset and the notifications prompt opened. The return
                        // skips the subscription request.
                        activity.lanriLiaSwitch.isChecked = false
                        activity.startActivity(Intent(activity, NotificationsForLanriLiaActivity::class.java))
                        activity.overridePendingTransition(
                            R.anim.fade_in,
                            R.anim.fade_out
                        )
                        return
                    }
                }
                val presenter = activity.presenter
                // Unchecked removes the product subscription and checked adds it. Both first
                // obtain an access token, whose error ends the chain.
                val unsubscribe = !isChecked
                val subscriptionContext = presenter.subscriptionContext
                val request = if (unsubscribe) {
                    val productKey = presenter.productKey
                    val tokenRequest = subscriptionContext.tokenProvider.accessTokenOrError()
                    val remover = SubscriptionRemover(subscriptionContext, productKey)
                    tokenRequest.flatMap(InteractorFunctionAdapter(remover, 27))
                } else {
                    val productKey = presenter.productKey
                    val tokenRequest = subscriptionContext.tokenProvider.accessTokenOrError()
                    val adder = SubscriptionAdder(subscriptionContext, productKey)
                    tokenRequest.flatMap(InteractorFunctionAdapter(adder, 28))
                }
                // Any earlier in-flight request is disposed, so only the latest toggle's result
                // reaches the handler.
                presenter.subscriptionDisposable?.dispose()
                // Errors are mapped to an error wrapper rather than terminating the stream. A
                // progress item is emitted before the result.
                val lceRequest = RxExtensions.startWithProgress(
                    Boolean::class.javaObjectType,
                    RxExtensions.checkResult(
                        RxExtensions.applySchedulers(presenter.schedulers, request),
                        "observable\n            .\u2026bserveOn(schedulers.ui())"
                    )
                        .map(FunctionAdapter(BooleanSuccessWrapper, 17))
                        .onErrorReturn(FunctionAdapter(BooleanErrorWrapper, 17)),
                    "map<Lce<T>> { Lce.Data(i\u2026.Progress(T::class.java))"
                )
                val handler = SubscriptionHandler(presenter, unsubscribe)
                presenter.subscriptionDisposable = lceRequest.subscribe(FunctionConsumerAdapter(handler, 0))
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

                // Reports the switch as on only while the fragment has not timed out.
                fragment.cardListener?.setSwitchChecked(!fragment.isTimedOut && isChecked)
            }
            9 -> {
                val activity = target as TellenixUserValidationActivity

                if (isChecked) {
                    ViewUtils.show(activity.nextButton)
                } else {
                    ViewUtils.hide(activity.nextButton)
                }
            }
            10 -> {
                val viewHolder = target as TreeFacetAdapter.ToggleViewHolder

                val listener3 = viewHolder.choiceListener

                // When the selection limit is reached, a newly checked switch is reverted and the
                // limit sent to the facet listener. The return skips the toggle and the filter
                // event.
                if (listener3 != null && listener3.isLimitReached()) {
                    val switchBox = viewHolder.switcher
                    if (switchBox.isChecked) {
                        switchBox.isChecked = false
                        val maximumCount = viewHolder.facet.getMaximumCount()
                        viewHolder.facetListener.updateLimit(maximumCount)
                        return
                    }
                }

                // Without bound content nothing is toggled and no FilterChangedEvent is posted.
                val content = viewHolder.boundContent ?: return

                val choiceListener = viewHolder.choiceListener

                choiceListener?.onToggle(content)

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
                // Any unlisted mode expects a Chip target and forwards the event to that chip's
                // own internal listener.
                val model = target as Chip

                val listener6 = model.onCheckedChangeListenerInternal

                listener6?.onCheckedChanged(listener, isChecked)
            }
        }
    }

}
