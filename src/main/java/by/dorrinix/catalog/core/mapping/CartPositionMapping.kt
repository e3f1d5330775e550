/*
 * Turns cart data from the backend into the display entities of the cart screen, one
 * CartPositionEntity per shop. mapCartPositions works on a flat list of positions and computes the
 * line totals and the overall total itself. mapGroups works on shop groups whose totals come
 * precomputed, and it also attaches per-position delivery errors, cashback info, delivery options
 * and pickup points. Both methods end by calling createProductCanNotDelivery with the count of
 * positions that still have an offer and the total count, and that call picks the shop-level
 * banner. Localized texts come from the injected Context, while pickup points and success ratings
 * go through the two injected mappers.
 */
package by.dorrinix.catalog.core.mapping

import android.content.Context
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.CartPosition
import by.dorrinix.catalog.core.backend.entity.cart.CartPositionGroups
import by.dorrinix.catalog.core.backend.entity.cart.ShortCartPosition
import by.dorrinix.catalog.core.backend.entity.cart.ShortProduct
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.format.PriceFormatter
import by.dorrinix.catalog.core.mapping.entity.ShortPositionEntity
import by.dorrinix.catalog.core.mapping.entity.cart.CartPositionEntity
import by.dorrinix.catalog.core.mapping.entity.cart.CartPositionErrorItem
import by.dorrinix.catalog.core.mapping.entity.cart.MessageColorType
import by.dorrinix.catalog.core.mapping.entity.cart.ProductCanNotDeliveryEntity
import by.dorrinix.catalog.core.mapping.entity.tellenix.TellenixEntity
import pickup.point.PickupPointEntity
import app.cart.mapping.PickupPointMapper
import app.cart.mapping.SuccessRatingMapper
import cart2.CartPositionErrorItem as GroupErrorItem

/**
 * Keeps no state between calls beyond the injected context and mappers, so one instance can map
 * any number of carts.
 */
