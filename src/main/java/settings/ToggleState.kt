/*
 * An immutable flag and optional label, both defaulted, that is compared by identity.
 */
package settings

class ToggleState(
        val enabled: Boolean = false,
        val label: String? = null
)
