/*
 * Passes each item of a list, in list order, to the owning LayerProvider's addItem.
 */
package app.peltedor.player

import kotlin.jvm.internal.Lambda

class AddAllItemsLambda(private val owner: LayerProvider) : Lambda<Unit>(1),
    (List<StoryItemView>) -> Unit {
    override operator fun invoke(items: List<StoryItemView>) {
        items.forEach(owner::addItem)
    }
}
