/*
 * Epoxy model for a main-screen block that shows linked images in one horizontally scrolling row.
 * Its bind follows the same flow as GridModel: it attaches the controller's adapter, toggles the
 * subtitle, initialises SchemaController and logs qualifying blocks to EcommerceTracker.
 * SchemaHolder is where it differs: each image is sized as a fraction of the screen width from
 * getSchemaRatio, and the list uses a horizontal LinearLayoutManager with
 * SchemaController.SpacingDecoration. Subclasses supply both ratios, the category and the expanded
 * flag.
 */
package schema

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.EcommerceTracker
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.main.controller.MainScreenController
import by.dorrinix.catalog.screen.main.controller.SchemaController
import carousel.CarouselListener
import link.LinkWithImage
import ui.epoxy.TouchableEpoxyHolder
import ui.epoxy.TouchableEpoxyModel
import ui.util.gone
import ui.util.show
import util.ViewUtils

abstract class SchemaModel : TouchableEpoxyModel<SchemaModel.SchemaHolder>() {
    @JvmField
    var schemaId: String? = null
    @set:JvmSynthetic
    lateinit var entities: List<LinkWithImage>
    lateinit var listener: CarouselListener
    @JvmField
    var analyticsListener: MainScreenController.WidgetChangeListener? = null


    final override fun bind(holder: SchemaHolder) {
        super.bind(holder)
        val title = this.title
        val id = this.schemaId
        val subtitle = this.subtitle
        val entities = this.entities
        val listener = this.listener
        val hasDivider = this.hasDivider
        val selected = this.isSelected
        val description = this.description
        val actionLabel = this.actionLabel
        val position = this.position
        val widgetListener = this.analyticsListener
        // If bindView has not created the controller, the adapter is cleared and controller setup
        // is skipped.
        val schemaController = holder.schemaController
        holder.recyclerView.setAdapter(
            if (schemaController != null) {
                schemaController.getAdapter()
            } else {
                null
            }
        )
        // Both null and empty subtitles hide the title view.
        val showSubtitle = subtitle != null && subtitle.length > 0
        if (showSubtitle) {
            show(holder.titleView)
            holder.titleView.text = subtitle
        } else {
            gone(holder.titleView)
        }
        holder.schemaController?.initTouchListener(holder.touchListener)
        holder.schemaController?.init(
            id,
            entities,
            listener,
            holder.imageWidth,
            title,
            subtitle,
            description,
            actionLabel,
            position,
            getItemRatio(),
            isExpanded(),
            getAnalyticsCategory()
        )
        // A row with a divider or a selected row is not logged. Any other bind requires a non-null
        // tracker instance, otherwise it throws.
        if (!hasDivider && !selected) {
            var dispatcher = EcommerceTracker.instance
            if (dispatcher != null) {
                dispatcher.logHomepageItemsWithLayout(
                    title,
                    entities,
                    subtitle,
                    description,
                    actionLabel,
                    position,
                    getAnalyticsCategory()
                )
                if (widgetListener != null) {
                    widgetListener.onWidgetChanged(position)
                }
            } else {
                throw RuntimeException("Firebase Analytics not set up")
            }
        }
    }


    /**
     * Clears the horizontal list's adapter; bind reattaches it from the holder's controller.
     */
    open fun releaseAdapter(holder: SchemaHolder) {
        holder.recyclerView.setAdapter(null)
    }


    abstract fun getSchemaRatio(): Float


    abstract fun getItemRatio(): Float


    abstract fun getAnalyticsCategory(): String


    abstract fun isExpanded(): Boolean


    inner class SchemaHolder : TouchableEpoxyHolder() {
        val titleView: TextView by viewById(R.id.title)
        val recyclerView: RecyclerView by viewById(R.id.images)
        var imageWidth: Int? = null
        var schemaController: SchemaController? = null

        public override fun bindView(itemView: View) {
            this.itemView = itemView
            itemView.setBackgroundColor(0)
            // Image width is (screen width - margin) * getSchemaRatio(), passed through
            // ViewUtils.roundToPx. For example, (1080 - 40) * 0.4 = 416.0 before rounding. bind
            // later reads the result as imageWidth.
            imageWidth = ViewUtils.roundToPx(
                (ViewUtils.getScreenWidth(ViewUtils.getContext(this)) - ViewUtils.getContext(this).getResources().getDimensionPixelSize(
                    R.dimen.main_screen_schema_margin
                )) * getSchemaRatio()
            )
            this.schemaController = SchemaController()
            // Horizontal orientation makes the images scroll sideways as a single row.
            recyclerView.setLayoutManager(
                LinearLayoutManager(ViewUtils.getContext(this)).apply {
                    setOrientation(LinearLayoutManager.HORIZONTAL)
                }
            )
            // Added once when the holder is created, so rebinding does not add further spacing.
            recyclerView.addItemDecoration(
                SchemaController.SpacingDecoration(
                    ViewUtils.getContext(this)
                )
            )
        }
    }
}
