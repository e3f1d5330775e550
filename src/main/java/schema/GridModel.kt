/*
 * Epoxy model for a main-screen block that lays out linked images as a grid. When a holder is
 * created, bindView builds a SchemaController, a GridLayoutManager with the subclass's column
 * count, spacing and a per-cell width. bind then attaches the controller's adapter, shows or hides
 * the subtitle and hands the data, touch listener, width, ratio, expanded flag and analytics
 * category to the controller. Blocks without a divider that are not selected are also logged
 * through EcommerceTracker, and the analytics listener receives their position.
 */
package schema

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.EcommerceTracker
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.main.controller.MainScreenController
import by.dorrinix.catalog.screen.main.controller.SchemaController
import carousel.CarouselListener
import decoration.GridSpacingDecoration
import link.LinkWithImage
import ui.epoxy.TouchableEpoxyHolder
import ui.epoxy.TouchableEpoxyModel
import ui.util.gone
import ui.util.show
import util.ViewUtils

abstract class GridModel : TouchableEpoxyModel<GridModel.GridHolder>() {
    @JvmField
    var schemaId: String? = null
    /**
     * Must be assigned before bind. JvmSynthetic hides the setter from Java callers.
     */
    @set:JvmSynthetic
    lateinit var entities: List<LinkWithImage>
    lateinit var listener: CarouselListener
    @JvmField
    var analyticsListener: MainScreenController.WidgetChangeListener? = null


    final override fun bind(holder: GridHolder) {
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
        val schemaController = holder.schemaController
        // schemaController is null only if bindView has not run; then no adapter is attached and
        // the safe calls below skip the controller setup.
        holder.recyclerView.setAdapter(
            if (schemaController != null) {
                schemaController.getAdapter()
            } else {
                null
            }
        )
        // An empty subtitle is treated like null, and the title view is removed with gone().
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
            holder.itemWidth,
            title,
            subtitle,
            description,
            actionLabel,
            position,
            getItemRatio(),
            isExpanded(),
            getAnalyticsCategory()
        )
        // Runs on every qualifying bind, so a rebound row is logged again.
        // EcommerceTracker.instance must be set by this point, because a null instance makes bind
        // throw RuntimeException.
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
     * Detaches the adapter from the inner list; a later bind attaches it again from the same
     * controller.
     */
    open fun releaseAdapter(holder: GridHolder) {
        holder.recyclerView.setAdapter(null)
    }


    abstract fun getColumnCount(): Int


    abstract fun getItemRatio(): Float


    abstract fun getAnalyticsCategory(): String


    abstract fun isExpanded(): Boolean


    /**
     * An inner class, so that bindView can call the model's getColumnCount.
     */
    inner class GridHolder : TouchableEpoxyHolder() {
        val titleView: TextView by viewById(R.id.title)
        val recyclerView: RecyclerView by viewById(R.id.images)
        var itemWidth: Int? = null
        var schemaController: SchemaController? = null

        public override fun bindView(itemView: View) {
            this.itemView = itemView
            // Colour 0 is fully transparent, which clears any background the layout gives the row.
            itemView.setBackgroundColor(0)
            this.schemaController = SchemaController()
            // Added once per holder rather than in bind, so rebinding does not stack decorations.
            recyclerView.addItemDecoration(
                GridSpacingDecoration(
                    ViewUtils.getContext(this).getResources().getDimensionPixelSize(
                        R.dimen.main_screen_schema_holder_extra_spacing
                    )
                )
            )
            val view: RecyclerView = recyclerView
            val context: Context = ViewUtils.getContext(this)
            view.setLayoutManager(GridLayoutManager(context, getColumnCount()))
            // Cell width is (screen width - margin) / columns, using integer division. For
            // example, (1080 - 40) / 3 = 346. getColumnCount must be positive, because 0 throws
            // ArithmeticException here. The width stays null until bindView runs.
            itemWidth =
                (ViewUtils.getScreenWidth(ViewUtils.getContext(this)) - ViewUtils.getContext(this).getResources().getDimensionPixelSize(
                    R.dimen.main_screen_products_margin
                )) / getColumnCount()
        }
    }
}
