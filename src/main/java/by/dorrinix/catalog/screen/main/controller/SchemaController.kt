/*
 * Builds one SchemaSingleModel per link for a schema widget carousel, and every model gets the
 * same widget settings. init stores the settings and the link list, then asks for a rebuild, and
 * buildModels reads those fields back into models. init must therefore run before any build,
 * because listener has no value until then. SpacingDecoration supplies the item offsets for such a
 * list.
 */
package by.dorrinix.catalog.screen.main.controller

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import carousel.CarouselListener
import extensions.replaceAll
import link.Link
import app.catalog.schema.SchemaSingleModel
import kotlin.math.roundToInt

class SchemaController : BaseMainWidgetController() {

    private var schemaId: String? = null
    private var entities: MutableList<Link> = mutableListOf()
    /**
     * Declared lateinit with no default, and buildModels reads it, so a build before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: CarouselListener
    private var imageSize: Int? = null
    /**
     * These defaults hold until init replaces them: text size 12, square items and widget position
     * 0.
     */
    private var textSize: Float = 12f
    private var widgetId: String? = null
    private var title: String? = null
    private var widgetType: String? = null
    private var widgetConfigType: String? = null
    private var widgetPosition = 0
    private var isSquare = true
    private var widgetConfigLayout: String? = null

    /**
     * Model ids join schemaId and the link's url, so two links with the same url in one schema get
     * the same id. Positions start at 1, and a null imageSize is passed as -1.
     */
    override fun buildModels() {
        entities.forEachIndexed { index, it ->
            add(
                SchemaSingleModel()
                    .id("${schemaId}${it.url}")
                    .setEntity(it)
                    .setPosition(index + 1)
                    .setListener(listener)
                    .setImageSize(imageSize ?: -1)
                    .setOnTouchListener(onTouchListener)
                    .setWidgetId(widgetId)
                    .setTitle(title)
                    .setWidgetType(widgetType)
                    .setWidgetConfigType(widgetConfigType)
                    .setWidgetPosition(widgetPosition)
                    .setTextSize(textSize)
                    .setSquare(isSquare)
                    .setWidgetConfigLayout(widgetConfigLayout)
            )
        }
    }

    fun init(
        schemaId: String?,
        entities: List<Link>,
        listener: CarouselListener,
        imageSize: Int?,
        widgetId: String?,
        title: String?,
        widgetType: String?,
        widgetConfigType: String?,
        widgetPosition: Int,
        textSize: Float,
        isSquare: Boolean,
        widgetConfigLayout: String?
    ) {
        this.schemaId = schemaId
        // The incoming list's replaceAll extension is given the controller's own mutable list, and
        // the entities field itself is never reassigned.
        entities.replaceAll(this.entities)
        this.listener = listener
        this.imageSize = imageSize
        this.textSize = textSize
        this.widgetId = widgetId
        this.title = title
        this.widgetType = widgetType
        this.widgetConfigType = widgetConfigType
        this.widgetPosition = widgetPosition
        this.isSquare = isSquare
        this.widgetConfigLayout = widgetConfigLayout
        // Called after every field is set, so the requested rebuild reads the new values rather
        // than a mix of old and new.
        requestModelBuild()
    }

    class SpacingDecoration(context: Context) : ShadowDividerDecoration(context) {

        // 8dp converted to pixels
        val spacing = (Resources.getSystem().displayMetrics.density * 8f).roundToInt()

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Runs on every offset query after super has filled outRect, and passes the same pixel
            // spacing each time.
            setOffsets(spacing)
        }
    }
}
