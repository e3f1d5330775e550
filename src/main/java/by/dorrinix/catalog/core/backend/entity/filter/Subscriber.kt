/*
 * Callbacks the filter classes invoke; both default to doing nothing.
 */
package by.dorrinix.catalog.core.backend.entity.filter

interface Subscriber {
    fun filterOnChanged() {}
    fun filterCountChanged(count: Int) {}
}
