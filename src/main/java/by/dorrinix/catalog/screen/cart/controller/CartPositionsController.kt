/*
 * Builds the cart screen's Epoxy list. It adds a city-delivery row first, then for each cart entry
 * a shop header, its product rows, and either delivery and checkout rows or a single error row.
 * Callers push state through setPositions, setDeliveryTown or updateDeliveryTown, and
 * setCheckoutProgress; all but setDeliveryTown request a rebuild, and buildModels reads only that
 * stored state. Row callbacks are forwarded to the one CartPositionsListener given to setListener.
 * While building, the controller counts adapter positions so it can report the index of the first
 * product with a quantity error through scrollToErrorPosition.
 */
package by.dorrinix.catalog.screen.cart.controller

import android.content.Context
import android.content.res.Resources
import by.dorrinix.catalog.screen.cart.controller.model.CartProductModel
import by.dorrinix.catalog.screen.cart.controller.model.CartShopModel
import by.dorrinix.catalog.screen.cart.controller.model.CartShopModel2
import by.dorrinix.catalog.screen.cart.controller.model.CartShopPrimeModel
import by.dorrinix.catalog.screen.cart.controller.model.CityDeliveryModel
import by.dorrinix.catalog.screen.cart.controller.model.CityDeliveryModel2
import by.dorrinix.catalog.screen.cart.controller.model.OrderIdSelectionListener
import by.dorrinix.catalog.screen.cart.controller.model.ProductCanNotDeliveryModel2
import by.dorrinix.catalog.screen.cart.controller.model.ProductCheckoutModel
import by.dorrinix.catalog.screen.cart.controller.model.ProductCheckoutModel2
import by.dorrinix.catalog.screen.cart.controller.model.ProductDeliveryModel
import by.dorrinix.catalog.screen.cart.controller.model.ProductDeliveryModel2
import by.dorrinix.catalog.screen.cart.controller.model.ProductModel
import cart2.CartPositionEntity
import com.airbnb.epoxy.EpoxyController
import app.delivery.town.DeliveryTownEntity
import app.epoxy.models.DividerModel_
import app.epoxy.models.DividerShadowModel_
import pickup.point.PickupPointEntity
import util.ViewUtils

internal class CartPositionsController(val context: Context) : EpoxyController() {
    /**
     * Own copy of the cart entries; setPositions clears it and copies the caller's elements in, so
     * later changes to the caller's list don't reach the controller.
     */
    private val cartPositions = mutableListOf<CartPositionEntity>()
    /**
     * Checkout progress as (shopId, isProgress, third flag compared with the entry's prime state).
     * It stays null until setCheckoutProgress is called, so no checkout row shows progress before
     * that.
     */
    private var progress: Triple<Long, Boolean, Boolean>? = null
    private var listener: CartPositionsController.CartPositionsListener? = null
    private var deliveryTownEntity: DeliveryTownEntity? = null
    /**
     * Adapter index of the first product row with a quantity error, recomputed on every build.
     */
    private var modelPosition = 0
    /**
     * Set when that first row is found, so later error rows in the same build don't overwrite
     * modelPosition.
     */
    private var isShowPositionError = false
    /**
     * Starts true, but every setPositions call overwrites it with its argument, which defaults to
     * false.
     */
    private var activateScrollToErrorPositions = true