class CartPositionMapping(
    private val context: Context,
    private val pickupPointsMapping: PickupPointMapper,
    private val shopSuccessRatingMapping: SuccessRatingMapper
) {
    /**
     * Builds one shop entry from a flat list. Shop fields come only from the first position, and
     * the other positions' shop data is ignored. An empty list yields null shop fields, no
     * positions and the orange all-run-out banner, because an available count of 0 matches the
     * first branch of createProductCanNotDelivery.
     */
    fun mapCartPositions(cartPositions: List<CartPosition>): CartPositionEntity {
        val positions: MutableList<ShortPositionEntity> = mutableListOf()

        val cartPosition: CartPosition? = if (cartPositions.isNotEmpty()) {
            cartPositions.first()
        } else {
            null
        }

        // Holds each line's formatted total, so the overall sum below is built from the same
        // two-decimal values that are shown per line.
        var priceList = mutableListOf<String?>()

        var totalPrice = 0f
        var totalQuantity = 0
        // Counts positions whose offer mapped to a non-null value (see the increment below), and
        // is passed on as the available count.
        var withoutProductCount = 0

        cartPositions.forEach { cartItem ->
            val priceText = cartItem.position?.positionPrice?.amount
            // The offer's positionPrice wins, and a null or empty string falls back to the item's
            // own price.
            val price = if (priceText.isNullOrEmpty()) cartItem.price?.amount else priceText

            // Example: price "10.10" with quantity 2 gives 20.2. A null price or quantity gives 0.
            // A price string that is not a plain number makes toFloat throw NumberFormatException,
            // and the whole mapping fails.
            val priceValue = (price?.toFloat() ?: 0f) * (cartItem.quantity ?: 0)
            // %.2f uses the default locale, so the separator may already be a comma; the replace
            // turns a dot into a comma, and 20.2 becomes "20,20".
            val priceStringCommaSeparated: String = String.format("%.2f", priceValue)
                .replace('.', ',')

            // A null result here marks the line OUT_OF_STOCK_STORE and keeps it out of the
            // available count.
            val shortProduct = ShortCartPosition.mapFromCartPosition(cartItem)
            val shortPosition = ShortPositionEntity(
                id = cartItem.id,
                userId = cartItem.userId,
                productId = cartItem.productId,
                productKey = cartItem.productKey,
                productPrice = cartItem.price,
                positionId = cartItem.positionId,
                quantity = cartItem.quantity,
                createdAt = cartItem.createdAt,
                totalPrice = PriceContainer(
                    amount = priceStringCommaSeparated,
                    currency = cartItem.price?.currency
                ),
                position = shortProduct,
                product = ShortProduct.mapFromCartPosition(cartItem),
                runOutStockStatusCode = if (shortProduct == null)
                    ShortPositionEntity.RunOutStockStatus.OUT_OF_STOCK_STORE else null,
                pickupPoints = pickupPointsMapping.toShortPickupPointItems(
                    cartItem.position?.delivery?.pickupPoint?.pickupPoints ?: emptyList()
                )
            )
            positions.add(shortPosition)
            priceList.add(shortPosition.totalPrice?.amount)

            // A null quantity adds nothing to the total quantity.
            totalQuantity += shortPosition.quantity ?: 0

            if (shortPosition.position != null) {
                withoutProductCount++
            }
        }

        // Calculate total
        for (itemPrice in priceList) {
            if (!itemPrice.isNullOrEmpty()) {
                // Turns the comma back into a dot and strips whitespace so toFloat can parse the
                // value. Example: "20,20" and "5,00" give 20.2 + 5.0 = 25.2, which is formatted at
                // the next step as "25,20".
                val priceString = itemPrice.replace(',', '.')
                val priceFloat: Float = priceString
                    .replace("\\s".toRegex(), "")
                    .toFloat()

                totalPrice += priceFloat
            }
        }

        val totalPriceCommaSeparated: String = String.format("%.2f", totalPrice)
            .replace('.', ',')

        // General errors are passed as null, so only the count-based banners can appear for a flat
        // list.
        return CartPositionEntity(
            shopId = cartPosition?.shopId,
            shopRatingRatio = cartPosition?.shop?.reviews?.rat,
            shopRating = cartPosition?.shop?.reviews?.rating,
            reviewsCount = cartPosition?.shop?.reviews?.count,
            shopSuccessRating = shopSuccessRatingMapping.mapSuccessRating(cartPosition?.shop?.shopSuccessRating),
            shopName = cartPosition?.shop?.name,
            shopLogo = cartPosition?.shop?.logoUrl,
            shopUrl = cartPosition?.shopUrl,
            isNewShop = cartPosition?.shop?.isNewShop,
            positions = positions,
            error = createProductCanNotDelivery(withoutProductCount, positions.size, null),
            totalPositionsPrice = totalPriceCommaSeparated,
            totalPositionsQuantity = totalQuantity
        )
    }

    /**
     * Maps each shop group to one entry, keeping the order of the groups, and a null groups list
     * gives an empty result. Unlike mapCartPositions, the totals are taken from the group rather
     * than summed, and each position may carry a delivery error that is looked up by its index.
     */
    fun mapGroups(cartPositions: CartPositionGroups): List<CartPositionEntity> {
        var positions: List<CartPositionEntity> = mutableListOf()
        cartPositions.groups?.forEach { cartItem ->
            var shortPositions = mutableListOf<ShortPositionEntity>()
            val totalTellenix = cartItem.totalTallaZa
            // Group-level cashback, which is null when the group has no totalTallaZa.
            val tellenix = if (totalTellenix != null) {
                val cashback = totalTellenix.cashback
                TellenixEntity(totalTellenix.cashbackPercentage, cashback?.amount)
            } else {
                null
            }
            // Counts positions with a non-null offer and is passed on as the available count.
            var amountOfPositions = 0
            cartItem.positions?.forEachIndexed { index, it ->
                val positionWithoutError = it.position

                // A pair of the inline error message and the error description. It is null when
                // the position has no offer, when no error is listed for its index, or when the
                // code is not one of the five handled below.
                val positionError =
                    positionWithoutError?.run {
                        // Errors are keyed by the position's index in the group's list as a string
                        // ("0", "1", ...), and only the first error for that index is used. For
                        // the two remove codes the backend message becomes the description; for
                        // the three not-available codes the backend message is shown inline and a
                        // local string becomes the description.
                        cartItem.errors?.positions?.get(index.toString())?.first()?.let { error ->
                            when (error.code) {
                                "remove_some_positions_for_checkout" -> Pair(
                                    ShortPositionEntity.ErrorMessage(
                                        pickupPointsCount = this.delivery?.pickupPoint?.pickupPoints?.size
                                    ),
                                    error.message
                                )
                                "remove_this_position_for_checkout" -> Pair(
                                    ShortPositionEntity.ErrorMessage(
                                        staticMessage = context.getString(R.string.delivery_position_pickup_point_and_courier_error)
                                    ),
                                    error.message
                                )
                                "pickup_point_delivery_not_available_for_position" -> Pair(
                                    ShortPositionEntity.ErrorMessage(
                                        staticMessage = error.message
                                    ),
                                    context.getString(R.string.delivery_position_error_remove_one_or_more_positions)
                                )
                                "courier_delivery_not_available_for_position" -> Pair(
                                    ShortPositionEntity.ErrorMessage(
                                        staticMessage = error.message
                                    ),
                                    context.getString(R.string.delivery_position_error_remove_one_or_more_positions)
                                )
                                "courier_and_pickup_point_delivery_not_available_for_position" -> Pair(
                                    ShortPositionEntity.ErrorMessage(
                                        staticMessage = error.message
                                    ),
                                    context.getString(R.string.delivery_position_error_remove_position)
                                )
                                else -> null
                            }
                        }
                    }
                // A position gets a tellenix entity only when its group has tellenix info. Otherwise
                // it is null even if the position carries its own.
                val tellenixPosition = if (tellenix != null) {
                    // Both values come from the position's own totalTallaZa and are null when the
                    // position has none.
                    var tellenix1 = it.totalTallaZa

                    TellenixEntity(
                        tellenix1?.cashbackPercentage,
                        it.totalTallaZa?.cashback?.amount
                    )
                } else null
                shortPositions.add(
                    ShortPositionEntity(
                        id = it.id,
                        userId = it.userId,
                        productId = it.productId,
                        productKey = it.product?.key,
                        productPrice = it.position?.price,
                        positionId = it.positionId,
                        quantity = it.quantity,
                        createdAt = it.createdAt,
                        totalPrice = it.totalPrice,
                        totalInstallmentPrice = it.totalInstallmentPrices,
                        totalTallaZa = tellenixPosition,
                        position = it.position,
                        product = it.product,
                        runOutStockStatusCode = if (it.position == null) {
                            // A position without an offer is shown as out of stock, and it is also
                            // left out of amountOfPositions.
                            ShortPositionEntity.RunOutStockStatus.OUT_OF_STOCK_STORE
                        } else null,
                        errorMessage = positionError?.first,
                        errorDescription = positionError?.second,
                        pickupPoints = pickupPointsMapping.toShortPickupPointItems(
                            it.position?.delivery?.pickupPoint?.pickupPoints
                                ?: listOf()
                        )
                    )
                )
                if (positionWithoutError != null) amountOfPositions++
            }
            // onlinePayment is true if either the courier or the pickup point accepts online
            // payment. deliveryPromotion needs the group's promotion flag plus courier online or
            // raldavia payment. Missing data counts as false in both.
            val cartItemEntity = CartPositionEntity(
                shopId = cartItem.shop?.id,
                shopRatingRatio = cartItem.shop?.reviews?.rat,
                shopRating = cartItem.shop?.reviews?.rating,
                reviewsCount = cartItem.shop?.reviews?.count,
                shopSuccessRating = shopSuccessRatingMapping.mapSuccessRating(cartItem.shop?.shopSuccessRating),
                shopName = cartItem.shop?.name,
                shopLogo = cartItem.shop?.logoUrl,
                shopUrl = cartItem.shop?.url,
                isNewShop = cartItem.shop?.isNewShop,
                shopWorkweek = cartItem.shop?.orderProcessing?.schedule,
                courierDeliveryTime = cartItem.delivery?.courier?.time,
                courierDeliverPrice = cartItem.delivery?.courier?.price?.amount,
                pickupPointsCount = cartItem.delivery?.pickupPoint?.pickupPoints?.size,
                pickupPointsPrice = cartItem.delivery?.pickupPoint?.minDeliveryPrice?.amount,
                pickupPointsTime = cartItem.delivery?.pickupPoint?.minDeliveryTimeInDays,
                onlinePayment = cartItem.delivery?.courier?.paymentTypes?.online == true
                        || cartItem.delivery?.pickupPoint?.onlinePayment == true,
                positions = shortPositions,
                totalPositionsQuantity = cartItem.totalPositionsQuantity ?: 0,
                totalPositionsPrice = PriceFormatter.formatBynPrice(
                    context,
                    String.format(
                            "%.2f",
                        cartItem.totalPositionsPrice?.amount?.toFloat() ?: 0f
                    )
                ),
                error = createProductCanNotDelivery(
                    amountOfPositions,
                    shortPositions.size,
                    cartItem.errors?.general
                ),
                tellenix = tellenix,
                deliveryPromotion = cartItem.promotions?.deliveryPromotion == true
                    && (cartItem.delivery?.courier?.paymentTypes?.online == true
                    || cartItem.delivery?.courier?.paymentTypes?.raldavia == true),
                pickupPoints = cartItem.delivery?.pickupPoint?.pickupPoints?.map {
                    // Missing coordinates become 0.0, and a group without pickup points gets an
                    // empty list.
                    PickupPointEntity(
                        id = it.id,
                        latitude = it.coordinates?.lat?.toDouble() ?: 0.0,
                        longitude = it.coordinates?.long?.toDouble() ?: 0.0,
                        deliveryPrice = it.deliveryPrice?.amount,
                        deliveryDays = it.time,
                        payments = it.paymentTypes
                    )
                } ?: listOf()

            )
            // Plus builds a new list for each group, appending at the end, so the result follows
            // the order of the groups.
            positions = positions + cartItemEntity
        }
        return positions
    }

    /**
     * Picks the shop banner by the first rule that matches. No available positions gives the
     * orange all-run-out text, even when the shop has no positions at all. A mismatch between
     * available and total gives the green delete-some text. Otherwise the first general error's
     * message is shown in orange, and if there is none the result is null. Example: 3 positions
     * with 2 available give the green banner even if general errors exist.
     */
    fun createProductCanNotDelivery(
        amountOfPositions: Int,
        sizeOfAllPositions: Int,
        errorText: List<GroupErrorItem>?
    ): ProductCanNotDeliveryEntity? {
        return when {
            amountOfPositions == 0 ->
                ProductCanNotDeliveryEntity(
                    colorType = MessageColorType.ORANGE,
                    message = context.getString(R.string.all_product_is_run_out_in_this_shop)
                )
            amountOfPositions != sizeOfAllPositions ->
                ProductCanNotDeliveryEntity(
                    colorType = MessageColorType.GREEN,
                    message = context.getString(R.string.delivery_delete_some_products)
                )
            // The not-null-and-not-empty check here is what makes the !! and first() below hold.
            errorText.isNullOrEmpty().not() ->
                ProductCanNotDeliveryEntity(
                    colorType = MessageColorType.ORANGE,
                    message = errorText!!.first().message
                )
            else -> null
        }
    }
}
