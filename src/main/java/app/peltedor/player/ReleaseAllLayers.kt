/*
 * Releases every story item view in the map; keys are ignored, and an empty map does nothing.
 */
package app.peltedor.player

internal object ReleaseAllLayers : Function1<Map<Int, StoryItemView>, Unit> {
    override fun invoke(map: Map<Int, StoryItemView>) {
        val values = map.values
        for (view in values) {
            view.release()
        }
    }
}
