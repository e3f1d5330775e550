package delivery

/**
 * One day of the timeslot picker's day wheel: the date key of the timeslot store, shown as it is.
 */
data class DeliveryTimeslotsDayEntity(val date: String) {

    val text: String
        get() = date
}
