/*
 * Turns backend cart orders and cart positions into the entities the catalog screens display,
 * computing prices, counts and flags along the way. mapOrder splits each offer into one-unit
 * positions and tracks which units are confirmed. mapOrderSummary keeps one position per offer and
 * multiplies its price, and mapCartOrders applies it to every order of a page. Both hand positions
 * and price lists to buildOrderEntity, which sums prices, builds the action log, picks totals with
 * or without the free-delivery promotion, and derives the activity and repeat flags. canReview and
 * buildOrderEntity both consult accountModel, and mapCartPosition maps a lone cart position
 * without any order context.
 */
package by.dorrinix.catalog.core.mapping

import by.dorrinix.authentication.core.account.empty
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.cart.CartOrder
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import by.dorrinix.catalog.core.backend.entity.cart.CartOrdersResult
import by.dorrinix.catalog.core.backend.entity.cart.OrderActionLogStatus
import by.dorrinix.catalog.core.backend.entity.cart.PaymentStatus
import by.dorrinix.catalog.core.backend.entity.cart.PaymentType
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.format.PriceFormatter
import by.dorrinix.catalog.core.mapping.entity.ShortPositionEntity
import by.dorrinix.catalog.core.mapping.entity.cart.CartOrderActionLogEntity
import by.dorrinix.catalog.core.mapping.entity.cart.CartOrderEntity
import by.dorrinix.catalog.core.mapping.entity.cart.CartOrderStatusEntity
import by.dorrinix.catalog.core.mapping.entity.cart.CartOrdersEntity
import by.dorrinix.catalog.core.mapping.entity.credit_card.CreditCardEntity
import by.dorrinix.catalog.core.mapping.entity.order.TellenixBonusMoney
import app.order.product.OrderDeliveryContactEntity
import by.dorrinix.catalog.core.mapping.entity.order.OrderDeliveryEntity
import by.dorrinix.catalog.core.mapping.entity.order.OrderProductEntity
import by.dorrinix.catalog.core.mapping.entity.order.OrderTotalPriceEntity
import by.dorrinix.catalog.core.mapping.entity.shop.ShopEntity
import java.util.Date
import app.cart.mapping.PickupPointMapper

/**
 * Holds two dependencies. pickupPointsMapping is used only to build the pickup point item of an
 * order. accountModel gates review permission and the isOrderActive flag.
 */
