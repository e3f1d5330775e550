/*
 * Turns backend cart data into the entities the cart screen shows: shop groups with their
 * positions, delivery and payment summaries, cashback, prime and installment details, and error
 * texts. mapGroups walks each backend group and picks errors for each position by its index
 * through getPositionError. It builds each CartPositionEntity while counting the positions that
 * still carry an offer, then passes that count and the position total to buildStatus for the
 * group's banner. mapShopGroup builds one group from a flat position list, computing line totals
 * itself and taking shop data from the first position. The injected Context supplies string
 * resources, and every call builds fresh lists.
 */
package app.cart.mapping

import android.content.Context
import app.cart.position.CartPositionEntity
import app.zalderia.TellenixEntity
import app.credit3.CreditInfoEntity
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.CartPosition
import by.dorrinix.catalog.core.backend.entity.cart.CartPositionGroups
import by.dorrinix.catalog.core.backend.entity.cart.CartPositionType
import by.dorrinix.catalog.core.backend.entity.cart.ShortCartPosition
import by.dorrinix.catalog.core.backend.entity.cart.ShortPositionDelivery
import by.dorrinix.catalog.core.backend.entity.cart.ShortProduct
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import cart2.CartPositionEntity as CartGroupEntity
import cart2.CartPositionErrorItem
import cart2.ColorType
import cart2.ProductCanNotDeliveryEntity
import pickup.point.PickupPointEntity
import prime.PrimeOfferEntity
import price.util.PriceUtils

/**
 * Holds no mutable state between calls, so each mapping depends only on its arguments, the
 * Context's resources and the two injected mappers.
 */
