package by.dorrinix.catalog.screen.order_info

import android.animation.ValueAnimator

/**
 * Follows the payment completion animation: the value is kept as the current progress and shown
 * with the order's awaiting-authorization state.
 */
class CompletionProgressListener(private val presenter: OrderInfoPresenter) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        presenter.currentProgress = animation.animatedValue as Int
        val order = presenter.currentOrder
        presenter.viewState.setCompletion(
            presenter.currentProgress,
            order?.let(presenter::isOnlineOrderAwaitingAuth)
        )
    }
}
