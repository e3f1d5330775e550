/*
 * Turns one offer, its product and its shop into an OfferEntity. The builder is a function object:
 * the shop, product, offer and cart position id are fixed when it is constructed, and each call
 * takes a fresh Shop that supplies only the order-processing data. Pickup points go through the
 * pickup-point mapper held in CartDependencies2. Prime delivery info comes from PrimeInfoMapper,
 * which receives the offer even when it is null.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.offer.Offer
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import app.cart.mapping.OfferMapper.PrimeInfoMapper
import app.offer.OfferEntity

/**
 * Builds one OfferEntity per call. A missing source value leaves its field null, except
 * productPrice and points, which fall back to empty.
 */
class CartPositionBuilder(
    private val shop: Shop?,
    private val dependencies: CartDependencies2,
    private val product: Product?,
    private val offer: Offer?,
    private val cartPositionId: String?,
) : (Shop) -> OfferEntity {

    /**
     * Only orderProcessing is read from the argument. Every other shop field comes from the shop
     * given at construction.
     */
    override fun invoke(it: Shop): OfferEntity {
        // If the constructor shop is null, the result is null. The argument's orderProcessing is
        // then dropped, so every shop field, shopWorkweek included, ends up null.
        val shop = shop?.copy(orderProcessing = it.orderProcessing)
        // pickupPointsCount and points can disagree: with no pickup point list, the count is null
        // but points is an empty list. isInCart is true for any non-null cartPositionId.
        // shopWorkweek takes its schedule from the argument's orderProcessing through the copy
        // above.
        return OfferEntity(
            offerId = offer?.id,
            productUrl = product?.images?.header,
            productName = product?.fullName,
            productSpecs = product?.description,
            productPrice = offer?.price?.amount.orEmpty(),
            productStockStatusCode = offer?.stockStatus?.code,
            productStockStatusText = offer?.stockStatus?.text,
            productArticle = offer?.article,
            creditAvailable = offer?.creditAvailable,
            cashlessAvailable = offer?.cashlessAvailable,
            warrantyPeriod = offer?.warrantyPeriod,
            lifeTimePeriod = offer?.lifetimePeriod,
            onlinePayment = offer?.deliveries?.courier?.paymentTypes?.online,
            courierDeliveryTime = offer?.deliveries?.courier?.time,
            courierDeliveryPrice = offer?.deliveries?.courier?.price?.amount,
            pickupPointsCount = offer?.deliveries?.pickupPoint?.pickupPoints?.size,
            pickupPointTime = offer?.deliveries?.pickupPoint?.minDeliveryTime,
            pickupPointPrice = offer?.deliveries?.pickupPoint?.minDeliveryPrice?.amount,
            isInCart = cartPositionId != null,
            comment = offer?.comment,
            shopId = shop?.id,
            shopLogo = shop?.logoUrl,
            shopName = shop?.name,
            isNewShop = shop?.isNewShop,
            dealerStatus = offer?.dealerStatus?.name,
            shopRating = shop?.reviews?.rating,
            reviewsCount = shop?.reviews?.count,
            shopUrl = shop?.url,
            shopWorkweek = shop?.orderProcessing?.schedule,
            producer = offer?.producer,
            importer = offer?.importer,
            services = offer?.services,
            points = offer?.deliveries?.pickupPoint?.pickupPoints?.map(dependencies.positionMapper.pickupPointMapper::toShortPickupPointItem).orEmpty(),
            primeOffer = PrimeInfoMapper.toPrimeDeliveryInfo(offer),
        )
    }
}
