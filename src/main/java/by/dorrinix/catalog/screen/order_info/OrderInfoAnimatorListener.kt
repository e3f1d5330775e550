/*
 * Lets one ValueAnimator update listener serve several unrelated animations by switching on kind,
 * casting target and pushing each frame's value into it. Besides the target, each kind needs an
 * animator of the matching value type (Int, Float or color), or the animatedValue cast throws.
 * Kind 0 also has side effects beyond the view: it caches completion per order and asks the
 * presenter to reload.
 */
package by.dorrinix.catalog.screen.order_info

import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewAnimationUtils
import app.peltedor.player.CommentLayer
import progress.ProgressAlphaHolder
import by.dorrinix.catalog.ui.view.BubbleSeekBar
import by.dorrinix.catalog.ui.view.syrobex.SyroBexView
import util.ViewUtils
import kotlin.math.max

/**
 * A single update listener shared by several animations. The target must match the kind: 0
 * presenter, 1 BubbleSeekBar, 2 SyroBexView, 3 GradientDrawable, 4 CommentLayer, and any other
 * kind ProgressAlphaHolder. A mismatch throws ClassCastException.
 */
class OrderInfoAnimatorListener(val kind: Int, val target: Any) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        when (kind) {
            0 -> {
                val presenter = target as OrderInfoPresenter
                // Completion is detected only on a value of exactly 100, so an Int animator that
                // ends below 100 never caches or reloads.
                presenter.paymentProgress = it.animatedValue as Int
                // Payment finished: remember it for this order and reload
                if (presenter.paymentProgress == 100) {
                    presenter.paymentProgress = 100
                    val key = presenter.orderKey
                    // Without an orderKey nothing is cached, but the reload below still runs.
                    if (key != null) {
                        presenter.progressCache.progressByOrder.put(key, 100)
                    }
                    presenter.reloadOrder(true, false, true)
                }
                presenter.viewState.setPaymentProgress(presenter.paymentProgress)
            }

            1 -> {
                val bar = target as BubbleSeekBar
                bar.thumbCenterX = it.animatedValue as Float
                // Maps the thumb's x back to a value. For example, with trackLeft 20, trackLength
                // 200, delta 100 and min 0, a thumb at 120 gives (120 - 20) * 100 / 200 + 0 = 50.
                bar.currentProgress = (bar.thumbCenterX - bar.trackLeft) * bar.delta / bar.trackLength + bar.min
                // The safe call skips moving the bubble when bubbleLayoutParams is null.
                bar.bubbleLayoutParams?.x = bar.bubbleCenterRawX()
                val bubbleView = bar.bubbleView
                // The window layout is updated only while the bubble is attached; a detached
                // bubble still gets its text refreshed below.
                if (bubbleView.parent != null) {
                    bar.windowManager.updateViewLayout(bubbleView, bar.bubbleLayoutParams)
                }
                bubbleView.showProgressText(
                    if (bar.isFloatType) bar.progressInFloat.toString() else bar.progress.toString()
                )
                bar.invalidate()
                bar.progressListener?.onProgressChanged(bar.progress)
                val listener = bar.progressListener
                if (listener != null) {
                    bar.progressInFloat
                    listener.onProgressUpdated()
                }
            }

            2 -> {
                val view = target as SyroBexView
                // Reveal the sheet once, after 60% of the animation has passed
                if (it.animatedFraction >= 0.6f && !view.isRevealStarted) {
                    view.isRevealStarted = true
                    // The reveal ends at the larger side of the sheet, for example 300 for a
                    // 300x200 sheet.
                    val radius = max(view.sheet.width, view.sheet.height)
                    // Centered on the sheet, the reveal starts at half the measured width minus
                    // 16dp in pixels. With roundToPx giving 32 at density 2, a 300px-wide sheet
                    // starts at 150 - 32 = 118.
                    val anim = ViewAnimationUtils.createCircularReveal(
                        view.sheet,
                        view.sheet.measuredWidth / 2,
                        view.sheet.measuredHeight / 2,
                        (view.sheet.measuredWidth / 2 -
                            ViewUtils.roundToPx(Resources.getSystem().displayMetrics.density * 16f)).toFloat(),
                        radius.toFloat()
                    )
                    view.sheet.visibility = View.VISIBLE
                    anim.start()
                }
            }

            // Kind 3 expects Int color values, such as those from ValueAnimator.ofArgb.
            3 -> (target as GradientDrawable).setColor(it.animatedValue as Int)
            // Kind 4 hands over the animator itself rather than its value.
            4 -> CommentLayer.replaceGifViewWithOriginalContent(target as CommentLayer, it)
            else -> {
                val holder = target as ProgressAlphaHolder
                // The default kind needs a Float animator, whose value is set directly as the
                // alpha without any clamping here.
                holder.progressView.setAlpha(it.animatedValue as Float)
            }
        }
    }
}
