/*
 * Binds a horizontally paging carousel with an optional title into a main-screen widget row. Setup
 * mirrors the big carousel but sizes pages with the SMALL margin. bindView builds the controller,
 * layout manager, snap helper and spacing once. bind reattaches the adapter, shows or hides the
 * title and initialises the controller. When neither draft nor logged is set, it also logs the
 * items to EcommerceTracker and notifies the optional WidgetChangeListener.
 */
package app.carousel

import by.dorrinix.catalog.screen.main.controller.MainScreenController
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import analytics.EcommerceTracker
import app.delivery.model.ImagePair
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.main.controller.CarouselController
import by.dorrinix.ui.base.ViewHolderModel
import ui.epoxy.TouchableEpoxyModel
import carousel.CarouselListener
import util.ViewUtils.getContext
import ui.util.gone
import ui.util.show

abstract class SmallCarouselBase : TouchableEpoxyModel<SmallCarouselBase.SmallCarouselHolder>() {

    lateinit var entities: List<ImagePair>

    lateinit var carouselListener: CarouselListener

    var listener: MainScreenController.WidgetChangeListener? = null

    final override fun bind(holder: SmallCarouselHolder) {
        bindTouchListener(holder)
        val widgetId = widgetId
        val title = title
        val entities = entities
        val carouselListener = carouselListener
        val widgetDraft = draft
        val logged = logged
        val widgetType = widgetType
        val widgetConfigType = widgetConfigType
        val position = position
        val listener = listener

        // Reattached on each bind because the generated unbind sets the adapter to null; a null
        // carousel skips these calls.
        holder.recyclerView.adapter = holder.carousel?.adapter
        // A null or empty title hides the view with gone, so it takes no space, but the title is
        // still passed on below for init and logging.
        if (title != null && title.isNotEmpty()) {
            holder.titleView.show()
            holder.titleView.text = title
        } else {
            holder.titleView.gone()
        }
        holder.carousel?.initTouchListener(holder.touchListener)
        holder.carousel?.init(
            entities,
            carouselListener,
            widgetId,
            title,
            widgetType,
            widgetConfigType,
            position
        )

        // With both flags false, a missing tracker instance throws, so tracking must be set up
        // before such rows bind.
        if (!widgetDraft && !logged) {
            val ecommerceTracker = EcommerceTracker.instance
                ?: throw RuntimeException("Firebase Analytics not set up")
            ecommerceTracker.logHomepageItems(
                widgetId,
                entities,
                title,
                widgetType,
                widgetConfigType,
                position
            )
            listener?.onWidgetChanged(position)
        }
    }

    final override fun getDefaultLayout(): Int {
        return R.layout.holder_carousel_small
    }

    class SmallCarouselHolder : CarouselSizing() {

        val titleView by ViewHolderModel.viewById<TextView>(R.id.title)
        val recyclerView by ViewHolderModel.viewById<RecyclerView>(R.id.images)

        var carousel: CarouselController? = null

        override fun bindView(itemView: View) {
            this.itemView = itemView
            // Page width is the screen width minus the SMALL margin, which starts from 68 rather
            // than BIG's 32, so small carousel pages are narrower than big ones.
            carousel = CarouselController(calculateWidth(getContext(this), CarouselSizing.MarginSize.SMALL))
            val layoutManager = LinearLayoutManager(getContext(this))
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
            recyclerView.layoutManager = layoutManager
            PagerSnapHelper().attachToRecyclerView(recyclerView)
            recyclerView.addItemDecoration(CarouselController.CarouselSpacingDecoration(getContext(this)))
        }
    }
}
