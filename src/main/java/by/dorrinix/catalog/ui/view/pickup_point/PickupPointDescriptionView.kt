/*
 * A FrameLayout that inflates a pickup point description panel, binds its child views by id and
 * slides the panel vertically in and out. Construction looks up each required child, failing with
 * the resource name of the first one missing, then stores the views in fields and sets click
 * handlers on the close, select and explain buttons. animateOut and the static animateIn move
 * translationY between the measured height and 0. A listener registered through setListener hears
 * when the hide animation ends and, through notifyHeight, the current height.
 */
package by.dorrinix.catalog.ui.view.pickup_point

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import by.dorrinix.catalog.R
import app.ui.binding.PickupPointDescriptionBinding
import pickup.point.PickupPointEntity
import pickup.PickupAnimationUpdater
import pickup.PickupAnimatorListener
import pickup.PickupClickListener
import views.ViewFinder
import ui.util.invisible
import ui.util.show

class PickupPointDescriptionView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * Within this class only onHidden and onHeightMeasured are invoked.
     */
    interface PickupPointDescriptionListener {
        fun onSlideProgress(progress: Int)

        fun onPickupPointSelected(pickupPoint: PickupPointEntity?)

        fun onHeightMeasured(height: Int)

        fun onPickupPointClick(pickupPoint: PickupPointEntity?)

        fun onHidden()
    }

    /**
     * Property initializers declared below run after this block, in declaration order.
     * setUpBinding therefore assigns only lateinit views, which no initializer overwrites, while
     * pickupPoint, listener, isOpen and isAnimating then take their defaults.
     */
    init {
        // Passing false makes inflate return the layout's own root rather than this FrameLayout,
        // and the cast to ConstraintLayout below relies on that; addView then attaches the root.
        val rootView =
            LayoutInflater.from(context)
                .inflate(R.layout.view_pickup_point_description, this, false)

        addView(rootView)

        // Every child view is required; the id of the first missing one is reported
        var missingId = R.id.button_explain
        val binding =
            run bind@{
                val buttonExplain =
                    ViewFinder.findChildViewById(rootView, R.id.button_explain) as Button? ?: return@bind null
                missingId = R.id.close
                val close = ViewFinder.findChildViewById(rootView, R.id.close) as ImageView? ?: return@bind null
                missingId = R.id.constraintLayout
                // This child is only checked for presence. The inflated root, cast to
                // ConstraintLayout, fills both layout slots of the binding, and the cast throws
                // ClassCastException if the root is of another type.
                if (ViewFinder.findChildViewById(rootView, R.id.constraintLayout) as ConstraintLayout? == null) {
                    return@bind null
                }
                val layout = rootView as ConstraintLayout
                missingId = R.id.pickup_point_address
                val address =
                    ViewFinder.findChildViewById(rootView, R.id.pickup_point_address) as TextView? ?: return@bind null
                missingId = R.id.pickup_point_company
                val company =
                    ViewFinder.findChildViewById(rootView, R.id.pickup_point_company) as TextView? ?: return@bind null
                missingId = R.id.pickup_point_conditions
                val conditions =
                    ViewFinder.findChildViewById(rootView, R.id.pickup_point_conditions) as TextView?
                        ?: return@bind null
                missingId = R.id.pickup_point_store
                val store =
                    ViewFinder.findChildViewById(rootView, R.id.pickup_point_store) as TextView? ?: return@bind null
                missingId = R.id.pickup_point_text
                val text =
                    ViewFinder.findChildViewById(rootView, R.id.pickup_point_text) as TextView? ?: return@bind null
                missingId = R.id.select_pickup_point
                val selectPickupPoint =
                    ViewFinder.findChildViewById(rootView, R.id.select_pickup_point) as Button? ?: return@bind null
                PickupPointDescriptionBinding(
                    layout,
                    buttonExplain,
                    close,
                    layout,
                    address,
                    company,
                    conditions,
                    store,
                    text,
                    selectPickupPoint
                )
            }
        if (binding == null) {
            // getResourceName gives the full name of the missing id in the form package:id/entry.
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        setUpBinding(binding)
    }

    lateinit var parentLayout: ConstraintLayout

    lateinit var pickupPointConditions: TextView

    lateinit var pickupPointAddress: TextView

    lateinit var pickupPointPayments: TextView

    lateinit var pickupPointCompany: TextView

    lateinit var pickupPointStore: TextView

    lateinit var selectPickupPoint: Button

    var pickupPoint: PickupPointEntity? = null

    var listener: PickupPointDescriptionListener? = null
        private set

    var isOpen: Boolean = false

    var isAnimating: Boolean = false

    private fun setUpBinding(binding: PickupPointDescriptionBinding) {
        parentLayout = binding.parent
        pickupPointConditions = binding.pickupPointConditions
        pickupPointAddress = binding.pickupPointAddress
        // pickupPointPayments is filled from the pickup_point_text view; the explain button is
        // kept only as a local for its click handler.
        pickupPointPayments = binding.pickupPointText
        pickupPointStore = binding.pickupPointStore
        pickupPointCompany = binding.pickupPointCompany
        val explain = binding.buttonExplain
        selectPickupPoint = binding.selectPickupPoint
        // Each button gets a PickupClickListener holding this view and a code: DEFAULT_STATE (0)
        // for close, 1 for select and 2 for explain.
        binding.close.setOnClickListener(PickupClickListener(this, DEFAULT_STATE))
        selectPickupPoint.setOnClickListener(PickupClickListener(this, 1))
        explain.setOnClickListener(PickupClickListener(this, 2))
    }

    fun animateOut() {
        if (visibility != View.INVISIBLE) {
            // The height is read once, and the panel slides down from its resting position by that
            // many pixels, e.g. from 0 to 600 for a 600-pixel panel.
            val measuredHeight = measuredHeight
            ObjectAnimator.ofFloat(this, "translationY", 0.toFloat(), measuredHeight.toFloat())
                .apply {
                    addUpdateListener(PickupAnimationUpdater(measuredHeight, this@PickupPointDescriptionView, 1))
                    addListener(
                        object : Animator.AnimatorListener {
                            override fun onAnimationCancel(animation: Animator) {}

                            // Android also calls onAnimationEnd after a cancel, so a cancelled
                            // slide still hides the view and notifies the listener.
                            override fun onAnimationEnd(animator: Animator) {
                                invisible()
                                listener?.onHidden()
                            }

                            override fun onAnimationRepeat(animation: Animator) {}

                            override fun onAnimationStart(animation: Animator) {}
                        }
                    )
                    start()
                }
        }
    }

    fun setListener(listener: PickupPointDescriptionListener) {
        this.listener = listener
    }

    companion object {

        @JvmStatic
        fun notifyHeight(view: PickupPointDescriptionView) {
            // Reports the laid-out height, not the measuredHeight that both animations use.
            view.listener?.onHeightMeasured(view.height)
        }

        @JvmStatic
        fun animateIn(view: PickupPointDescriptionView) {
            // The slide runs from measuredHeight up to 0, so an unmeasured view with height 0
            // shows no movement. parentLayout is already bound by the constructor when show() is
            // called.
            val measuredHeight = view.measuredHeight
            ObjectAnimator.ofFloat(view, "translationY", measuredHeight.toFloat(), 0.toFloat())
                .apply {
                    addUpdateListener(PickupAnimationUpdater(measuredHeight, view, 0))
                    addListener(PickupAnimatorListener(view, measuredHeight))
                    start()
                }
            // The bound ConstraintLayout is made visible right after the slide starts.
            view.parentLayout.show()
        }

        const val DEFAULT_STATE = 0
    }
}
