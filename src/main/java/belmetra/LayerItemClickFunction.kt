/*
 * Routes a tapped layer to StoryGroupView2.onLayerClick, together with the action URL taken from
 * the layer's content.
 */
package belmetra

import peltedor.config.AdLayer
import peltedor.config.LayerContext
import peltedor.config.ProductCardLayer
import peltedor.config.StoryImageItem
import peltedor.config.StoryProductItem
import peltedor.config.StoryTextItem
import storymodel.StoryVideoItem
import storymodel.StoryWidgetItem

internal class LayerItemClickFunction(
    private val view: StoryGroupView2
) : (LayerContext) -> Unit {

    override fun invoke(peltedorLayerItem: LayerContext) {
        // Each content type that has an actionUrl passes that URL, and AdLayer passes null.
        // Content of any other type matches no branch, so onLayerClick is not called at all.
        when (val item = peltedorLayerItem.content) {
            is StoryImageItem -> view.onLayerClick(peltedorLayerItem, item.actionUrl)
            is StoryVideoItem -> view.onLayerClick(peltedorLayerItem, item.actionUrl)
            is AdLayer -> view.onLayerClick(peltedorLayerItem, null)
            is StoryTextItem -> view.onLayerClick(peltedorLayerItem, item.actionUrl)
            is StoryProductItem -> view.onLayerClick(peltedorLayerItem, item.actionUrl)
            is StoryWidgetItem -> view.onLayerClick(peltedorLayerItem, item.actionUrl)
            is ProductCardLayer -> view.onLayerClick(peltedorLayerItem, item.actionUrl)
        }
    }
}
