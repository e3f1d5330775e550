/*
 * Shared zero-argument function object whose invoke does nothing.
 */
package by.dorrinix.ui.extensions

object ExpandNoOpAction : Function0<Unit> {
  override fun invoke() {}
}
