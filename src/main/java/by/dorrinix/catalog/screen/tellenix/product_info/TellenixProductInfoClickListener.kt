package by.dorrinix.catalog.screen.tellenix.product_info

import android.view.View
import by.dorrinix.authentication.core.exception.NotFoundException
import timber.log.Timber
import transitions.ActivityTransitions

/**
 * idx picks the action. 0 retries the card load with the same handling as the first attach. 1
 * postpones the activity transition, and 2 also passes an SMS verification launcher. Any other
 * value shows auth-required for guests, otherwise no-card.
 */
class TellenixProductInfoClickListener(
    private val activity: TellenixProductInfoActivity,
    private val idx: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (idx) {
            0 -> {
                activity.presenter.loadTellenixCard(
                    { error ->
                        when (error) {
                            is NotFoundException -> activity.presenter.loadTellenixPercent()
                            else -> {
                                Timber.e(error)
                                activity.presenter.viewState.showError(error)
                            }
                        }
                    }
                ) { telleNix ->
                    activity.presenter.telleNix = telleNix
                    activity.presenter.loadTellenixPercent()
                }
            }
            1 -> ActivityTransitions.postponeActivityTransition(activity)
            2 -> ActivityTransitions.postponeActivityTransition(
                activity,
                SmsVerificationLauncher(activity)
            )
            else -> {
                if (!activity.presenter.accountModel.isAccountAvailable()) {
                    activity.presenter.viewState.showAuthRequired()
                } else {
                    activity.presenter.viewState.showNoCard()
                }
            }
        }
    }
}
