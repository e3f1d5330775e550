/*
 * Runnable form of the item view's layer-load-failure callback, invoked with no arguments.
 */
package app.peltedor.player

internal class LayerLoadFailRunnable2 constructor(
    private val storyView: LoadableItemView,
    private val layerIndex: Int
) : Runnable {
    override fun run() {
        storyView.onLayerLoadFail.invoke()
    }
}
