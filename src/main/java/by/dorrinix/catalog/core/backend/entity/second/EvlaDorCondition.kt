/*
 * Bounds for a listing's condition value: 0 and 10.
 */
package by.dorrinix.catalog.core.backend.entity.second

object EvlaDorCondition {

    const val CONDITION_MIN = 0

    const val CONDITION_MAX = 10
}
