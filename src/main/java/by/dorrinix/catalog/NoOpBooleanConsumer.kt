/*
 * Ignores each Boolean; it is the sync chain's success callback in AuthLoginListener.
 */
package by.dorrinix.catalog

object NoOpBooleanConsumer : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }


}
