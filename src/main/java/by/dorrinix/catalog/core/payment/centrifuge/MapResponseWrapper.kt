/*
 * Wraps any value as Lce.Data tagged with the Map class.
 */
package by.dorrinix.catalog.core.payment.centrifuge

import by.dorrinix.core.network.Lce

object MapResponseWrapper : (Any?) -> Lce<*> {
    override fun invoke(value: Any?): Lce<*> = Lce.Data(Map::class.java, value)
}
