/*
 * Shows a panel with two side-by-side wheels, delivery days and their time slots, and slides it
 * away before finishing. Views come from a lazily built binding, while the wheels, their adapters
 * and two edge strips are created in onCreate and laid out with a ConstraintSet. The presenter
 * pushes the days, slots and selected indexes through showDaysAndTimeslots, where the selection
 * listeners are first attached. After that, picking a day reloads the time wheel from the
 * presenter's store, and picking a slot sets the choose button from that slot's availability.
 */
package by.dorrinix.catalog.screen.timeslot_picker

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBindings
import app.animation.BaseAnimatorListener
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import delivery.DeliveryTimeslotsDayEntity
import androidx.core.content.ContextCompat
import databinding.TimeslotPickerBinding
import app.model.delivery.TimeSlotEntity
import di.ScopeProvider
import moxy.ktx.MoxyKtxDelegate
import timeslot.DayWheelAdapter
import timeslot.TimeWheelAdapter
import app.ui.FadeOutAnimatorListener
import app.ui.MiscUtils
import ui.util.disable
import ui.util.enable
import ui.wheel.WheelView

class TimeslotPickerActivity : BaseActivity2(), TimeslotPickerView {

    // Inflates the layout and binds its views, failing on the first one that is missing
    private val binding: Lazy<TimeslotPickerBinding> = lazy {
        val root = layoutInflater.inflate(R.layout.activity_timeslot_picker, null, false)
        // Tracks the id being looked up, so the exception names the first missing view; if
        // choose_button is absent, the message reports choose_button.
        var missingId = R.id.cancel_button
        val cancelView = ViewBindings.findChildViewById<TextView>(root, R.id.cancel_button)
        if (cancelView != null) {
            missingId = R.id.choose_button
            val chooseView = ViewBindings.findChildViewById<TextView>(root, R.id.choose_button)
            if (chooseView != null) {
                missingId = R.id.content
                val contentView = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.content)
                if (contentView != null) {
                    missingId = R.id.divider
                    val dividerView = ViewBindings.findChildViewById<View>(root, R.id.divider)
                    if (dividerView != null) {
                        return@lazy TimeslotPickerBinding(root as FrameLayout, cancelView, chooseView, contentView, dividerView)
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    private val contentLayout: Lazy<ConstraintLayout> = lazy { binding.value.content }
    private val cancelButton: Lazy<TextView> = lazy { binding.value.cancelButton }
    private val chooseButton: Lazy<TextView> = lazy { binding.value.chooseButton }
    private val divider: Lazy<View> = lazy { binding.value.divider }
    private val cancelAnchor = lazy { cancelButton.value }

    /**
     * Keys the presenter by its class name plus ".presenter"; the factory resolves it from this
     * activity's scope.
     */
    private val presenterDelegate = MoxyKtxDelegate(
        mvpDelegate,
        TimeslotPickerPresenter::class.java.name + ".presenter"
    ) {
        ScopeProvider.scopeOf(this).get(TimeslotPickerPresenter::class, null, null) as TimeslotPickerPresenter
    }

    private val presenter: TimeslotPickerPresenter by presenterDelegate

    /**
     * Created in onCreate; showDaysAndTimeslots and the listeners assume onCreate has run, or
     * lateinit access throws.
     */
    lateinit var daysWheel: WheelView<DeliveryTimeslotsDayEntity>
    lateinit var timeWheel: WheelView<TimeSlotEntity>

    lateinit var daysAdapter: DayWheelAdapter
    lateinit var timeAdapter: TimeWheelAdapter

    /**
     * Looks up the picked day's slots in the presenter's store by date; a null item or a date
     * absent there gives an empty list. The update goes through the presenter's viewState, which
     * forwards showTimeslots to this view.
     */
    private val daysWheelListener = object : WheelView.OnWheelItemSelectedListener {
        override fun onItemSelected(position: Int, item: Any?) {
            (item as DeliveryTimeslotsDayEntity?).also {
                val timeSlots = presenter.timeslotStore.data[it?.date ?: ""] ?: emptyList()
                presenter.viewState.showTimeslots(timeSlots)
            }
        }
    }

    private val timeWheelListener = object : WheelView.OnWheelItemSelectedListener {
        override fun onItemSelected(position: Int, item: Any?) {
            // Reads the slot from the adapter by position rather than from the item argument; only
            // isEnable == true enables the button, so a null slot counts as unavailable.
            with(timeAdapter.getItem(position)) {
                if (this?.isEnable != true) {
                    chooseButton.value.disable()
                    chooseButton.value.setText(R.string.button_choose_timeslot_unavailable)
                } else {
                    chooseButton.value.enable()
                    chooseButton.value.setText(R.string.button_choose_timeslot)
                }
            }
        }
    }

    override fun showTimeslots(timeSlots: List<TimeSlotEntity>) {
        timeWheel.setWheelData(timeSlots)
    }

    override fun showDaysAndTimeslots(dates: List<DeliveryTimeslotsDayEntity>, times: List<TimeSlotEntity>, dayIndex: Int, timeIndex: Int) {
        // Listeners are detached while data and selections are set, so these programmatic changes
        // cannot trigger the day listener, which would replace the time list. They are reattached
        // at the end, and this is the only place they are attached.
        daysWheel.setOnWheelItemSelectedListener(null)
        timeWheel.setOnWheelItemSelectedListener(null)

        daysWheel.setWheelData(dates)
        daysWheel.setSelection(dayIndex)
        daysAdapter.selectedPosition = dayIndex

        timeWheel.setWheelData(times)
        timeWheel.setSelection(timeIndex)

        daysWheel.setOnWheelItemSelectedListener(daysWheelListener)
        timeWheel.setOnWheelItemSelectedListener(timeWheelListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading binding here inflates and validates the layout, throwing if a required view is
        // missing.
        setContentView(binding.value.root)

        daysWheel = WheelView<DeliveryTimeslotsDayEntity>(this).apply {
            // Generated ids let the ConstraintSet below refer to views made in code; a width of 0
            // means match-constraint, filled by the horizontal constraints.
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(0, MiscUtils.dpToPx(240f))
        }

        timeWheel = WheelView<TimeSlotEntity>(this).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(0, MiscUtils.dpToPx(240f))
        }

        // Two 48dp strips with start and end backgrounds, pinned to the top and bottom edges of
        // the day wheel across the content width; because they are added after the wheels, they
        // draw above them.
        val halfHeight = View(this).apply {
            id = View.generateViewId()
            setBackgroundResource(R.drawable.bg_timeslot_start)
            layoutParams = ConstraintLayout.LayoutParams(0, MiscUtils.dpToPx(48f))
        }

        val halfHeight2 = View(this).apply {
            id = View.generateViewId()
            setBackgroundResource(R.drawable.bg_timeslot_end)
            layoutParams = ConstraintLayout.LayoutParams(0, MiscUtils.dpToPx(48f))
        }

        contentLayout.value.addView(daysWheel)
        contentLayout.value.addView(timeWheel)
        contentLayout.value.addView(halfHeight)
        contentLayout.value.addView(halfHeight2)

        // clone must come after the addView calls so the new views are part of the set; applyTo
        // then writes the constraints back to the content.
        ConstraintSet().apply {
            clone(contentLayout.value)
            connect(
                daysWheel.id, ConstraintSet.TOP,
                cancelAnchor.value.id,
                ConstraintSet.BOTTOM,
                MiscUtils.dpToPx(12f)
            )
            connect(
                daysWheel.id, ConstraintSet.BOTTOM,
                divider.value.id, ConstraintSet.TOP,
                MiscUtils.dpToPx(8f)
            )
            // The wheels link to each other and to the parent's sides, forming a horizontal chain
            // in which the two match-constraint widths share the width equally.
            connect(daysWheel.id, ConstraintSet.END, timeWheel.id, ConstraintSet.START)
            connect(daysWheel.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)

            connect(timeWheel.id, ConstraintSet.TOP, cancelAnchor.value.id, ConstraintSet.BOTTOM, MiscUtils.dpToPx(12f))
            connect(timeWheel.id, ConstraintSet.BOTTOM, divider.value.id, ConstraintSet.TOP, MiscUtils.dpToPx(8f))
            connect(timeWheel.id, ConstraintSet.START, daysWheel.id, ConstraintSet.END)
            connect(timeWheel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

            connect(halfHeight.id, ConstraintSet.END, contentLayout.value.id, ConstraintSet.END)
            connect(halfHeight.id, ConstraintSet.START, contentLayout.value.id, ConstraintSet.START)
            connect(halfHeight.id, ConstraintSet.TOP, daysWheel.id, ConstraintSet.TOP)

            connect(halfHeight2.id, ConstraintSet.BOTTOM, daysWheel.id, ConstraintSet.BOTTOM)
            connect(halfHeight2.id, ConstraintSet.END, contentLayout.value.id, ConstraintSet.END)
            connect(halfHeight2.id, ConstraintSet.START, contentLayout.value.id, ConstraintSet.START)
            applyTo(contentLayout.value)
        }

        cancelButton.value.setOnClickListener { animateOutAndClose() }
        chooseButton.value.setOnClickListener(TimeslotPickerClickListener(this, 1))

        // One Style instance, colored from chart_start_color, is shared by both wheels.
        val wheelStyle = WheelView.Style().apply {
            color = ContextCompat.getColor(this@TimeslotPickerActivity, R.color.chart_start_color)
        }

        daysWheel.apply {
            setStyle(wheelStyle)
        }

        timeWheel.apply {
            setStyle(wheelStyle)
        }

        // Each adapter shows five visible items; data and listeners are not set here but arrive
        // with showDaysAndTimeslots.
        daysAdapter = DayWheelAdapter(this)
        daysAdapter.setVisibleItems(5)

        timeAdapter = TimeWheelAdapter(this)
        timeAdapter.setVisibleItems(5)

        daysWheel.apply {
            setWheelAdapter(daysAdapter)
        }

        timeWheel.apply {
            setWheelAdapter(timeAdapter)
        }

        daysWheel.setClickToPosition(true)
        timeWheel.setClickToPosition(true)
    }

    /**
     * Also reached through closeScreen; the activity finishes only when the slide-out animation
     * ends.
     */
    fun animateOutAndClose() {
        val anim = collapseAnimator(contentLayout.value)
        anim.start()
    }

    /**
     * The parameter shadows the lazy contentLayout field. The view slides down by its current
     * height over 200ms, so a view 600px tall moves from 0 to 600px. A view with height 0 does not
     * move.
     */
    private fun collapseAnimator(contentLayout: View): Animator {
        val translation = ObjectAnimator.ofFloat(
            contentLayout,
            View.TRANSLATION_Y,
            0f,
            contentLayout.height.toFloat()
        )

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translation)
        animatorSet.duration = 200
        animatorSet.addListener(FadeOutAnimatorListener(contentLayout))

        animatorSet.addListener(object : BaseAnimatorListener() {
            // Calling overridePendingTransition right after finish swaps the default exit
            // transition for the fade animations.
            override fun onAnimationEnd(animation: Animator) {
                finish()
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        })
        return animatorSet
    }

    fun closeScreen() {
        animateOutAndClose()
    }

    companion object
}
