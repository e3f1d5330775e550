/*
 * Invokes the owner's onLayerLoadFail callback on run(), whatever the mode value is.
 */
package app.peltedor.player

class LayerLoadFailRunnable(
    val owner: LayerOwnerImpl,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> owner.onLayerLoadFail.invoke()
            else -> owner.onLayerLoadFail.invoke()
        }
    }
}
