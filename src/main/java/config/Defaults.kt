/*
 * Holds one shared integer default, assigned zero when the object initializes.
 */
package config

object Defaults {
    @JvmField
    val defaultValue: Int

    init {
        defaultValue = 0
    }
}