class CartMapper(
    private val context: Context,
    private val pickupPointMapper: PickupPointMapper,
    private val ratingMapper: SuccessRatingMapper
) {

    /**
     * Returns a pair whose first part is the message shown on the position and whose second part
     * is the description under it. Only deliveryError selects the case. The error argument is used
     * only as a fallback or override text in the "remove_this_position_for_checkout" and
     * "courier_delivery_not_available_for_position" cases.
     */
    fun getPositionError(
        deliveryError: CartPositionErrorItem?,
        error: CartPositionErrorItem?,
        delivery: ShortPositionDelivery?
    ): Pair<CartPositionEntity.ErrorMessage?, String?>? {
        return when {
            // A null deliveryError or a code not listed below yields null, so the position is
            // shown without any error.
            deliveryError != null -> {
                when (deliveryError.code) {
                    "position_qty_available" -> {
                        // Marks the message as a quantity error and pairs the backend text with a
                        // fixed hint to change the quantity.
                        Pair(
                            CartPositionEntity.ErrorMessage(
                                staticMessage = deliveryError.message,
                                isCountError = true
                            ),
                            context.getString(R.string.delivery_position_error_change_quantity)
                        )
                    }
                    "remove_some_positions_for_checkout" -> {
                        // Carries no static text, only the number of pickup points from the
                        // position's delivery; that number is null when any link in the delivery
                        // chain is missing.
                        Pair(
                            CartPositionEntity.ErrorMessage(
                                pickupPointsCount = delivery?.pickupPoint?.pickupPoints?.size
                            ),
                            deliveryError.message
                        )
                    }
                    "remove_this_position_for_checkout" -> {
                        // The second error of the position, when mapGroups passes one, replaces
                        // the default pickup-and-courier text.
                        val errorPickup = error?.message ?: context.getString(
                            R.string.delivery_position_pickup_point_and_courier_error
                        )
                        Pair(
                            CartPositionEntity.ErrorMessage(staticMessage = errorPickup),
                            deliveryError.message
                        )
                    }
                    "pickup_point_delivery_not_available_for_position" -> {
                        Pair(
                            CartPositionEntity.ErrorMessage(staticMessage = deliveryError.message),
                            context.getString(R.string.delivery_position_error_remove_one_or_more_positions)
                        )
                    }
                    "courier_delivery_not_available_for_position" -> {
                        // Unlike the pickup-point case, a second backend error here overrides the
                        // fixed "remove one or more positions" description.
                        Pair(
                            CartPositionEntity.ErrorMessage(staticMessage = deliveryError.message),
                            error?.message
                                ?: context.getString(R.string.delivery_position_error_remove_one_or_more_positions)
                        )
                    }
                    "courier_and_pickup_point_delivery_not_available_for_position" -> {
                        Pair(
                            CartPositionEntity.ErrorMessage(staticMessage = deliveryError.message),
                            context.getString(R.string.delivery_position_error_remove_position)
                        )
                    }
                    else -> null
                }
            }
            else -> null
        }

    }

    /**
     * Picks the group banner from how many positions still have an offer (countPosOutside) out of
     * all positions (sizePosition). For example, 0 of 3 gives the orange "all run out" text, 2 of
     * 3 gives the green "delete some products" text, and 3 of 3 falls through to the general
     * errors.
     */
    fun buildStatus(
        countPosOutside: Int,
        sizePosition: Int,
        general: List<CartPositionErrorItem>?
    ): ProductCanNotDeliveryEntity? {
        return when {
            // An empty group (0 of 0) also lands here and gets the orange banner.
            countPosOutside == 0 -> {
                ProductCanNotDeliveryEntity(
                    colorType = ColorType.ORANGE,
                    message = context.getString(R.string.all_product_is_run_out_in_this_shop)
                )
            }
            // Reached only when some positions, but not all, have an offer.
            countPosOutside != sizePosition -> {
                ProductCanNotDeliveryEntity(
                    colorType = ColorType.GREEN,
                    message = context.getString(R.string.delivery_delete_some_products)
                )
            }
            // Reached only when every position has an offer; with no general errors, the group
            // gets no banner.
            !general.isNullOrEmpty() -> {
                // Only the first general error sets the title; it is the group's error, in orange.
                ProductCanNotDeliveryEntity(
                    colorType = ColorType.ORANGE,
                    message = general.first().message
                )
            }
            else -> null
        }
    }

    /**
     * Produces one CartGroupEntity per backend group in the same order, and an empty list when
     * groups is null.
     */
    fun mapGroups(cartPositions: CartPositionGroups): ArrayList<CartGroupEntity> {
        val groups = ArrayList<CartGroupEntity>()
        cartPositions.groups?.forEach { group ->

            val positionPairs = mutableListOf<CartPositionEntity>()
            // Counts positions whose position field is non-null, meaning those not marked
            // OUT_OF_STOCK_STORE below. buildStatus relies on this count.
            var countPosOutside = 0

            val tellenix = group.totalTallaZa?.let {
                TellenixEntity(
                    cashbackPercentage = it.cashbackPercentage,
                    cashback = it.cashback?.amount,
                    isHighCashback = it.highCashback,
                    isMaxCashBack = it.isMaxCashback ?: false
                )
            }

            // Errors are keyed by the position's index as a string, so they stay matched only if
            // the backend orders its error map the same way as positions.
            group.positions?.forEachIndexed { index, cartPosition ->

                var error: Pair<CartPositionEntity.ErrorMessage?, String?>? = null
                // Positions without an offer never get an error pair, so their errorMessage and
                // errorDescription stay null.
                cartPosition.position?.let { position ->
                    error = when (group.errors?.positions?.get(index.toString())?.size) {
                        // With zero or one error, that error alone is the delivery error. For
                        // example, an absent key gives null, and getPositionError then returns
                        // null.
                        null, 0,1 -> {
                            getPositionError(
                                group.errors?.positions?.get(index.toString())?.firstOrNull(),
                                null,
                                position.delivery
                            )
                        }
                        else -> {
                            // With two or more errors, the first is the delivery error and the
                            // last is the fallback text; middle entries are ignored. For example,
                            // [a, b, c] passes a and c.
                            getPositionError(
                                group.errors?.positions?.get(index.toString())?.first(),
                                group.errors?.positions?.get(index.toString())?.last(),
                                position.delivery
                            )
                        }
                    }
                }

                // A per-position tellenix entry exists only when the group has tellenix info
                val tellenixPerPos = if (tellenix != null) {
                    // Its values come from the position's own totalTallaZa, so all of them except
                    // isMaxCashBack can be null even when the group has cashback.
                    TellenixEntity(
                        cashbackPercentage = cartPosition.totalTallaZa?.cashbackPercentage,
                        cashback = cartPosition.totalTallaZa?.cashback?.amount,
                        isHighCashback = cartPosition.totalTallaZa?.highCashback,
                        isMaxCashBack = cartPosition.totalTallaZa?.isMaxCashback ?: false
                    )
                } else null

                // Reads the position's values straight from the backend, unlike mapShopGroup,
                // which computes its own totalPrice.
                CartPositionEntity(
                    id = cartPosition.id,
                    userId = cartPosition.userId,
                    productId = cartPosition.productId,
                    productKey = cartPosition.product?.key,
                    productPrice = cartPosition.position?.price,
                    positionId = cartPosition.positionId,
                    quantity = cartPosition.quantity,
                    createdAt = cartPosition.createdAt,
                    totalPrice = cartPosition.totalPrice,
                    totalInstallmentPrice = cartPosition.totalInstallmentPrices,
                    totalTallaZa = tellenixPerPos,
                    position = cartPosition.position,
                    product = cartPosition.product,
                    runOutStockStatusCode = if (cartPosition.position == null)
                        CartPositionEntity.RunOutStockStatus.OUT_OF_STOCK_STORE
                    else null,
                    errorMessage = error?.first,
                    errorDescription = error?.second,
                    quantityLeft = cartPosition.position?.quantityLeft,
                    pickupPoints = pickupPointMapper.toShortPickupPointItems(
                        cartPosition.position
                            ?.delivery?.pickupPoint?.pickupPoints ?: emptyList()
                    )
                ).apply {
                    // Inside apply, position resolves to the entity's position field, which holds
                    // the same value as cartPosition.position.
                    if (position != null) countPosOutside += 1
                    positionPairs.add(this)
                }
            }
            // For prime groups, online payment is considered available whenever primeInfo exists,
            // and courier availability depends only on primeInfo.courier being present.
            val prime = if (group.type == CartPositionType.PRIME) {
                PrimeOfferEntity(
                    isPrime = true,
                    courierDeliveryAvailable = group.primeInfo?.courier != null,
                    isOnlinePayment = group.primeInfo != null,
                    courierPrice = group.primeInfo?.courier?.deliveryPrice?.amount,
                    courierTimeslot = group.primeInfo?.courier?.timeSlot?.dateHuman
                )
            } else {
                // Non-prime groups get an entity with all three leading flags false and the
                // remaining fields left at their defaults.
                PrimeOfferEntity(false, false, false)
            }

            val creditInfo = group.totalByPartsInfo?.let { info ->
                CreditInfoEntity(info.term, info.monthlyPayment?.amount)
            }

            // shopRatingRatio and shopRating both take the same reviews.rat value. Pickup points
            // with missing coordinates get 0.0 for latitude and longitude. The total price is
            // first formatted with two decimals in the default locale, with a missing amount
            // treated as 0, and is then passed to PriceUtils.formatPriceString.
            groups.add(
                CartGroupEntity(
                    shopId = group.shop?.id,
                    shopRatingRatio = group.shop?.reviews?.rat,
                    shopRating = group.shop?.reviews?.rat,
                    reviewsCount = group.shop?.reviews?.count,
                    shopSuccessRating = ratingMapper.mapSuccessRating(
                        group.shop?.shopSuccessRating
                    ),
                    shopName = group.shop?.name,
                    shopLogo = group.shop?.logoUrl,
                    shopUrl = group.shop?.url,
                    isNewShop = group.shop?.isNewShop,
                    shopWorkweek = group.shop?.orderProcessing?.schedule,
                    courierDeliveryTime = group.delivery?.courier?.time,
                    courierDeliverPrice = group.delivery?.courier?.price?.amount,
                    pickupPointsCount = group.delivery?.pickupPoint?.pickupPoints?.size,
                    pickupPointsTime = group.delivery?.pickupPoint?.minDeliveryTimeInDays,
                    pickupPointsPrice = group.delivery?.pickupPoint?.minDeliveryPrice?.amount,
                    onlinePayment = (group.delivery?.courier?.paymentTypes?.online == true)
                            || (group.delivery?.pickupPoint?.onlinePayment == true),
                    totalPositionsQuantity = group.totalPositionsQuantity ?: 0,
                    totalPositionsPrice = PriceUtils.formatPriceString(
                        context,
                        String.format("%.2f", group.totalPositionsPrice?.amount?.toFloat() ?: 0f)
                    ),
                    totalPositionsPriceNotFormatted = group.totalPositionsPrice?.amount,
                    positions = positionPairs,
                    error = buildStatus(
                        countPosOutside,
                        positionPairs.size,
                        group.errors?.general
                    ),
                    tellenix = tellenix,
                    deliveryPromotion = group.promotions?.deliveryPromotion == true,
                    pickupPoints = group.delivery
                        ?.pickupPoint?.pickupPoints?.map { pickupPoint ->
                            PickupPointEntity(
                                id = pickupPoint.id,
                                latitude = pickupPoint.coordinates?.lat?.toDouble() ?: 0.0,
                                longitude = pickupPoint.coordinates?.long?.toDouble() ?: 0.0,
                                deliveryPrice = pickupPoint.deliveryPrice?.amount,
                                deliveryDays = pickupPoint.time,
                                payments = pickupPoint.paymentTypes
                            )
                        } ?: emptyList(),
                    primeOfferEntity = prime,
                    totalByPartsInfo = creditInfo
                )
            )
        }
        // Groups appear in the result even when they have no positions; such groups get the orange
        // banner from buildStatus.
        return groups
    }

    /**
     * Builds a single shop group from positions that belong to one shop. Shop fields come only
     * from the first element, so an empty list gives null shop fields, a quantity of 0 and the
     * orange banner.
     */
    fun mapShopGroup(shopGroup: List<CartPosition>): CartGroupEntity {
        val positions = mutableListOf<CartPositionEntity>()
        val firstPosition = if (shopGroup.isNotEmpty()) shopGroup.first() else null
        var count = 0
        var countPosOutside = 0
        val pricesPerShop = mutableListOf<String?>()
        shopGroup.forEach { pos ->
            val temp = (if (pos.position?.positionPrice?.amount.isNullOrEmpty()) {
                pos.price?.amount
            } else pos.position?.positionPrice?.amount)?.toFloat() ?: 0f
            // A null quantity makes the line total 0.
            val sum = temp * (pos.quantity ?: 0)
            // Formats the line total with two decimals and a comma separator. For example, "12.5"
            // × 3 = 37.5 becomes "37.50" and then "37,50".
            val formatSum = String.format("%.2f", sum).replace('.', ',')
            val cartPosition = ShortCartPosition.mapFromCartPosition(pos)
            CartPositionEntity(
                id = pos.id,
                userId = pos.userId,
                productId = pos.productId,
                productKey = pos.productKey,
                productPrice = pos.price,
                positionId = pos.positionId,
                quantity = pos.quantity,
                createdAt = pos.createdAt,
                totalPrice = PriceContainer(formatSum, pos.price?.currency),
                position = cartPosition,
                product = ShortProduct.mapFromCartPosition(pos),
                pickupPoints = pickupPointMapper.toShortPickupPointItems(
                    pos.position
                        ?.delivery?.pickupPoint?.pickupPoints ?: emptyList()
                )
            ).apply {
                // Collects the formatted line totals for PriceUtils.sumPrices and adds up the
                // quantities, with a null quantity counted as 0.
                positions.add(this)
                pricesPerShop.add(this.totalPrice?.amount)
                count += this.quantity ?: 0
                // Counts entities whose position from ShortCartPosition.mapFromCartPosition is
                // non-null, the same rule mapGroups uses.
                if (this.position != null) countPosOutside += 1
            }
        }
        // The same summed value fills both the formatted and the unformatted total fields below.
        val totalPrice = PriceUtils.sumPrices(pricesPerShop)
        // Passes no general errors, so when every position has an offer the group gets no banner.
        return CartGroupEntity(
            shopId = firstPosition?.shopId,
            shopRatingRatio = firstPosition?.shop?.reviews?.rat,
            shopRating = firstPosition?.shop?.reviews?.rat,
            reviewsCount = firstPosition?.shop?.reviews?.count,
            shopSuccessRating = ratingMapper.mapSuccessRating(
                firstPosition?.shop?.shopSuccessRating
            ),
            shopName = firstPosition?.shop?.name,
            shopLogo = firstPosition?.shop?.logoUrl,
            shopUrl = firstPosition?.shopUrl,
            isNewShop = firstPosition?.shop?.isNewShop,
            totalPositionsQuantity = count,
            totalPositionsPrice = totalPrice,
            totalPositionsPriceNotFormatted = totalPrice,
            positions = positions,
            error = buildStatus(countPosOutside, positions.size, null)
        )
    }
}
