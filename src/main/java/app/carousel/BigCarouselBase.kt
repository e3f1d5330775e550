/*
 * Binds a horizontally paging carousel of ImagePair entries into one main-screen widget row. The
 * holder builds its CarouselController, layout manager, snap helper and spacing once per inflated
 * view in bindView. bind then reattaches the controller's adapter, passes in the touch listener
 * and entities, and, for widgets with neither draft nor logged set, reports the shown items to
 * EcommerceTracker and notifies the optional WidgetChangeListener with the row position.
 */
package app.carousel

import by.dorrinix.catalog.screen.main.controller.MainScreenController
import android.view.View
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

abstract class BigCarouselBase : TouchableEpoxyModel<BigCarouselBase.BigCarouselHolder>() {

    lateinit var entities: List<ImagePair>

    lateinit var carouselListener: CarouselListener

    var listener: MainScreenController.WidgetChangeListener? = null

    final override fun bind(holder: BigCarouselHolder) {
        bindTouchListener(holder)
        val widgetId = widgetId
        val entities = entities
        val carouselListener = carouselListener
        val widgetDraft = draft
        val logged = logged
        val title = title
        val widgetType = widgetType
        val widgetConfigType = widgetConfigType
        val position = position
        val listener = listener

        // The adapter is set again on every bind because the generated model's unbind clears it;
        // while carousel is still null these safe calls do nothing.
        holder.recyclerView.adapter = holder.carousel?.adapter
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

        // Tracking runs only when both flags are false, and in that case a missing
        // EcommerceTracker instance makes bind throw a RuntimeException rather than skip the log.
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
        return R.layout.holder_carousel_big
    }

    class BigCarouselHolder : CarouselSizing() {

        val recyclerView by ViewHolderModel.viewById<RecyclerView>(R.id.images)

        var carousel: CarouselController? = null

        override fun bindView(itemView: View) {
            this.itemView = itemView
            // The item width comes from the BIG margin, so each page is the screen width minus
            // that margin.
            carousel = CarouselController(calculateWidth(getContext(this), CarouselSizing.MarginSize.BIG))
            val layoutManager = LinearLayoutManager(getContext(this))
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
            recyclerView.layoutManager = layoutManager
            PagerSnapHelper().attachToRecyclerView(recyclerView)
            recyclerView.addItemDecoration(CarouselController.CarouselSpacingDecoration(getContext(this)))
        }
    }
}
