package app.complaint

import android.view.ViewParent
import by.dorrinix.catalog.core.backend.entity.complaint.Complaint

/**
 * One complaint reason row, built by ComplaintController: the setters it calls over the base
 * model's fields. The last row hides its divider.
 */
class ComplaintReasonModel : CancelReasonModel() {

    fun setComplaint(complaint: Complaint): ComplaintReasonModel {
        onMutation()
        this.model = complaint
        return this
    }

    fun setChecked(checked: Boolean): ComplaintReasonModel {
        onMutation()
        this.checked = checked
        return this
    }

    // The controller's listener is null until the screen sets it; the row then keeps the last one.
    fun setClickListener(listener: CancelReasonListener?): ComplaintReasonModel {
        onMutation()
        if (listener != null) this.listener = listener
        return this
    }

    fun setLast(last: Boolean): ComplaintReasonModel {
        onMutation()
        this.hidden = last
        return this
    }

    override fun createNewHolder(parent: ViewParent): CancelReasonHolder = CancelReasonHolder()

    // Epoxy rebinds a row only when its model differs from the last one, so the check takes part.
    override fun equals(other: Any?): Boolean = other is ComplaintReasonModel && super.equals(other) && checked == other.checked

    override fun hashCode(): Int = 31 * super.hashCode() + checked.hashCode()
}