class OrdersMapping(
    val pickupPointsMapping: PickupPointMapper,
    val accountModel: AccountModel
) {

    /**
     * Detailed mapping with one position per unit: an offer with productAmount 3 becomes three
     * positions, each with productAmount 1 and the unit price as its total. Unit prices go into
     * two lists, all units and confirmed units, and buildOrderEntity sums them into the totals.
     */
    fun mapOrder(order: CartOrder): CartOrderEntity {
        val positions: MutableList<OrderProductEntity> = mutableListOf()
        val confirmedOrderProductPrices = mutableListOf<String>()
        val orderProductPrices = mutableListOf<String>()
        // A missing status falls back to CANCELED_USER, and every isDelivered check below uses
        // this fallback rather than the raw null.
        val orderStatus = order.status ?: CartOrderStatus.CANCELED_USER
        val isNewFlow = order.isNewFlow ?: false
        val paymentMethod: PaymentType? = order.payment?.type
        var confirmedProductsCount = 0

        // Units are numbered from 1 within each offer. For an offer with productAmount 3 and
        // deliveredQuantity 2, units 1 and 2 count as confirmed and unit 3 does not.
        order.offers.orEmpty().forEach { offer ->
            val deliveredQuantity = offer.deliveredQuantity ?: 0
            // The full delivered quantity is added even if it exceeds productAmount. The sum is
            // reported only for delivered new-flow orders (see the return).
            confirmedProductsCount += deliveredQuantity
            // A null amount means one unit. Zero or a negative amount gives an empty range, so the
            // offer adds no positions and no prices.
            val positionCount = offer.productAmount ?: 1
            (1..positionCount).forEach { position ->
                val productPrice = offer.price?.amount ?: "0,00"
                // One entry per unit, so summing this list gives price × units for each offer. A
                // missing price adds "0,00", which keeps the count of entries equal to the count
                // of units.
                orderProductPrices.add(productPrice)
                // An unconfirmed unit is offered for purchase only for a delivered new-flow order
                // paid online or by RALDAVIA. In the three-unit example that is unit 3.
                val isOnlinePayment =
                    deliveredQuantity < position && orderStatus.isDelivered && isNewFlow && (paymentMethod == PaymentType.ONLINE || paymentMethod == PaymentType.RALDAVIA)
                // A unit is confirmed when its number is within the delivered quantity. With
                // deliveredQuantity 0, no unit is confirmed.
                val isConfirmed = deliveredQuantity >= position
                // Uses the same condition as the confirmed count at the return, so confirmed
                // prices and the confirmed count are either both meaningful or the list stays
                // empty and the count is null.
                if (orderStatus.isDelivered && isNewFlow && isConfirmed) {
                    confirmedOrderProductPrices.add(offer.price?.amount ?: "0,00")
                }
                positions.add(
                    OrderProductEntity(
                        entryId = offer.entryId,
                        id = order.key ?: String.empty(),
                        productId = offer.product?.id ?: 0L,
                        productKey = offer.product?.key,
                        photoUrl = offer.product?.images?.header,
                        productName = offer.product?.name,
                        webCardUrl = offer.product?.url,
                        fullName = offer.product?.fullName,
                        warrantyPeriod = offer.warrantyPeriod ?: 0,
                        article = offer.article,
                        price = offer.price?.amount,
                        productAmount = 1,
                        totalPrice = offer.price?.amount ?: "0,00",
                        services = offer.services,
                        status = orderStatus,
                        paymentStatus = order.payment?.status,
                        paymentType = paymentMethod,
                        isNewFlow = isNewFlow,
                        cityDelivery = offer.deliveries?.cityDelivery,
                        countryDelivery = offer.deliveries?.countryDelivery,
                        isCOrderOffer = null,
                        otherOffers = null,
                        midOffer = null,
                        isPurchaseAvailable = isOnlinePayment,
                        canRepeatProductOrder = order.status?.canReorderProduct(
                            order.actionLog?.lastOrNull()?.code,
                            isOnlinePayment
                        ) ?: false,
                        canAddReview = canReview(order, isConfirmed),
                        isPayOnDelivery = order.payment?.preAuthorized ?: false,
                        stockStatusCode = offer.stockStatus?.code,
                        inStockStatusText = offer.stockStatus?.text
                    )
                )
            }
        }
        // positions.size is the number of units, not offers. The confirmed count is null unless
        // the order is delivered and in the new flow, and a null count makes buildOrderEntity use
        // the total of all units instead of the confirmed total.
        return buildOrderEntity(
            order,
            positions.size,
            if (orderStatus.isDelivered && isNewFlow) confirmedProductsCount else null,
            orderProductPrices,
            confirmedOrderProductPrices,
            positions
        )
    }

    /**
     * In the new flow, a RALDAVIA unit price sets price to that price and total to price × quantity.
     * Otherwise price is the regular offer price, and the total comes from the cart position, or
     * "0,00" if it has none.
     */
    fun mapCartPosition(
        cartPositionEntity: ShortPositionEntity,
        isNewFlow: Boolean
    ): OrderProductEntity {
        val offer = cartPositionEntity.position
        var priceRaldavia = offer?.installmentPrice?.raldaviaPrice?.amount
        // quantity may be null. It feeds the multiplication as is, but productAmount below falls
        // back to 1.
        val amount = cartPositionEntity.quantity
        val totalPrice = if (isNewFlow && priceRaldavia != null) {
            PriceFormatter.multiplyPrice(priceRaldavia, amount)
        } else {
            // The variable is reused so that the price field carries the regular price when the
            // RALDAVIA price is not used.
            priceRaldavia = offer?.price?.amount
            cartPositionEntity.totalPrice?.amount ?: "0,00"
        }
        // A cart position has no order behind it, so the order key is empty, status, payment and
        // delivery fields are null, and the reorder, review and pay-on-delivery flags are false.
        return OrderProductEntity(
            entryId = null,
            id = String.empty(),
            productId = cartPositionEntity.productId ?: 0L,
            productKey = null,
            photoUrl = cartPositionEntity.product?.images?.header,
            productName = cartPositionEntity.product?.name,
            webCardUrl = cartPositionEntity.product?.url,
            fullName = cartPositionEntity.product?.fullName,
            warrantyPeriod = offer?.warranty ?: 0,
            article = offer?.article,
            price = priceRaldavia,
            productAmount = amount ?: 1,
            totalPrice = totalPrice,
            services = null,
            status = null,
            paymentStatus = null,
            paymentType = null,
            isNewFlow = isNewFlow,
            cityDelivery = null,
            countryDelivery = null,
            isCOrderOffer = null,
            otherOffers = null,
            midOffer = null,
            isPurchaseAvailable = null,
            canRepeatProductOrder = false,
            canAddReview = false,
            isPayOnDelivery = false,
            stockStatusCode = offer?.stockStatus?.code,
            inStockStatusText = offer?.stockStatus?.text
        )
    }

    /**
     * A null order list maps to an empty list, and a null page to Page.emptyForOrders(). Each
     * order uses the summary mapping, so list items carry one position per offer.
     */
    fun mapCartOrders(cartOrdersResult: CartOrdersResult) = CartOrdersEntity(
        orders = cartOrdersResult.orders?.map { mapOrderSummary(it) }.orEmpty(),
        page = cartOrdersResult.page ?: Page.emptyForOrders()
    )

    /**
     * Summary mapping with one position per offer. productAmount is kept as is, defaulting to 0
     * here rather than 1, and the total is price × amount. No confirmed count or confirmed prices
     * are passed, so buildOrderEntity always totals every offer. Purchase availability and reorder
     * are not offered at this level.
     */
    fun mapOrderSummary(order: CartOrder): CartOrderEntity {
        val positions = mutableListOf<OrderProductEntity>()
        // Holds per-offer line totals rather than unit prices. Each entry is already multiplied,
        // so buildOrderEntity only adds them.
        var prices = mutableListOf<String>()
        var positionsCount = 0

        order.offers.orEmpty().forEach { offer ->
            val simplePrice = PriceFormatter.multiplyPrice(offer.price?.amount, offer.productAmount)
            // Counts units, not offers. Offers of 2 and 3 units give 5 while positions holds 2
            // entries, and an offer without an amount adds 0.
            positionsCount += offer.productAmount ?: 0
            prices.add(simplePrice)
            // For review purposes an offer counts as confirmed once at least one of its units is
            // delivered.
            positions.add(
                OrderProductEntity(
                    entryId = offer.entryId,
                    id = order.key ?: String.empty(),
                    productId = offer.product?.id ?: 0L,
                    productKey = offer.product?.key,
                    photoUrl = offer.product?.images?.header,
                    productName = offer.product?.name,
                    webCardUrl = offer.product?.url,
                    fullName = offer.product?.fullName,
                    warrantyPeriod = offer.warrantyPeriod ?: 0,
                    article = offer.article,
                    price = offer.price?.amount,
                    productAmount = offer.productAmount ?: 0,
                    totalPrice = simplePrice,
                    services = offer.services,
                    status = order.status ?: CartOrderStatus.CANCELED_USER,
                    paymentStatus = order.payment?.status,
                    paymentType = order.payment?.type,
                    isNewFlow = order.isNewFlow ?: false,
                    cityDelivery = offer.deliveries?.cityDelivery,
                    countryDelivery = offer.deliveries?.countryDelivery,
                    isCOrderOffer = null,
                    otherOffers = null,
                    midOffer = null,
                    isPurchaseAvailable = null,
                    canRepeatProductOrder = false,
                    canAddReview = canReview(
                        order,
                        (offer.deliveredQuantity ?: 0) > 0
                    ),
                    isPayOnDelivery = order.payment?.preAuthorized ?: false,
                    stockStatusCode = offer.stockStatus?.code,
                    inStockStatusText = offer.stockStatus?.text
                )
            )
        }
        return buildOrderEntity(
            order,
            positionsCount,
            null,
            prices,
            null,
            positions
        )
    }

    /**
     * Review is allowed only when the order permits it for this confirmation state, the last
     * action log entry is not FAKE_DELIVERY, and an account is available. Both mapOrder (per unit)
     * and mapOrderSummary (per offer) call it.
     */
    fun canReview(
        order: CartOrder,
        isConfirmed: Boolean
    ): Boolean {
        val log = order.actionLog
        // With a null or empty log, lastLog is null, which differs from FAKE_DELIVERY, so the
        // fake-delivery check passes.
        val lastLog = if (!log.isNullOrEmpty()) log.last().code else null
        return order.canAddProductReview(
            isConfirmed,
            lastLog != OrderActionLogStatus.FAKE_DELIVERY
        ) && accountModel.isAccountAvailable()
    }

    /**
     * Shared final step of both order mappings. orderProductPrices are unit prices or line totals,
     * depending on the caller. A non-null confirmedProductsCount switches the product total to the
     * sum of confirmedOrderProductPrices. positions are passed through unchanged.
     */
    fun buildOrderEntity(
        order: CartOrder,
        orderProductsCount: Int,
        confirmedProductsCount: Int?,
        orderProductPrices: List<String>,
        confirmedOrderProductPrices: List<String>?,
        positions: List<OrderProductEntity>
    ): CartOrderEntity {
        // Regular delivery price. It is used in the displayed delivery block, in the total without
        // the promotion, and in priceWithDelivery with the promotion.
        val orderDeliveryPrice = order.delivery?.price?.amount
        val orderDeliveryFreePriceAmount =
            order.promotions?.mastercardFreeDelivery?.delivery?.price?.amount
        val orderDeliveryCurrency = order.delivery?.price?.currency
        // Always the sum of every entry passed in. It stays in the result as orderTotalPrice even
        // when the confirmed total drives the final cost.
        val orderTotalPrice = PriceFormatter.sumPrices(orderProductPrices)
        // Null when the caller passes no confirmed list, as mapOrderSummary does.
        val confirmedTotalPrice = confirmedOrderProductPrices?.let { PriceFormatter.sumPrices(it) }
        val logs = mutableListOf<CartOrderActionLogEntity>()

        // Builds the displayed history in the order of the action log. Date-set entries are
        // dropped entirely, so later checks on the last entry see only the kept ones.
        order.actionLog.orEmpty().forEach {
            if (it.code == OrderActionLogStatus.HISTORY_DELIVERY_DATE_SET) return@forEach
            val isPickupPoint = it.code == OrderActionLogStatus.HISTORY_DELIVERY_PUP_CONFIRMED
            val isShipping = it.code == OrderActionLogStatus.SHIPPING

            // Shipping and pickup point entries carry only a delivery comment, no status change reasons
            val statusChangeLog = if (isPickupPoint || isShipping) {
                null
            } else {
                // Each remaining code is mapped to an order status, and the first status change
                // entry with that status supplies the reason texts. If several entries share the
                // status, later ones are never used for the log.
                val logOrderStatus = OrderActionLogStatus.getStatusFromAction(it.code)

                // indexOfFirst returns -1 when nothing matches, and takeIf turns that into null,
                // so an unmatched code yields null reasons rather than an index error.
                val statusChangeLogId = order.cartOrderStatusChangeLog.orEmpty().indexOfFirst { item ->
                    item.status == logOrderStatus
                }.takeIf { index -> index != -1 }

                statusChangeLogId?.let { index ->
                    order.cartOrderStatusChangeLog?.get(index)
                }
            }

            logs.add(
                CartOrderActionLogEntity(
                    code = it.code,
                    title = it.title,
                    createdAt = it.createdAt,
                    reason = statusChangeLog?.reason?.text,
                    comment = when {
                        // Pickup point entries take their comment from the pickup point, shipping
                        // entries from the delivery, and all others from the matched status change
                        // reason.
                        isPickupPoint -> order.delivery?.pickupPoint?.deliveryComment
                        isShipping -> order.delivery?.comment
                        else -> statusChangeLog?.reason?.comment
                    },
                    alternativeComment = statusChangeLog?.alternateReason?.comment,
                    alternativeReason = statusChangeLog?.alternateReason?.text,
                    alternativeReasonTime = statusChangeLog?.alternateReason?.createdAt
                )
            )
        }

        // Used both for the preAuthorized field and to block the repeat offer further down.
        val isPreAuthorized = order.payment?.preAuthorized ?: false
        // Without a middle name the result is "first last". With one it is "last first middle",
        // followed by a trailing space.
        val orderClientName =
            order.contact.let { contact ->
                if (contact?.middleName.isNullOrEmpty()) {
                    "${contact?.firstName} ${contact?.lastName}"
                } else {
                    "${contact?.lastName} ${contact?.firstName} ${contact?.middleName} "
                }
            }
        // The tellenix bonus note is set only when loyalty points are explicitly used.
        val tallaZa = if (order.tallaZa?.useLoyaltyPoints == true) {
            TellenixBonusMoney(
                R.string.tellenix_confirm_use_bonus_money_general_new_line,
                null
            )
        } else null
        // The presence of the free-delivery promotion object alone selects which branch computes
        // the totals below.
        val dropDownDeliveryComment = order.promotions?.mastercardFreeDelivery
        // Delivered new-flow orders from mapOrder pay only for confirmed units. For 3 units at
        // 10,00 with 2 delivered, this is the sum of two prices rather than three.
        val productsTotalPrice = if (confirmedProductsCount != null) confirmedTotalPrice else orderTotalPrice

        // With the free-delivery promotion, totalCost uses the promotion's delivery price and
        // priceWithDelivery uses the regular delivery price. The monthly RALDAVIA payment comes from
        // the promotion and the first payment from the order. Without the promotion, only
        // totalCost is computed, and the other two stay null.
        val raldaviaPriceAmount: String?
        val totalCost: String
        val priceWithDelivery: String?
        val raldaviaFirstPayment: String?
        if (dropDownDeliveryComment != null) {
            // With the promotion, the monthly payment comes from the promotion while the order's
            // own monthly amount becomes the first payment.
            raldaviaPriceAmount = dropDownDeliveryComment.raldaviaPrice?.perMonthPayment?.amount
            // A missing promotion delivery price becomes an empty string through orEmpty before it
            // is summed with the product total.
            totalCost = PriceFormatter.sumPrices(
                arrayOf(
                    dropDownDeliveryComment.delivery?.price?.amount.orEmpty(),
                    productsTotalPrice
                ).asList()
            )
            raldaviaFirstPayment = order.raldaviaPrice?.perMonthPayment?.amount
            priceWithDelivery = PriceFormatter.sumPrices(
                arrayOf(
                    orderDeliveryPrice.orEmpty(),
                    productsTotalPrice
                ).asList()
            )
        } else {
            // Without the promotion, the order's own monthly amount is shown, and the total is
            // computed by hand below.
            raldaviaPriceAmount = order.raldaviaPrice?.perMonthPayment?.amount
            // Sum of prices written with a decimal comma and space-separated digit groups
            var sum = 0f
            for (price in arrayOf(orderDeliveryPrice.orEmpty(), productsTotalPrice).asList()) {
                if (!price.isNullOrEmpty()) {
                    // Null or empty values, such as a missing confirmed total, are skipped. "1
                    // 234,50" becomes "1234.50" and adds 1234.5.
                    sum += price.replace(',', '.').replace(Regex("\\s"), "").toFloat()
                }
            }
            // Uses the default locale, and the dot is then replaced by a comma. A delivery of 5,00
            // plus products of 1 234,50 gives 1239.5, shown as "1239,50". In a locale whose
            // decimal mark is already a comma, the replace has no effect.
            totalCost = String.format("%.2f", sum).replace('.', ',')
            priceWithDelivery = null
            raldaviaFirstPayment = null
        }

        // An explicit delivery type wins. Otherwise a present pickup point means PICKUP_POINT, and
        // anything else is treated as COURIER.
        val deliveryType = order.delivery?.type ?: if (order.delivery?.pickupPoint != null) {
            DeliveryType.PICKUP_POINT
        } else {
            DeliveryType.COURIER
        }

        // Captured for the repeat condition, which compares the type and the status several times.
        val orderPaymentType = order.payment?.type
        val orderPaymentStatus = order.payment?.status
        // Defaults here differ from mapOrder: a null status becomes DELIVERED and counts as
        // delivered, and missing modification and confirmation deadline times become the current
        // time.
        return CartOrderEntity(
            id = order.key ?: String.empty(),
            orderKey = order.encryptedOrderKey,
            isActive = order.status?.isActive ?: false,
            isDelivered = order.status?.isDelivered ?: true,
            isOrderActive = run {
                // Since && binds tighter than ||, the flag needs an available account plus one of
                // three things: a delivered or missing status; a shop, user or system cancellation
                // whose second-to-last status change is not NEW; or a delivery-service or
                // moderator cancellation with no history condition. With a history of NEW then
                // CANCELED_USER, the second case fails.
                val statusChangeLog = order.cartOrderStatusChangeLog
                // User, shop and system cancellations count only when the previous status was not NEW
                val isCanceledAfterNew = statusChangeLog != null && statusChangeLog.size >= 2 &&
                    statusChangeLog[statusChangeLog.size - 2].status != CartOrderStatus.NEW
                accountModel.isAccountAvailable() && ((order.status?.isDelivered ?: true) ||
                    isCanceledAfterNew && (order.status == CartOrderStatus.CANCELED_SHOP || order.status == CartOrderStatus.CANCELED_USER || order.status == CartOrderStatus.SYSTEM_CANCELED) ||
                    order.status == CartOrderStatus.DELIVERY_SERVICE_CANCELED || order.status == CartOrderStatus.MODERATOR_CANCELED)
            },
            isCanceled = order.status?.isNotShipping ?: false,
            qrImage = order.qrCode?.image,
            orderCostWithDelivery = order.promotions?.mastercardFreeDelivery?.orderCost?.amount
                ?: order.orderCost?.amount,
            status = order.status ?: CartOrderStatus.DELIVERED,
            modificationTime = order.modificationTime ?: Date(),
            realConfirmationDeadlineTime = order.realConfirmationDeadlineTime ?: Date(),
            confirmationDeadlineTime = order.confirmationDeadlineTime,
            offersCount = order.totalQuantity ?: 0,
            shop = ShopEntity(
                id = order.shop?.id,
                image = order.shop?.logoUrl,
                name = order.shop?.name,
                orderProcessingSchedule = order.shop?.orderProcessing?.schedule,
                shopUrl = order.shop?.url
            ),
            positions = positions,
            cartOrderStatusChangeLog = order.cartOrderStatusChangeLog?.map {
                // Entries without a status are shown as EXPIRED, and entries without a time get
                // the current time.
                CartOrderStatusEntity(
                    status = it.status ?: CartOrderStatus.EXPIRED,
                    createdAt = it.createdAt ?: Date(),
                    reason = it.reason?.text,
                    comment = it.reason?.comment
                )
            }.orEmpty(),
            creditCard = CreditCardEntity(cardId = order.payment?.cardId),
            orderDelivery = OrderDeliveryEntity(
                deliveryPrice = orderDeliveryPrice,
                deliveryDays = order.delivery?.days,
                deliveryDateFrom = order.delivery?.dateFrom,
                deliveryDateTo = order.delivery?.dateTo,
                address = order.delivery?.address,
                city = order.delivery?.city,
                comment = order.delivery?.addressFields?.comment
            ),
            orderDeliveryContact = OrderDeliveryContactEntity(
                name = orderClientName,
                email = order.contact?.email,
                phone = order.contact?.phone
            ),
            paymentType = order.payment?.type,
            paymentStatus = order.payment?.status,
            preAuthorized = isPreAuthorized,
            terminalId = order.payment?.terminalId ?: 0L,
            orderLog = logs,
            isNewFlow = order.isNewFlow ?: false,
            orderTotalPrice = OrderTotalPriceEntity(
                orderProductsCount = orderProductsCount,
                orderTotalPrice = orderTotalPrice,
                deliveredProductCount = confirmedProductsCount,
                deliveryProductCount = confirmedTotalPrice,
                deliveryPrice = orderDeliveryPrice,
                deliveryFreePriceAmount = orderDeliveryFreePriceAmount,
                currency = orderDeliveryCurrency,
                totalPrice = totalCost,
                totalPriceWithDelivery = priceWithDelivery,
                deliveryMethod = deliveryType,
                raldaviaTerm = order.promotions?.mastercardFreeDelivery?.raldaviaPrice?.term
                    ?: order.raldaviaPrice?.term,
                raldaviaPrice = raldaviaPriceAmount,
                mastercardMfdRaldaviaFirstPayment = raldaviaFirstPayment,
                bonusTellenix = tallaZa
            ),
            comment = order.comment,
            isRepeat = when {
                // A repeat is offered only when the payment is not pre-authorized. The last kept
                // log entry must be an authorization failure on ONLINE or RALDAVIA payment, or a
                // delivery price change on ONLINE or RALDAVIA with payment status AUTH_FAILED.
                // Because date-set entries were dropped, "last" means the last remaining entry.
                isPreAuthorized -> false
                else -> logs.lastOrNull()?.code == OrderActionLogStatus.PAYMENT_STATUS_AUTHORIZATION_FAILED && (orderPaymentType == PaymentType.ONLINE || orderPaymentType == PaymentType.RALDAVIA) || logs.lastOrNull()?.code == OrderActionLogStatus.HISTORY_DELIVERY_PRICE_CHANGED && (orderPaymentType == PaymentType.ONLINE || orderPaymentType == PaymentType.RALDAVIA) && orderPaymentStatus == PaymentStatus.AUTH_FAILED
            } && logs.filter {
                // The repeat offer also requires fewer than five user payment changes in the kept
                // log. Four such entries still allow it, and a fifth blocks it.
                it.code == OrderActionLogStatus.PAYMENT_CHANGE_BY_USER
            }.size < 5,
            createdTime = order.createdTime,
            offers = order.offers.orEmpty(),
            pickupPoint = pickupPointsMapping.toPickupPointItem(
                point = order.delivery?.pickupPoint,
                deliveryTime = order.delivery?.days,
                deliveryPrice = order.delivery?.price?.amount,
                paymentTypes = null
            ),
            useCashback = order.promotions?.mastercardFreeDelivery?.tallaZa?.useLoyaltyPoints
                ?: order.tallaZa?.useLoyaltyPoints,
            cashbackAmount = order.promotions?.mastercardFreeDelivery?.tallaZa?.cashback?.amount
                ?: order.tallaZa?.cashback?.amount,
            byTellenix = order.payment?.byTellenix,
            mastercardFreeDelivery = order.promotions?.mastercardFreeDelivery
        )
    }
}
