package by.dorrinix.catalog.screen.order_info

import android.animation.ValueAnimator

/**
 * Follows the payment completion animation: the value is kept as the current progress and shown
 * as the order's payment progress.
 */
class CompletionProgressListener(private val presenter: OrderInfoPresenter) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        presenter.currentProgress = animation.animatedValue as Int
        presenter.viewState.setPaymentProgress(presenter.currentProgress)
    }
}