    override fun buildModels() {
        // Reset on each build, because a value left from an earlier build would send a scroll to
        // an index that no longer matches the rows.
        modelPosition = 0
        isShowPositionError = false

        //City delivery
        add(CityDeliveryModel2()
                .apply {
                    id("cityDelivery")
                    city = deliveryTownEntity
                    listener = object : CityDeliveryModel.DeliveryCityListener {
                        override fun onCitySelected(townId: Int) {
                            // The qualified this is needed because inside apply the bare name
                            // listener refers to the city model's own property.
                            this@CartPositionsController.listener?.onCitySelected(townId)
                        }
                    }
                })


        // shops and shop positions
        var index = 1
        // index is the adapter position the next added row will get. It starts at 1 because the
        // city row is at 0. Each add below has a matching increment; a new row without one would
        // shift modelPosition.
        cartPositions.forEach { entity ->
            val positionPrime = entity.primeOfferEntity
            val shopId = entity.shopId
            // A prime entry adds three rows (shadow divider, header, divider), so index grows by
            // 3; any other entry adds one header. For example, a prime entry first in the list
            // puts its first product at 4, and a regular one puts it at 2.
            if (positionPrime != null && positionPrime.isPrime) {
                add(DividerShadowModel_()
                        .apply { id("$shopId.divider_shadow") })
                index++

                add(CartShopPrimeModel()
                        .setShopId(shopId)
                        .setShopName(entity.shopName)
                        .setListener(listener)
                        .setTopMargin(ViewUtils.roundToPx(8f * Resources.getSystem().displayMetrics.density))
                        .id(shopId))

                add(DividerModel_().id("$shopId.divider"))
                index += 2
            } else {
                add(CartShopModel2()
                        .setShopEntity(CartShopModel.CartShopEntity(entity.shopId,
                                                                    entity.shopLogo,
                                                                    entity.shopName,
                                                                    entity.isNewShop,
                                                                    entity.shopRating,
                                                                    entity.shopRatingRatio,
                                                                    entity.reviewsCount,
                                                                    entity.shopSuccessRating,
                                                                    entity.shopUrl,
                                                                    entity.shopWorkweek))
                        .setListener(listener)
                        .id(shopId))

                index += 1
            }
            val error = entity.error
            entity.positions?.forEachIndexed { _, positionEntity ->

                val errorMessage = positionEntity.errorMessage
                // Only count errors mark a scroll target, and only the first one found. For
                // example, with a prime entry first whose second product has a count error, the
                // products sit at 4 and 5, so modelPosition becomes 5.
                if (errorMessage != null && errorMessage.isCountError && !isShowPositionError) {
                    modelPosition = index
                    isShowPositionError = true
                }
                // A shop-level error sets the prime-error flag on every product row of that entry,
                // not only on the failing one.
                add(ProductModel()
                        .setPrimeProduct(positionPrime != null && positionPrime.isPrime)
                        .setPrimeError(error != null)
                        .setCartPositionEntity(positionEntity)
                        .setRunOutStockStatusCode(positionEntity.runOutStockStatusCode)
                        .setShopId(shopId)
                        .showDivider()
                        .setListener(object : CartProductModel.CartProductListener {
                            override fun onNoteChanged(positionId: String?, comment: String?) {
                                // Each product callback is passed on unchanged; with no controller
                                // listener set, it is dropped.
                                listener?.onNoteChanged(positionId, comment)
                            }

                            override fun onQuantityChanged(shopId: Long,
                                                           productId: Long,
                                                           positionId: String) {
                                listener?.onQuantityChanged(shopId, productId, positionId)
                            }

                            override fun onQuantityUpdated(shopId: Long,
                                                           productId: Long,
                                                           positionId: String,
                                                           quantity: Int) {
                                listener?.onQuantityUpdated(shopId, productId, positionId, quantity)
                            }

                            override fun onProductsChanged(productId: Long?,
                                                           points: List<PickupPointEntity>?) {
                                listener?.onProductsChanged(productId, points)
                            }
                        })
                        .id(positionEntity.positionId))
                index++
            }

            val checkoutProgress = progress
            // True only when the stored progress names this shop, is active, and its third value
            // equals this entry's prime flag. This lets a prime entry and a regular entry of the
            // same shop be told apart. For example, (7, true, true) marks only the prime entry of
            // shop 7.
            val isCheckoutProgress = checkoutProgress != null &&
                shopId == checkoutProgress.first &&
                checkoutProgress.second &&
                (positionPrime?.isPrime ?: false) == checkoutProgress.third


            val hasDeliveryCourier = entity.courierDeliveryTime != null
            val hasDeliveryPickup = entity.pickupPointsTime != null
            // Delivery counts as available when the entry has a courier time or a pickup-point
            // time, or when its prime offer reports courier delivery. Since && binds tighter than
            // ||, the prime check forms a single term.
            val hasDelivery = hasDeliveryCourier || hasDeliveryPickup
                || positionPrime != null && positionPrime.courierDeliveryAvailable
            // Prime offers take the delivery terms of the offer itself
            val productDelivery = if (positionPrime != null && positionPrime.isPrime) {
                // Prime entries carry no pickup points or pickup data. Their courier part comes
                // from the offer's timeslot and price, and is null when there is no timeslot.
                ProductDeliveryModel.ProductDelivery(shopId = entity.shopId,
                        pickupPoints = emptyList(),
                        onlinePayment = positionPrime.isOnlinePayment,
                        courierDelivery = positionPrime.courierTimeslot?.let {
                            ProductDeliveryModel.PickupDelivery(positionPrime.courierPrice, it)
                        },
                        pickupPointCount = null,
                        pickupPointTime = null,
                        pickupPointMinPrice = null,
                        deliveryPromotion = entity.deliveryPromotion,
                        isPrime = true)
            } else {
                // Regular entries take all delivery data from the entry itself; courierDelivery is
                // null when courierDeliveryTime is null.
                ProductDeliveryModel.ProductDelivery(shopId = entity.shopId,
                        pickupPoints = entity.pickupPoints,
                        onlinePayment = entity.onlinePayment,
                        courierDelivery = entity.courierDeliveryTime?.run {
                            ProductDeliveryModel.CourierDelivery(this, entity.courierDeliverPrice)
                        },
                        pickupPointCount = entity.pickupPointsCount,
                        pickupPointTime = entity.pickupPointsTime,
                        pickupPointMinPrice = entity.pickupPointsPrice,
                        deliveryPromotion = entity.deliveryPromotion,
                        isPrime = false)
            }
            // Delivery and checkout rows share one condition, so they appear together or not at
            // all; a shop-level error suppresses both.
            if (hasDelivery && error == null) {

                add(ProductDeliveryModel2()
                        .setProductDelivery(productDelivery)
                        .setGeoTownId(deliveryTownEntity?.townId)
                        .setListener(object : ProductDeliveryModel.PickupPointListener {
                            override fun onPickupPointsClick(productId: Long?,
                                                             points: List<PickupPointEntity>) {
                                listener?.onProductsChanged(productId, points)
                            }
                        })
                        .id("${shopId}delivery"))
                index++
            }
            if (hasDelivery && error == null) {
                // A missing total price becomes an empty string, and a missing shop id becomes 0
                // in the checkout data.
                add(ProductCheckoutModel2()
                        .setCheckoutModel(ProductCheckoutModel.CheckoutModel(
                                quantity = entity.totalPositionsQuantity,
                                price = entity.totalPositionsPrice ?: "",
                                shopId = shopId ?: 0,
                                progress = isCheckoutProgress,
                                tellenix = entity.tellenix,
                                isPrime = (positionPrime?.isPrime) ?: false,
                                totalCreditInfo = entity.totalByPartsInfo
                        ))
                        .setListener(listener)
                        .id("${shopId?.hashCode()}checkout $positionPrime"))
                index++
            }

            // An entry with an error ends its block with one alert row in place of delivery and
            // checkout.
            if (error != null) {
                add(ProductCanNotDeliveryModel2()
                        .hideDivider()
                        .alert(error)
                        .id("${shopId?.hashCode()}deliveryError"))
                index++
            }
        }

        // The scroll request is sent from inside buildModels after all rows are counted, and only
        // when the latest setPositions call asked for it.
        if (isShowPositionError && activateScrollToErrorPositions) {
            listener?.scrollToErrorPosition(modelPosition)
        }
    }

