/*
 * Binds the accessories grid. The holder creates its own ProductsController and sets up the
 * decorations and a two-column layout once, in bindView. Each bind then attaches that controller's
 * adapter, shows or hides the title and feeds the controller the products with a computed column
 * width. While logged is false, bind also reports the list view to analytics.
 */
package app.accessories

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.EcommerceTracker
import app.widget.model.ProductWidgetEntity
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.main.controller.ProductsController
import util.ViewUtils.getScreenWidth
import kotlin.math.roundToInt
import carousel.CarouselListener
import ui.epoxy.TouchableEpoxyHolder
import ui.epoxy.TouchableEpoxyModel
import androidx.core.content.ContextCompat.getDrawable
import by.dorrinix.catalog.screen.main.controller.MainScreenController
import util.ViewUtils.getContext
import ui.util.gone
import ui.util.show

abstract class AccessoriesGridModelBase : TouchableEpoxyModel<AccessoriesGridModelBase.AccessoriesGridHolder>() {

    var entities: List<ProductWidgetEntity> = emptyList()

    lateinit var listener: CarouselListener

    var productId: String? = null

    var analyticsListener: MainScreenController.WidgetChangeListener? = null

    override fun getDefaultLayout(): Int = R.layout.holder_accessories_grid

    override fun bind(holder: AccessoriesGridHolder) {
        super.bind(holder)

        // Copies the fields into locals so the calls below all see one consistent set of values.
        val groupTitle = title
        val productEntities = entities
        val listener = listener
        val logged = logged
        val analyticsListener = analyticsListener
        val productId = productId
        val recyclerView = holder.recyclerView
        recyclerView.adapter = holder.controller?.adapter

        if (!groupTitle.isNullOrEmpty()) {
            holder.titleView.show()
            holder.titleView.text = groupTitle
        } else {
            holder.titleView.gone()
        }

        holder.controller?.initTouchListener(holder.touchListener)
        // Doubles the holder's 16dp padding and takes it off both sides. With density 2.0 on a
        // 1080px screen, padding is 64 and columnWidth is (1080 - 128) / 2 = 476.
        val padding: Int = holder.padding * 2
        val columnWidth: Int = (getScreenWidth(getContext(holder)) - padding * 2) / 2

        holder.controller?.init(
                productEntities,
                listener,
                columnWidth,
                "accessories_for_product",
                groupTitle,
                "products",
                "vertical",
                name = "accessories_for_product",
                productId = productId,
                pageType = "product_detailed")

        // Runs only while logged is false. It throws if EcommerceTracker has no instance. A null
        // productId appears in the list name as the text null.
        if (!logged) {
            val tracker = EcommerceTracker.instance
                    ?: throw RuntimeException("Firebase Analytics not set up")
            EcommerceTracker.logViewItemListFromEntities(tracker,
                    pageType = "product_detailed",
                    listName = "accessories_for_product-$productId",
                    products = productEntities,
                    widgetTitle = groupTitle,
                    itemListName = "accessories_for_product")

            analyticsListener?.onWidgetChanged(0)
        }
    }

    class AccessoriesGridHolder : TouchableEpoxyHolder() {
        var controller: ProductsController? = null
        /**
         * Both values are converted from dp with the system density: 4dp of spacing and 16dp of
         * padding.
         */
        val spacing: Int = (Resources.getSystem().displayMetrics.density * 4.0f).roundToInt()
        val padding: Int = (Resources.getSystem().displayMetrics.density * 16.0f).roundToInt()
        val titleView: TextView by viewById(R.id.title)
        val recyclerView: RecyclerView by viewById(R.id.accessories)

        /**
         * Runs once per holder, so the controller and decorations are created once and not on
         * every bind. The grid's 2 columns match the span count of 2 used in both divider
         * decorations.
         */
        override fun bindView(itemView: View) {
            this.itemView = itemView

            controller = ProductsController()

            recyclerView.addItemDecoration(SpacingDecoration(spacing, padding))

            val dividerDrawable: Drawable? = getDrawable(getContext(this), R.drawable.grid_divider)
            // The dividers are added only when the drawable resolves; the spacing decoration is
            // always added.
            if (dividerDrawable != null) {
                recyclerView.addItemDecoration(HorizontalDividerDecoration(dividerDrawable))
                recyclerView.addItemDecoration(VerticalDividerDecoration(dividerDrawable, padding))
            }
            recyclerView.layoutManager = GridLayoutManager(getContext(this), 2)
        }
    }
}
