package by.dorrinix.catalog.core.backend.response

open class ErrorResponse {

    /**
     * Searches for the first error message in the errors map.
     *
     *
     * Errors are stored in `Map<String, List<String>>` where key is a form field name
     * and value is a list of error messages. Empty lists are skipped.
     *
     * @param errors map with errors
     * @return null in case when errors map is missing or has no messages, otherwise first error from the map.
     */
    fun getFirstNonNullValueIfExists(errors: Map<String, List<String>>?): String? {
        if (errors == null) {
            return null
        }
        // Which message counts as first follows the passed map's own value iteration order.
        val values = ArrayList(errors.values)
        for (errorsArray in values) {
            if (errorsArray.isEmpty()) {
                continue
            }
            // Only the first message of the first non-empty list is returned; the rest are
            // ignored.
            return errorsArray[0]
        }
        return null
    }
}
