/*
 * Builds one horizontal product model per ProductWidgetEntity, stamping each with the same widget
 * metadata, image size and page type. init stores the entities and settings, then requests a
 * build, and buildModels reads them. Because listener is lateinit, init must run before any build
 * that has entities. The widget id is specialized for the accessories widget, and the nested
 * decoration applies 16 dp spacing.
 */
package by.dorrinix.catalog.screen.main.controller

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widget.model.ProductWidgetEntity
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import extensions.replaceAll
import kotlin.math.roundToInt
import carousel.CarouselListener
import mainscreen.ProductSingleHorizontalModel

class ProductsController : BaseMainWidgetController() {
    /**
     * Reading it before init throws UninitializedPropertyAccessException. With no entities,
     * buildModels never reads it.
     */
    private lateinit var listener: CarouselListener

    private var entities: MutableList<ProductWidgetEntity> = ArrayList()

    private var widgetId: String? = null

    private var title: String? = null

    private var widgetType: String? = null

    private var widgetConfigType: String? = null

    private var imageSize: Int? = null

    private var widgetPosition: Int? = null

    private var name: String? = null

    private var productId: String? = null

    private var pageType: String = ""

    override fun buildModels() {
        for ((index, entity) in entities.withIndex()) {
            // Gives the same value for every entity. For widget id "accessories_for_product" and
            // productId "42" this yields "accessories_for_product-42". With a null productId, the
            // template yields "accessories_for_product-null". Other ids pass through unchanged.
            val widgetIdModified = if (widgetId == "accessories_for_product") "$widgetId-$productId" else widgetId
            // A null imageSize falls back to MATCH_PARENT. Model ids come from entity.key, and
            // positions are 1-based.
            add(
                ProductSingleHorizontalModel()
                    .id(entity.key)
                    .entity(entity)
                    .position(index + 1)
                    .listener(listener)
                    .imageSize(imageSize ?: ViewGroup.LayoutParams.MATCH_PARENT)
                    .onTouchListener(onTouchListener)
                    .widgetId(widgetIdModified)
                    .title(title)
                    .widgetType(widgetType)
                    .widgetConfigType(widgetConfigType)
                    .widgetPosition(widgetPosition)
                    .name(name)
                    .pageType(pageType)
            )
        }
    }

    /**
     * widgetPosition, name and productId default to null, so a call that omits them clears the
     * values kept from a previous init.
     */
    fun init(
        entities: List<ProductWidgetEntity>,
        listener: CarouselListener,
        imageSize: Int?,
        widgetId: String?,
        title: String?,
        widgetType: String?,
        widgetConfigType: String?,
        widgetPosition: Int? = null,
        name: String? = null,
        productId: String? = null,
        pageType: String
    ) {
        entities.replaceAll(this.entities)
        this.listener = listener
        this.imageSize = imageSize
        this.widgetId = widgetId
        this.title = title
        this.widgetType = widgetType
        this.widgetConfigType = widgetConfigType
        this.name = name
        this.widgetPosition = widgetPosition
        this.productId = productId
        this.pageType = pageType
        requestModelBuild()
    }

    class ProductSpacingDecoration(context: Context) : ShadowDividerDecoration(context) {
        /**
         * Converts 16 dp to pixels from the system metrics: at density 2.625, 16 × 2.625 = 42 px.
         */
        val spacing = (16f * Resources.getSystem().displayMetrics.density).roundToInt()

        override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            setOffsets(spacing)
        }
    }
}
