package app.cache.store

import app.model.delivery.TimeSlotEntity

class ResultCache {

    var session: TimeSlotEntity? = null
    /**
     * Keeps insertion order. Keys and values are untyped, so readers must cast.
     */
    val entries = LinkedHashMap<Any, Any>()
}
