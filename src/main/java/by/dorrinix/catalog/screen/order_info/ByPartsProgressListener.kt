package by.dorrinix.catalog.screen.order_info

import android.animation.ValueAnimator

/**
 * Follows the by-parts progress animation: the value is kept as the saved progress (stored per
 * order on destroy) and shown on the bar.
 */
class ByPartsProgressListener(private val presenter: OrderInfoPresenter) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        presenter.savedProgress = value
        presenter.viewState.setPaymentProgress(value)
    }
}