    fun setCheckoutProgress(shopId: Long, isProgress: Boolean, mainOffer: Boolean) {
        this.progress = Triple(shopId, isProgress, mainOffer)
        // Rebuilds so the matching checkout row picks up the new progress flag.
        requestModelBuild()
    }

    fun setDeliveryTown(deliveryTownEntity: DeliveryTownEntity?) {
        // Stores the town without rebuilding, so it shows only on the next build;
        // updateDeliveryTown stores and rebuilds.
        this.deliveryTownEntity = deliveryTownEntity
    }

    fun setListener(listener: CartPositionsController.CartPositionsListener) {
        this.listener = listener
    }

    /**
     * Replaces all cart entries and rebuilds. Leaving out the second argument switches the error
     * scroll off for this data.
     */
    fun setPositions(cartPositionsList: MutableList<CartPositionEntity>,
                     activateScrollToErrorPositions: Boolean = false) {
        cartPositions.clear()
        cartPositions.addAll(cartPositionsList)
        this.activateScrollToErrorPositions = activateScrollToErrorPositions
        requestModelBuild()
    }

    fun updateDeliveryTown(deliveryTownEntity: DeliveryTownEntity) {
        this.deliveryTownEntity = deliveryTownEntity
        requestModelBuild()
    }


    /**
     * Single callback target for the whole list. It bundles every row listener this controller
     * forwards to, plus the scroll request.
     */
    internal interface CartPositionsListener :
        CityDeliveryModel.DeliveryCityListener,
        CartProductModel.CartProductListener,
        ProductCheckoutModel.CheckoutListener,
        OrderIdSelectionListener {

        /**
         * position is the adapter index counted in buildModels, where the city row is 0.
         */
        fun scrollToErrorPosition(position: Int)
    }
}
