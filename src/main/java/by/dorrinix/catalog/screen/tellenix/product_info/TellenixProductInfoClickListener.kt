package by.dorrinix.catalog.screen.tellenix.product_info

import android.view.View
import by.dorrinix.authentication.core.exception.NotFoundException
import timber.log.Timber
import ui.extensions.finishWithAnimation
import ui.extensions.finishWithFadeAnimation

/**
 * idx picks the action. 0 retries the card load with the same handling as the first attach. 1
 * closes the screen with the fade, and 2 first opens SMS verification, then closes. Any other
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
            1 -> finishWithFadeAnimation(activity)
            2 -> finishWithAnimation(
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
