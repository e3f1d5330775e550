/*
 * Helpers that pull one message out of a map from field name to messages, returning null when the
 * map is null or holds no usable message.
 */
package by.dorrinix.catalog.core.backend.entity

/**
 * Base class for errors
 */
abstract class BaseError : Exception() {
    fun getErrorIfExists(errors: Map<String, List<String>>?, key: String): String? {
        if (errors == null) return null
        if (errors.containsKey(key) && errors[key] != null && errors[key]!!.isNotEmpty()) {
            return errors[key]!![0]
        }
        return null
    }

    fun getFirstNonNullValueIfExists(errors: Map<String, List<String>>?): String? {
        if (errors == null) return null
        // Follows the map's iteration order, so for {"a": [], "b": ["x", "y"]} it returns "x".
        for (item in ArrayList(errors.values)) {
            if (item.isNotEmpty()) {
                return item[0]
            }
        }
        return null
    }
}
