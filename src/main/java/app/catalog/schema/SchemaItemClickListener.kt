/*
 * Handles a tap on a schema tile in two steps. It first logs a select-item event to the e-commerce
 * tracker with the "homepage" list, then passes the link's URL to the carousel listener. All
 * analytics fields are fixed when the listener is built, so each bind must create a new listener.
 */
package app.catalog.schema

import android.view.View
import analytics.EcommerceTracker
import carousel.CarouselListener
import ecommerce.EcommerceEntity
import link.Link

class SchemaItemClickListener(
    private val title: String?, private val entity: Link,
    private val category: String?,
    private val subcategory: String?,
    private val label: String?,
    private val position: Int,
    private val sourceId: Int?,
    private val sourceUrl: String?,
    private val listener: CarouselListener
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // When EcommerceTracker has no instance, logging is skipped and the click still reaches handleUri.
        val tracker = EcommerceTracker.instance
        val url = entity.url
        tracker
            ?.logSelectItemWidget(
                "homepage", title,
                arrayListOf(EcommerceEntity(url.toString(), entity.name, position = position)),
                category,
                subcategory,
                label,
                sourceId,
                itemListName = sourceUrl
            )
        // Navigation happens after logging and does not depend on whether the tracker exists.
        listener.handleUri(url)
    }
}
