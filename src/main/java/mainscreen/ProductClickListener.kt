/*
 * Handles a tap on one product in a widget. It logs a select-item event with the product wrapped
 * as a single ecommerce item, together with the widget's page, id, type and position data. It then
 * asks the CarouselListener to open the product by its key.
 */
package mainscreen

import android.view.View
import analytics.EcommerceTracker
import app.widget.model.ProductWidgetEntity
import carousel.CarouselListener
import ecommerce.EcommerceEntity

internal class ProductClickListener(
    private val pageType: String,
    private val pageName: String?,
    private val entity: ProductWidgetEntity,
    private val widgetId: String?,
    private val widgetType: String?,
    private val widgetConfigType: String?,
    private val position: Int,
    private val positionIndex: Int?,
    private val analyticsTitle: String?,
    private val listener: CarouselListener,
) : View.OnClickListener {
    /**
     * Logging runs before openProductByKey, and a missing tracker throws, so no click is forwarded
     * unless the tracker is set up.
     */
    override fun onClick(v: View?) {
        val tracker = EcommerceTracker.instance
            ?: throw RuntimeException("Firebase Analytics not set up")
        val ecommerceItems = ArrayList<EcommerceEntity>().apply {
            add(EcommerceEntity.fromProductEntity(entity, position))
        }
        // A null widgetConfigType is logged as "vertical". position goes into the ecommerce item,
        // while positionIndex is passed to the event itself.
        tracker.logSelectItemWidget(
            pageType,
            pageName,
            ecommerceItems,
            widgetId,
            widgetType,
            widgetConfigType ?: "vertical",
            positionIndex,
            analyticsTitle
        )
        listener.openProductByKey(entity.key)
    }
}
