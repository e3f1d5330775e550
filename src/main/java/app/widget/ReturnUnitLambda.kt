/*
 * A single shared no-op () -> Unit for places that need an empty callback.
 */
package app.widget

object ReturnUnitLambda : () -> Unit {
    override fun invoke() {}
}
