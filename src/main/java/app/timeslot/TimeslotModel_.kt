package app.timeslot

import android.view.ViewParent
import app.model.delivery.TimeSlotEntity

/**
 * The Epoxy model class of [TimeslotPickerModel] under the name the prime courier step builds:
 * fluent setters for the chosen slot, the listener and whether a slot can be picked. Two rows are
 * equal (no rebind) when id, slot and availability match and both have or both lack a listener.
 */
class TimeslotModel_ : TimeslotPickerModel() {

    fun selectedTimeSlot(timeslot: TimeSlotEntity?): TimeslotModel_ = apply {
        onMutation()
        this.timeslot = timeslot
    }

    fun timeslotListener(listener: TimeslotListener?): TimeslotModel_ = apply {
        onMutation()
        this.listener = listener
    }

    fun available(enabled: Boolean): TimeslotModel_ = apply {
        onMutation()
        this.enabled = enabled
    }

    override fun id(id: CharSequence?): TimeslotModel_ = apply { super.id(id) }

    override fun createNewHolder(parent: ViewParent): TimeslotPickerHolder = TimeslotPickerHolder()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TimeslotModel_ || !super.equals(other)) return false
        return timeslot == other.timeslot && enabled == other.enabled &&
            (listener == null) == (other.listener == null)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (timeslot?.hashCode() ?: 0)
        result = 31 * result + if (enabled) 1 else 0
        return 31 * result + if (listener != null) 1 else 0
    }
}
