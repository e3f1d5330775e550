/*
 * Runs an optional callback; with kind 0 a null target throws, and any other kind skips a null
 * target.
 */
package app.ui

class CallbackRunnable(
    val target: (() -> Unit)?,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> target!!()
            else -> target?.invoke()
        }
    }
}
