/*
 * Epoxy controller that turns its state fields into row models, in this order: city delivery, an
 * optional banner, one row per primary offer, an optional show-more row, and then either a footer
 * or an empty-state row. setOffers, setEmpty and clear change those fields and call
 * requestModelBuild, after which buildModels reads them again. setDeliveryTown, setListener and
 * showTellenixBanner only store their value, so it takes effect at the next build started
 * elsewhere. OffersItemDecoration adds spacing and shadows around the city, banner and show-more
 * rows.
 */
package by.dorrinix.catalog.screen.product_offers.controller

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delivery.town.DeliveryTownEntity
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.cart.controller.model.CityDeliveryModel
import by.dorrinix.catalog.screen.cart.controller.model.CityDeliveryModel2
import by.dorrinix.catalog.screen.product_offers.controller.model.TellenixBannerModel
import by.dorrinix.catalog.screen.product_offers.controller.model.TellenixBannerModel_
import by.dorrinix.catalog.screen.product_offers.controller.model.EmptyOffersModel2
import by.dorrinix.catalog.screen.product_offers.controller.model.OfferFooterModel
import by.dorrinix.catalog.screen.product_offers.controller.model.ProductOfferModel
import by.dorrinix.catalog.screen.product_offers.controller.model.ShopOfferModel
import by.dorrinix.catalog.screen.product_offers.controller.model.ShowMoreOffersModel
import by.dorrinix.catalog.screen.product_offers.controller.model.ShowMoreOffersModel2
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import catalog.product.offer.ProductOfferEntity
import com.airbnb.epoxy.EpoxyController
import kotlin.math.roundToInt

class ProductOffersController : EpoxyController() {

    private var deliveryTownEntity: DeliveryTownEntity? = null
    private var cashback: String? = null
    private var showMoreOffersCount: Int? = null
    /**
     * Passed to every row that takes a listener; stays null until setListener is called.
     */
    private var listener: OfferListener? = null
    /**
     * Picks between the footer and the empty row at the end of buildModels; set by setEmpty,
     * cleared by setOffers.
     */
    private var isEmpty: Boolean = false
    /**
     * Owned by the controller; setOffers replaces its contents instead of keeping the caller's
     * list.
     */
    private val primaryOffers = ArrayList<ProductOfferEntity>()

    override fun buildModels() {
        // The city row always comes first, with a fixed id.
        CityDeliveryModel2().apply {
            id("cityDelivery")
            city = deliveryTownEntity
            listener = object : CityDeliveryModel.DeliveryCityListener {
                override fun onCitySelected(townId: Int) {
                    // Inside apply, listener means the model's property, hence the qualified name;
                    // the field is read at click time, so a listener set after this build still
                    // receives the callback.
                    this@ProductOffersController.listener?.onCitySelected(townId)
                }
            }
        }
            .addTo(this)

        // The banner appears only once showTellenixBanner has set a non-null cashback.
        this.cashback?.let {
            TellenixBannerModel_().apply {
                id("tellenixCreateBanner")
                setCashbackValue(it)
                // Same shadowing as above: the model's listener takes the controller's current
                // listener.
                listener = this@ProductOffersController.listener
            }
                .addTo(this)
        }

        // Each offer row uses offer.id as its Epoxy id, and Epoxy expects ids to be distinct. The
        // index becomes its position, so the third offer gets 2.
        primaryOffers.iterator().withIndex().forEach { (index, offer) ->
            ShopOfferModel()
                .setProductOfferEntity(offer)
                .setListener(listener)
                .setGeoTownId(deliveryTownEntity?.townId)
                .setPosition(index)
                .id(offer.id)
                .addTo(this)
        }

        // A null count or one of 0 or less adds no show-more row; a count of 3 adds a row showing
        // 3.
        showMoreOffersCount?.let {
            if (it > 0) {
                ShowMoreOffersModel2()
                    .setShowMoreOffers()
                    .setCount(it)
                    .setListener(listener)
                    .addTo(this)
            }
        }

        if (!isEmpty) {
            // Top padding is 16 dp converted with the system density and rounded, for example 16 *
            // 2.75 = 44 px.
            OfferFooterModel().apply { id("offerFooter"); paddingTop = (16 * Resources.getSystem().displayMetrics.density).roundToInt() }.addTo(this)
        }

        // Footer and empty row are mutually exclusive because both depend on the same flag.
        if (isEmpty) {
            EmptyOffersModel2().setEmptyOffers().addTo(this)
        }
    }

    /**
     * Drops only the offers; town, banner, show-more count and empty flag keep their values, so an
     * earlier show-more row can still appear.
     */
    fun clear() {
        primaryOffers.clear()
        requestModelBuild()
    }

    // Adapter position of the first product offer model, or NO_POSITION if there is none.
    fun findOffer(): Int {
        for (position in 0 until adapter.itemCount) {
            if (adapter.getModelAtPosition(position) is ProductOfferModel) {
                return position
            }
        }
        return RecyclerView.NO_POSITION
    }

    /**
     * Does not rebuild; the new town appears at the next requestModelBuild.
     */
    fun setDeliveryTown(deliveryTownEntity: DeliveryTownEntity) {
        this.deliveryTownEntity = deliveryTownEntity
    }

    fun setEmpty() {
        // Zeroing the count and clearing offers leaves only the city row, any banner and the empty
        // row.
        showMoreOffersCount = 0
        primaryOffers.clear()
        isEmpty = true
        requestModelBuild()
    }

    fun setListener(listener: OfferListener) {
        this.listener = listener
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the rows.
     */
    fun setOffers(primaryOffers: List<ProductOfferEntity>, showMoreOffersCount: Int?) {
        this.primaryOffers.clear()
        this.primaryOffers.addAll(primaryOffers)

        // null and 0 both leave out the show-more row.
        this.showMoreOffersCount = showMoreOffersCount
        isEmpty = false

        requestModelBuild()
    }

    /**
     * Only stores the value; null removes the banner from the next build.
     */
    fun showTellenixBanner(cashback: String?) {
        this.cashback = cashback
    }

    /**
     * Combines the callbacks of the city, offer, banner and show-more rows so one object can be
     * given to all of them.
     */
    interface OfferListener : CityDeliveryModel.DeliveryCityListener, ProductOfferModel.ProductOfferListener,
        TellenixBannerModel.TellenixBannerListener, ShowMoreOffersModel.ShowMoreListener

    class OffersItemDecoration(context: Context) : ShadowDividerDecoration(context) {
        /**
         * Adds large bottom spacing under the city and banner rows, on top of what the base class
         * sets.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            when {
                parent.matchesViewType(view, R.layout.city_delivery_view) -> outRect.bottom = ShadowDividerDecoration.SPACING_LARGE
                parent.matchesViewType(view, R.layout.view_create_tellenix_banner) -> outRect.bottom = ShadowDividerDecoration.SPACING_LARGE
            }
        }

        /**
         * City and banner rows get a full shadow and the show-more row a top shadow; other
         * children get nothing from this override.
         */
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            (0 until parent.childCount).map { parent.getChildAt(it) }.forEach { view ->
                when {
                    parent.matchesViewType(view, R.layout.city_delivery_view) -> drawShadow(canvas, view)
                    parent.matchesViewType(view, R.layout.view_create_tellenix_banner) -> drawShadow(canvas, view)
                    parent.matchesViewType(view, R.layout.show_more_offers) -> drawTopShadow(canvas, view)
                }
            }
        }
    }
}
