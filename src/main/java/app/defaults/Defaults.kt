/*
 * Exposes a single integer constant, 0, through the interface's companion object.
 */
package app.defaults

interface Defaults {

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
