/*
 * Shows a payment-timeout panel that slides up over a 60% black window background, and slides down
 * again before the activity closes. initBinding first inflates the layout and checks its required
 * views. setupViews then sends drag-dismiss, the button and the back press to animateOutAndFinish.
 * It also starts the entry slide once the first layout pass has given the panel a height. Both
 * animations move snackbarContent by its own measured height.
 */
package by.dorrinix.payment.feature.payment_timeout

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import app.ui.AnimationUtils
import app.ui.FadeInAnimatorListener
import app.ui.FadeOutAnimatorListener
import app.futured.hauler.HaulerView
import app.futured.hauler.setOnDragDismissedListener
import by.dorrinix.catalog.R
import by.dorrinix.core.mvvm.BaseViewModel
import by.dorrinix.payment.feature.base.BasePaymentActivity
import databinding.PaymentTimeoutBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaymentTimeoutActivity : BasePaymentActivity<PaymentTimeoutViewModel, PaymentTimeoutBinding>() {

    override val viewModel: PaymentTimeoutViewModel by viewModel()


    companion object {
        const val CLOSE_ACTION = 0
    }

    /**
     * Back goes through the exit slide instead of finishing at once.
     */
    override fun onBackPressed() {
        animateOutAndFinish()
    }

    fun animateOutAndFinish() {
        val layout = binding.snackbarContent
        // Reads the height at call time, so a 600 px panel moves from translationY 0 to 600 over
        // 200 ms.
        val moveAnimator = ObjectAnimator.ofFloat(layout, View.TRANSLATION_Y, 0f, layout.height.toFloat())
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(moveAnimator)
        animatorSet.duration = 200

        animatorSet.addListener(FadeOutAnimatorListener(layout))
        // finish runs only when the animation ends, so the panel is gone before the activity
        // closes, and the default close transition is replaced by fades.
        animatorSet.addListener(object : AnimationUtils.DefaultAnimatorListener(){
            override fun onAnimationEnd(animation: Animator) {
                finish()
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        })

        animatorSet.start()
    }

    override fun initBinding() {
        // No parent is given, so the returned view is the layout root itself, and the cast below
        // fails if that root is not a HaulerView.
        val view = layoutInflater.inflate(R.layout.activity_payment_timeout, null, false)
        // Every required view of the layout must be present, otherwise the missing one is reported
        var missingId = R.id.content_layout_promotion
        if (view.findViewById<ConstraintLayout>(R.id.content_layout_promotion) != null) {
            val root = view as HaulerView
            val snackbarContent = view.findViewById<CoordinatorLayout>(R.id.snackbarContent)
            if (snackbarContent != null) {
                val timeoutButton = view.findViewById<Button>(R.id.timeout_button)
                if (timeoutButton != null) {
                    if (view.findViewById<ImageView>(R.id.timeout_icon) != null) {
                        if (view.findViewById<TextView>(R.id.timeout_message) != null) {
                            if (view.findViewById<TextView>(R.id.timeout_title) != null) {
                                // Reached only when every lookup succeeded, and the HaulerView
                                // root fills two constructor slots.
                                binding = PaymentTimeoutBinding(timeoutButton, snackbarContent, root, root)
                                return
                            }
                            missingId = R.id.timeout_title
                        } else {
                            missingId = R.id.timeout_message
                        }
                    } else {
                        missingId = R.id.timeout_icon
                    }
                } else {
                    missingId = R.id.timeout_button
                }
            } else {
                missingId = R.id.snackbarContent
            }
        }
        // missingId ends up as the first view found absent, and a missing content_layout_promotion
        // keeps its starting value.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        val layout = binding.dragLayout

        // Dragging the HaulerView away uses the same exit path as the button and back.
        layout.setOnDragDismissedListener { animateOutAndFinish() }
        val backgroundColor = ContextCompat.getColor(this,R.color.black_60)
        window.setBackgroundDrawable(ColorDrawable(backgroundColor))
        binding.dragLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener on the first call makes the entry slide run once, since
                // later layout passes would otherwise restart it.
                binding.dragLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val layout = binding.snackbarContent
                // The height is zero before layout, hence the wait. The panel moves from its
                // height to 0 over 400 ms, twice the exit duration.
                val moveAnimator = ObjectAnimator.ofFloat(layout, View.TRANSLATION_Y, layout.height.toFloat(), 0f)
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(moveAnimator)
                animatorSet.duration = 400

                animatorSet.addListener(FadeInAnimatorListener(layout))
                animatorSet.start()
            }
        })

        binding.timeoutButton.setOnClickListener { animateOutAndFinish() }
    }
}
