package app.cache.store

import app.model.delivery.TimeSlotEntity

class ResultCache {

    var session: TimeSlotEntity? = null
    /**
     * The delivery address's time slots by date, in the order the days come.
     */
    val data = LinkedHashMap<String, List<TimeSlotEntity>>()
}
