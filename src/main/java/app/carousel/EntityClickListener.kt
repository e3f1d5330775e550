/*
 * Click handler for one carousel image. It builds a one-item EcommerceEntity list from the
 * entity's URI and position, logs a homepage select-item event with the widget fields and
 * positionOffset, then passes the URI to the CarouselListener.
 */
package app.carousel

import android.view.View
import analytics.EcommerceTracker
import app.delivery.model.UriPair
import ecommerce.EcommerceEntity
import carousel.CarouselListener

class EntityClickListener(
    val widgetId: String?,
    val entity: UriPair,
    val title: String?,
    val widgetType: String?,
    val configType: String?,
    val position: Int,
    val positionOffset: Int?,
    val listener: CarouselListener
) : View.OnClickListener {

    override fun onClick(v: View) {
        val widgetId = widgetId
        val title = title
        val widgetType = widgetType
        val configType = configType
        val positionOffset = positionOffset
        val entity = entity
        val listener = listener
        // With no tracker the click is not logged, but it still reaches listener.
        val ecommerceTracker = EcommerceTracker.instance
        val entities = mutableListOf<EcommerceEntity>()
        val itemPosition = position
        // A null uri throws here, before anything is logged or handled.
        val uri = entity.uri!!
        // The item's own position goes into the entity, while positionOffset is sent as a separate
        // argument.
        entities.add(EcommerceEntity(uri.toString(), position = itemPosition))
        ecommerceTracker?.logSelectItemWidget(
            "homepage", widgetId, entities, title, widgetType, configType, positionOffset
        )
        listener.handleUri(uri)
    }
}
