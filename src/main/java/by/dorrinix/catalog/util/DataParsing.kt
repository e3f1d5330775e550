/*
 * Returns the map entry for key, cast to the caller's type, or null if the map or key is missing
 * or an exception occurs.
 */
package by.dorrinix.catalog.util

object DataParsing {

    @JvmStatic
    inline fun <T> getValue(map: Map<String, *>?, key: String): T? =
        try {
            if(map?.containsKey(key) == true){
                map[key] as T
            } else {
                null
            }
        } catch (e: Exception) { null }
}
