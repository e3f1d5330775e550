/*
 * Builds an offer entity for display by combining captured product, offer and shop data with a
 * shop emitted by an Rx stream. The shop passed to apply supplies only order processing; every
 * other shop field comes from the captured shop. Pickup points are converted through the offer
 * mapping's pickup point mapping. Deal availability depends only on whether a source is set.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.offer.Offer
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import by.dorrinix.catalog.core.mapping.entity.offer.OfferEntity
import by.dorrinix.catalog.core.mapping.entity.pickup_points.PickupPointEntity

import io.reactivex.functions.Function

/**
 * Every captured value may be null, so each field of the result may be null except the price, the
 * deal flag and the pickup point list.
 */
internal class OfferEntityFunction(private val interactor: OfferInteractor,
                                   private val shop: Shop?,
                                   private val product: Product?,
                                   private val offer: Offer?,
                                   private val source: String?
) : Function<Shop, OfferEntity> {

    override fun apply(t: Shop): OfferEntity {
        // Order processing comes from the freshly loaded shop
        val updatedShop = shop?.copy(orderProcessing = t?.orderProcessing)
        val offerMapping = interactor.offerMapping
        with(offerMapping) {
            // A missing link at any level of this chain yields an empty list rather than null,
            // while pickupPointAmount below stays null in that case.
            val pickupPoints = mutableListOf<PickupPointEntity>().apply {
                offer?.deliveries?.pickupPoint?.pickupPoints?.forEach {
                    add(pickupPointMapping.toPickupPointEntity(it))
                }

            }

            // A missing price becomes an empty string. hasDeals is true for any non-null source,
            // even an empty one.
            return OfferEntity(
                    id = offer?.id,
                    headerUrl = product?.images?.header,
                    name = product?.fullName,
                    description = product?.description,
                    price = offer?.price?.amount ?: "",
                    stockStatusCode = offer?.stockStatus?.code,
                    stockStatusMessage = offer?.stockStatus?.text,
                    article = offer?.article,
                    creditAvailable = offer?.creditAvailable,
                    cashlessAvailable = offer?.cashlessAvailable,
                    warrantyPeriod = offer?.warrantyPeriod,
                    lifetimePeriod = offer?.lifetimePeriod,
                    onlinePaymentEnabled = offer?.deliveries?.courier?.paymentTypes?.online,
                    courierDeliveryTime = offer?.deliveries?.courier?.time,
                    courierDeliveryPrice = offer?.deliveries?.courier?.price?.amount,
                    pickupPointAmount = offer?.deliveries?.pickupPoint?.pickupPoints?.size,
                    pickupPointDeliveryTime = offer?.deliveries?.pickupPoint?.minDeliveryTime,
                    pickupPointDeliveryPrice = offer?.deliveries?.pickupPoint?.minDeliveryPrice?.amount,
                    hasDeals = source != null,
                    comment = offer?.comment,
                    shopId = updatedShop?.id,
                    shopLogoUrl = updatedShop?.logoUrl,
                    shopName = updatedShop?.name,
                    isNewShop = updatedShop?.isNewShop,
                    dealerStatusName = offer?.dealerStatus?.name,
                    shopRating = updatedShop?.reviews?.rating,
                    shopReviewCount = updatedShop?.reviews?.count,
                    shopUrl = updatedShop?.url,
                    orderProcessing = updatedShop?.orderProcessing?.schedule,
                    producer = offer?.producer,
                    importer = offer?.importer,
                    diagnosticsAndRepairServices = offer?.services,
                    pickupPoints = pickupPoints
            )
        }
    }
}
