package by.dorrinix.catalog.core.backend.entity.second

import app.ui.LocaleHolder

/**
 * Potential [EvlaDor] orders. Used for making a request to the backend.
 */
enum class EvlaDorOrder(val field: String, val direction: String) {
    /**
     * Empty field and direction, so value() yields only the separator ":".
     */
    RECENT("", ""),
    CHEAP("price", Order.ASC.toString()),
    EXPENSIVE("price", Order.DESC.toString()),
    NEWEST("date_create", Order.DESC.toString());

    /** Sort directions. */
    enum class Order(val value: String) {
        ASC("asc"), DESC("desc");

        override fun toString(): String {
            return value
        }
    }

    /** Get value of an order suitable for query building. */
    fun value(): String {
        // Joins the field and direction with a colon. CHEAP gives "price:asc" and NEWEST gives
        // "date_create:desc".
        return String.format(LocaleHolder.locale, "%s:%s", field, direction)
    }
}
