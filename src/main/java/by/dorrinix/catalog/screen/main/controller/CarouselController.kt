/*
 * Builds one carousel item per image pair, stamping every item with the same widget metadata and
 * the width given at construction. init stores the entities and metadata, then requests a build,
 * and buildModels copies them into each CarouselItem_. The touch listener comes from the base
 * class and reaches items only on a build that runs after initTouchListener. The nested decoration
 * applies a density-based spacing.
 */
package by.dorrinix.catalog.screen.main.controller

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.carousel.CarouselItem_
import app.delivery.model.UriPair
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import extensions.replaceAll
import kotlin.math.roundToInt
import carousel.CarouselListener

class CarouselController(private val width: Int) : BaseMainWidgetController() {
    private var listener: CarouselListener? = null

    private var entities: MutableList<UriPair> = ArrayList()

    private var widgetId: String? = null

    private var title: String? = null

    private var widgetType: String? = null

    private var widgetConfigType: String? = null

    private var widgetPosition: Int = 0

    override fun buildModels() {
        // Each model id is the entity's image as text, so two entries with the same image give
        // duplicate ids. Positions are 1-based, so the first entity gets 1.
        for ((index, entity) in entities.withIndex()) {
            add(
                CarouselItem_()
                        .id(entity.image.toString())
                        .setEntity(entity)
                        .setPosition(index + 1)
                        .setWidth(width)
                        .setListener(listener)
                        .setOnTouchListener(onTouchListener)
                        .setWidgetId(widgetId)
                        .setTitle(title)
                        .setWidgetType(widgetType)
                        .setWidgetConfigType(widgetConfigType)
                        .setWidgetPosition(widgetPosition)
            )
        }
    }

    fun init(
            entities: List<UriPair>,
            listener: CarouselListener,
            widgetId: String?,
            title: String?,
            widgetType: String?,
            widgetConfigType: String?,
            widgetPosition: Int
    ) {
        // All widget fields are assigned before the build is requested, so one build never mixes
        // metadata from two init calls.
        entities.replaceAll(this.entities)
        this.listener = listener
        this.widgetId = widgetId
        this.title = title
        this.widgetType = widgetType
        this.widgetConfigType = widgetConfigType
        this.widgetPosition = widgetPosition

        requestModelBuild()
    }

    class CarouselSpacingDecoration(context: Context) : ShadowDividerDecoration(context) {
        /**
         * Converts 8 dp to pixels from the system display metrics: at density 1.5 this rounds 12.0
         * to 12.
         */
        val spacing = (8f * Resources.getSystem().displayMetrics.density).roundToInt()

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
