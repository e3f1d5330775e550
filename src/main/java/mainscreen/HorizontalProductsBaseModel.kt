/*
 * Binds a horizontal carousel of product widgets. The holder creates a ProductsController and a
 * horizontal layout when its view is attached. bind then passes the controller the entities, the
 * click listener, the computed item width and the inherited widget fields, and logs a list
 * impression. The inherited fields are filled by the subclass setters under other names, so
 * subtitle is the widget's visible title and title is its widget id. Impression logging and the
 * widget-change callback depend on the hasDivider and isSelected flags.
 */
package mainscreen

import by.dorrinix.catalog.screen.main.controller.MainScreenController
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.EcommerceTracker
import app.widget.model.ProductWidgetEntity
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.main.controller.ProductsController
import carousel.CarouselListener
import com.airbnb.epoxy.EpoxyAttribute
import ui.epoxy.TouchableEpoxyHolder
import ui.epoxy.TouchableEpoxyModel
import ui.util.gone
import ui.util.show
import util.ViewUtils

internal abstract class HorizontalProductsBaseModel :
    TouchableEpoxyModel<HorizontalProductsBaseModel.HorizontalProductsHolder>() {

    @EpoxyAttribute
    lateinit var entities: List<ProductWidgetEntity>

    @EpoxyAttribute
    lateinit var listener2: CarouselListener

    var listener: MainScreenController.WidgetChangeListener? = null

    override fun getDefaultLayout(): Int = R.layout.holder_horizontal_products

    override fun bind(holder: HorizontalProductsHolder) {
        bindTouchListener(holder)
        val entities = this.entities
        val listener2 = this.listener2
        // The adapter is attached again on every bind because the subclass's unbind sets it to
        // null.
        holder.recyclerView.adapter = holder.productsController?.adapter
        // A null or empty subtitle hides the heading entirely.
        if (!subtitle.isNullOrEmpty()) {
            holder.titleView.show()
            holder.titleView.text = subtitle
        } else {
            holder.titleView.gone()
        }
        holder.productsController?.initTouchListener(holder.touchListener)
        holder.productsController?.init(
            entities,
            listener2,
            holder.productsWidth,
            title,
            subtitle,
            description,
            actionLabel,
            position,
            pageType = "homepage"
        )

        // Impression logging and the widget-change callback run only when hasDivider and
        // isSelected are both false. If no tracker is set up, the code throws before either
        // happens.
        if (!hasDivider && !isSelected) {
            val tracker = EcommerceTracker.instance
                ?: throw RuntimeException("Firebase Analytics not set up")
            EcommerceTracker.logViewItemListFromEntities(tracker,
                "homepage",
                title,
                entities,
                subtitle,
                description,
                actionLabel,
                position
            )
            listener?.onWidgetChanged(position)
        }
    }

    internal class HorizontalProductsHolder : TouchableEpoxyHolder() {
        val titleView: TextView by viewById(R.id.title)
        val recyclerView: RecyclerView by viewById(R.id.products)
        var productsController: ProductsController? = null
        var productsWidth: Int? = null
            private set

        override fun bindView(itemView: View) {
            this.itemView = itemView
            // The item width is 43% of the screen width minus the margin dimension. For example, a
            // 1080px screen with a 40px margin gives 1040 × 0.43 = 447.2, which roundPxOrNull then
            // rounds.
            productsWidth = ViewUtils.roundPxOrNull(
                (ViewUtils.getScreenWidth(ViewUtils.getContext(this)) -
                        (ViewUtils.getContext(this)
                            .resources
                            .getDimensionPixelSize(R.dimen.main_screen_products_margin))) * 0.43
            )
            productsController = ProductsController()
            // The horizontal orientation makes the products scroll sideways, and
            // ProductSpacingDecoration adds the gaps between items.
            val layoutManager = LinearLayoutManager(ViewUtils.getContext(this))
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(ProductsController.ProductSpacingDecoration(ViewUtils.getContext(this)))
        }

    }

}
