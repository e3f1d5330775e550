package app.timeslot

import android.view.ViewParent

/**
 * The Epoxy model class of [TimeslotErrorModel] under the name the prime courier step builds: the
 * error flag (every address unavailable) and the count the message is chosen by. Two rows are
 * equal (no rebind) when id, flag and count match.
 */
class NonShippedAddressesModel_ : TimeslotErrorModel() {

    fun isSelected(error: Boolean): NonShippedAddressesModel_ = apply {
        onMutation()
        this.error = error
    }

    fun addressesCount(count: Int): NonShippedAddressesModel_ = apply {
        onMutation()
        this.minutesLeft = count
    }

    override fun id(id: CharSequence?): NonShippedAddressesModel_ = apply { super.id(id) }

    override fun createNewHolder(parent: ViewParent): TimeslotErrorHolder = TimeslotErrorHolder()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NonShippedAddressesModel_ || !super.equals(other)) return false
        return error == other.error && minutesLeft == other.minutesLeft
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + if (error) 1 else 0
        return 31 * result + minutesLeft
    }
}
