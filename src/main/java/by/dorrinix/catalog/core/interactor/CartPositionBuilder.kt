package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.offer.Offer
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import app.cart.mapping.PrimeInfoMapper
import app.offer.OfferEntity

/**
 * Builds one OfferEntity per call. A missing source value leaves its field null, except
 * minPriceStr and points, which fall back to empty.
 */
class CartPositionBuilder(
    private val shop: Shop?,
    private val dependencies: CartDependencies2,
    private val product: Product?,
    private val offer: Offer?,
    private val cartPositionId: String?,
) : (Shop) -> OfferEntity {

    override fun invoke(it: Shop): OfferEntity {
        // Only orderProcessing comes from the argument; other shop fields keep the constructor
        // values, and a null constructor shop leaves all shop fields null.
        val shop = shop?.copy(orderProcessing = it.orderProcessing)
        return OfferEntity(
            offerId = offer?.id,
            productUrl = product?.images?.header,
            fullName = product?.fullName,
            description = product?.description,
            minPriceStr = offer?.price?.amount.orEmpty(),
            offerStatusName = offer?.stockStatus?.code,
            offerStatusText = offer?.stockStatus?.text,
            productArticle = offer?.article,
            creditAvailable = offer?.creditAvailable,
            cashlessAvailable = offer?.cashlessAvailable,
            warrantyPeriod = offer?.warrantyPeriod,
            lifetimePeriod = offer?.lifetimePeriod,
            courierPayment = offer?.deliveries?.courier?.paymentTypes?.online,
            courierPeriod = offer?.deliveries?.courier?.time,
            courierPriceStr = offer?.deliveries?.courier?.price?.amount,
            pointCount = offer?.deliveries?.pickupPoint?.pickupPoints?.size,
            pointPeriod = offer?.deliveries?.pickupPoint?.minDeliveryTime,
            pointPriceStr = offer?.deliveries?.pickupPoint?.minDeliveryPrice?.amount,
            isInCart = cartPositionId != null,
            comment = offer?.comment,
            shopId = shop?.id,
            shopLogoUrl = shop?.logoUrl,
            shopTitle = shop?.name,
            isNewShop = shop?.isNewShop,
            shopLegalStatus = offer?.dealerStatus?.name,
            shopRating = shop?.reviews?.rating,
            shopReviewsCount = shop?.reviews?.count,
            shopHref = shop?.url,
            schedule = shop?.orderProcessing?.schedule,
            producer = offer?.producer,
            importer = offer?.importer,
            services = offer?.services,
            points = offer?.deliveries?.pickupPoint?.pickupPoints?.map(dependencies.positionMapper.pickupPointMapper::toShortPickupPointItem).orEmpty(),
            primeDeliveryInfo = PrimeInfoMapper.toPrimeDeliveryInfo(offer),
        )
    }
}
