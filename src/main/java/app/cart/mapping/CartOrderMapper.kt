/*
 * Turns backend cart orders and cart positions into the app's order and product entities for
 * display. mapCartOrders sends each order of a result page through mapOrderOffers. mapOrderOffers
 * and mapDeliveredOrder build the product list and the lists of price strings, then both hand them
 * to buildOrderDetails. buildOrderDetails assembles the full order entity: the filtered action
 * log, contact name, credit block, totals and timeslot text. canReviewOrder is called for each
 * product, and the companion toCartPosition maps a single cart position without touching instance
 * members; the mapper keeps no mutable state between calls.
 */
package app.cart.mapping

import android.content.Context
import app.cart.position.CartPositionEntity
import app.credit3.CreditInfoEntity
import app.order.product.OrderDeliveryContactEntity
import app.order.product.OrderDeliveryEntity
import app.order.product.OrderProductEntity
import app.order.product.OrderTotalPrice
import app.shop.model.ShopEntity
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
import u7.CreditCardEntity
import cart2.CartOrderActionLogEntity
import cart2.CartOrderCreditEntity
import cart2.CartOrderEntity
import cart2.CartOrderStatusEntity
import cart2.CartOrdersEntity
import by.dorrinix.core.utils.Plurals
import price.util.PriceUtils
import java.util.Calendar
import java.util.Date

/**
 * The injected objects are only read. The label provider's context formats every string in the
 * totals block, while the timeslot mapper's context and its four date formats build the timeslot
 * text.
 */
class CartOrderMapper(
    val context: Context,
    val pickupInfoMapper: PickupPointMapper,
    val accountModel: AccountModel,
    val orderTextProvider: DeliveryTypeLabels,
    val primeTimeslotMapper: TimeslotMapper,
) {

    companion object {
        /**
         * Fields that belong to a placed order (entry id, order, payment and delivery data,
         * reorder and review flags) are left null or false. When the position has no total, the
         * total falls back to "0,00". The unit price stays null when the position has no price.
         */
        fun toCartPosition(cpe: CartPositionEntity, isRaldaviaSelected: Boolean): OrderProductEntity {
            val raldaviaPrice = cpe.position?.installmentPrice?.raldaviaPrice?.amount
            val quantity = cpe.quantity
            var totalPrice = cpe.totalPrice?.amount ?: "0,00"
            var price = cpe.position?.price?.amount

            // The raldavia price applies only when chosen and present. It replaces the unit price,
            // and the total becomes quantity times that price, for example 2 × "10,50".
            if (isRaldaviaSelected && raldaviaPrice != null) {
                totalPrice = PriceUtils.formatMultipliedPrice(quantity, raldaviaPrice)
                price = raldaviaPrice
            }

            // orderKey stays empty. The product id falls back to 0 and the quantity falls back to
            // 1.
            return OrderProductEntity(
                entryId = null,
                orderKey = "",
                productId = cpe.productId ?: 0,
                productKey = null,
                productIcon = cpe.product?.images?.header,
                productName = cpe.product?.name,
                productUrl = cpe.product?.url,
                productFullName = cpe.product?.extendedName,
                warranty = cpe.position?.warranty ?: 0,
                article = cpe.position?.article,
                productPrice = price,
                quantity = quantity ?: 1,
                totalPrice = totalPrice,
                serviceCentres = null,
                importer = null,
                orderStatus = null,
                paymentStatus = null,
                paymentType = null,
                isNewFlow = true,
                cityDelivery = null,
                countryDelivery = null,
                oldProductPrice = null,
                oldTotalPrice = null,
                errorMessage = null,
                isDelivered = null,
                canReorder = false,
                canAddReview = false,
                preAuthorized = false,
                stockStatusCode = cpe.position?.stockStatus?.code,
                stockStatusText = cpe.position?.stockStatus?.text,
            )
        }
    }

    /**
     * Reviewing needs three things: the order allows a product review, the account is available,
     * and the last action-log code is not FAKE_DELIVERY. A null or empty log gives a null last
     * code, which counts as not FAKE_DELIVERY, so the second argument is then true.
     */
    fun canReviewOrder(order: CartOrder, isDelivered: Boolean): Boolean {
        val logList = order.actionLog
        val lastStatus = if (!logList.isNullOrEmpty()) {
            logList.last().code
        } else {
            null
        }
        return order.canAddProductReview(
            isDelivered,
            lastStatus != OrderActionLogStatus.FAKE_DELIVERY
        ) && accountModel.isAccountAvailable()
    }

    /**
     * productsDeliveredCount decides which sum the totals use. When it is null, all products are
     * counted and no delivered label is shown. When it is set, deliveredPrices is summed instead,
     * so callers must pass a non-null deliveredPrices with it. Each price list holds amount
     * strings that PriceUtils.sumPrices adds up.
     */
    fun buildOrderDetails(
        order: CartOrder,
        productsCount: Int,
        productsDeliveredCount: Int?,
        allPrices: ArrayList<String>,
        deliveredPrices: ArrayList<String>?,
        productsList: ArrayList<OrderProductEntity>
    ): CartOrderEntity {
        val delivery = order.delivery
        val deliveryPrice = delivery?.price?.amount
        val actionLog: MutableList<CartOrderActionLogEntity> = mutableListOf()

        // Entries with HISTORY_DELIVERY_DATE_SET are dropped while copying. The list is mutable so
        // the next steps can remove prime entries that duplicate a regular status.
        actionLog.addAll(
            order.actionLog
                .orEmpty()
                .mapNotNull {
                    if (it.code == OrderActionLogStatus.HISTORY_DELIVERY_DATE_SET) {
                        return@mapNotNull null
                    }

                    CartOrderActionLogEntity(
                        code = it.code,
                        createdAt = it.createdAt
                    )
                }
        )

        // Only the first HISTORY_PRIME_CONFIRMED entry is removed, and only when a CONFIRMED entry
        // also exists. For example, [CONFIRMED, HISTORY_PRIME_CONFIRMED, SHIPPING] becomes
        // [CONFIRMED, SHIPPING].
        val primePaidIndex = actionLog.indexOfFirst { it.code == OrderActionLogStatus.HISTORY_PRIME_CONFIRMED }
        val confirmedIndex = actionLog.indexOfFirst { it.code == OrderActionLogStatus.CONFIRMED }

        if (primePaidIndex != -1 && confirmedIndex != -1) {
            actionLog.removeAt(primePaidIndex)
        }

        // These indexes are looked up after the first removal, so they already reflect the shifted
        // list. For example, in [CONFIRMED, SHIPPING, HISTORY_PRIME_SHIPPING] the prime entry is
        // at index 2 and is removed.
        val primeShippingOrderIndex = actionLog.indexOfFirst { it.code == OrderActionLogStatus.HISTORY_PRIME_SHIPPING }
        val shippingIndex = actionLog.indexOfFirst { it.code == OrderActionLogStatus.SHIPPING }

        if (primeShippingOrderIndex != -1 && shippingIndex != -1) {
            actionLog.removeAt(primeShippingOrderIndex)
        }

        val isPreAuthorized = order.payment?.preAuthorized ?: false

        // With no middle name the result is "first last". With a middle name the order becomes
        // "last first middle", ending in a space. The let block always returns a string, so the
        // run fallback runs only when contact is null.
        val name = order.contact?.let { orderContact ->
            val middleName = orderContact.middleName

            if (middleName.isNullOrEmpty()) {
                orderContact.firstName + " " + orderContact.lastName
            } else {
                orderContact.lastName + " " + orderContact.firstName + " " + orderContact.middleName + " "
            }
        } ?: run {
            order.contact?.firstName + " " + order.contact?.lastName
        }

        // Only the "by_parts" payment type builds a credit block; for every other type
        // cartOrderCredit stays null.
        val isByPartsPayment = order.payment?.type == "by_parts"
        val processTime = order.getConfirmationDeadlineTime()
        var cartOrderCredit: CartOrderCreditEntity? = null

        if (isByPartsPayment) {
            val creditInfo = order.creditInfo
            // The formatted status is null when creditInfo is null or its status text is empty.
            // Otherwise it is the localized prefix, " — ", and the backend status text.
            val approve: String? =
                creditInfo?.let {
                    if (it.requestStatusText.isNullOrEmpty()) {
                        null
                    } else {
                        context.getString(R.string.payment_confirm_credit) + " — " + it.requestStatusText
                    }
                }

            // The nested CreditInfoEntity is built even when creditInfo is null, and then holds a
            // null term and a null monthly payment.
            cartOrderCredit = CartOrderCreditEntity(
                creditPaymentStatusFormatted = approve,
                creditPaymentStatus = creditInfo?.requestStatus,
                creditInfo = CreditInfoEntity(
                    term = creditInfo?.term,
                    monthlyPayment = creditInfo?.monthlyPayment?.amount
                ),
                processTime = processTime
            )
        }

        // priceContext formats the totals block, while the delivery entity's costText below uses
        // the mapper's own context.
        val priceContext = orderTextProvider.context
        val allPricesSum = PriceUtils.sumPrices(allPrices)
        val deliveredPricesSum = deliveredPrices?.let { PriceUtils.sumPrices(it) }
        // Delivered products only when the delivered count is known, otherwise all products
        val productsPriceSum = if (productsDeliveredCount != null) deliveredPricesSum else allPricesSum
        // When the mastercardFreeDelivery promotion is present, the promotion's delivery price
        // becomes the charged delivery cost. The order's own delivery price then appears only as
        // the old price.
        val hasMastercardFreeDelivery = order.promotions?.mastercardFreeDelivery != null
        val deliveryCostAmount = if (hasMastercardFreeDelivery) {
            order.promotions?.mastercardFreeDelivery?.delivery?.price?.amount
        } else {
            deliveryPrice
        }
        // A backend type wins when present. Otherwise a pickup point means PICKUP_POINT, and
        // anything else, including a null delivery, means COURIER. The entity's deliveryType field
        // below still carries the raw, possibly null, backend type.
        val orderDeliveryType = delivery?.type
            ?: if (delivery?.pickupPoint == null) {
                DeliveryType.COURIER
            } else {
                DeliveryType.PICKUP_POINT
            }

        // Missing values fall back as follows: key becomes "", status becomes DELIVERED, and
        // modification and real deadline times become the current time. isDelivered becomes true
        // and the other flags become false. The order cost and the raldavia term prefer the
        // promotion's values over the order's.
        return CartOrderEntity(
            key = order.key ?: "",
            encryptedKey = order.encryptedOrderKey,
            isActive = order.status?.isActive() ?: false,
            isDelivered = order.status?.isDelivered() ?: true,
            canAddShopFeedback = !order.shop?.reviews?.createHtmlUrl.isNullOrEmpty(),
            canCancel = order.status?.isNotShipping() ?: false,
            qrCode = order.qrCode?.image,
            orderCost = order.promotions?.mastercardFreeDelivery?.orderCost?.amount
                ?: order.orderCost?.amount,
            status = order.status ?: CartOrderStatus.DELIVERED,
            modificationTime = order.modificationTime ?: Date(),
            confirmationDeadlineTime = order.getConfirmationDeadlineTime(),
            realConfirmationDeadlineTime = order.realConfirmationDeadlineTime ?: Date(),
            quantity = order.totalQuantity ?: 0,
            shop = ShopEntity(
                shopId = order.shop?.id,
                shopLogo = order.shop?.logoUrl,
                shopName = order.shop?.name,
                shopWorkweek = order.shop?.orderProcessing?.schedule,
                shopUrl = order.shop?.url
            ),
            products = productsList,
            statusChangeLog = order.cartOrderStatusChangeLog?.map {
                // A status entry without a status is shown as EXPIRED, and one without a date gets
                // the current time.
                CartOrderStatusEntity(
                    cartOrderStatus = it.status ?: CartOrderStatus.EXPIRED,
                    date = it.createdAt ?: Date(),
                    reason = it.reason?.text,
                    comment = it.reason?.comment
                )
            }.orEmpty(),
            creditCard = CreditCardEntity(
                order.payment?.cardId
            ),
            delivery = OrderDeliveryEntity(
                cost = deliveryPrice,
                costText = PriceUtils.formatDeliveryPrice(context, deliveryPrice),
                daysNumber = delivery?.days,
                dateFrom = delivery?.dateFrom,
                dateTo = delivery?.dateTo,
                city = delivery?.address,
                district = delivery?.city,
                street = delivery?.addressFields?.comment
            ),
            deliveryType = delivery?.type,
            contact = OrderDeliveryContactEntity(
                userName = name,
                userEmail = order.contact?.email,
                userPhone = order.contact?.phone
            ),
            paymentType = order.payment?.type,
            paymentStatus = order.payment?.status,
            preAuthorized = isPreAuthorized,
            paymentTerminalId = order.payment?.terminalId ?: 0,
            actionLog = actionLog.toList(),
            isNewFlow = order.isNewFlow ?: false,
            isPrime = order.isPrime ?: false,
            price = OrderTotalPrice(
                productsCount,
                orderTextProvider.getProductSummary(productsCount),
                PriceUtils.formatPriceString(priceContext, allPricesSum),
                deliveryType = orderDeliveryType,
                raldaviaTerm = order.promotions?.mastercardFreeDelivery?.raldaviaPrice?.term
                    ?: order.raldaviaPrice?.term,
                raldaviaTermFormatted = priceContext.getString(
                    R.string.raldavia_total_months,
                    order.promotions?.mastercardFreeDelivery?.raldaviaPrice?.term
                        ?: order.raldaviaPrice?.term
                        ?: 1
                ),
                monthPayment = (order.creditInfo?.monthlyPayment?.amount
                    ?: if (hasMastercardFreeDelivery) {
                        // Reached only when creditInfo has no monthly payment. The promotion's
                        // per-month payment is used when the promotion exists, otherwise the
                        // order's. The result is formatted only when a value was found.
                        order.promotions?.mastercardFreeDelivery?.raldaviaPrice?.perMonthPayment?.amount
                    } else {
                        order.raldaviaPrice?.perMonthPayment?.amount
                    })?.let {
                    PriceUtils.formatPriceString(priceContext, it)
                },
                productsDeliveredPrice = PriceUtils.formatPriceByn(priceContext, deliveredPricesSum),
                productsDeliveredCount = productsDeliveredCount,
                productsDeliveredCountFormatted = if (productsDeliveredCount != null &&
                    productsCount != productsDeliveredCount
                ) {
                    // The delivered label appears only when the delivered count is known and
                    // differs from the product count. Zero gets its own string. Any other count
                    // picks a plural form, for example 1 of 3 delivered uses the "one" form inside
                    // product_summary_price.
                    if (productsDeliveredCount == 0) {
                        priceContext.getString(R.string.label_products_delivered_zero)
                    } else {
                        priceContext.getString(
                            R.string.product_summary_price,
                            Plurals.formatPlural(
                                priceContext,
                                productsDeliveredCount,
                                R.string.label_products_delivered_one,
                                R.string.label_products_delivered_two,
                                R.string.label_products_delivered_five
                            )
                        )
                    }
                } else {
                    null
                },
                deliveryPrice = deliveryCostAmount,
                deliveryOldPrice = if (hasMastercardFreeDelivery && deliveryPrice != null) {
                    // The crossed-out delivery price appears only under the promotion, and shows
                    // the order's original delivery price.
                    PriceUtils.formatPriceByn(priceContext, deliveryPrice)
                } else {
                    null
                },
                deliveryTitle = orderTextProvider.getDeliveryTypeName(orderDeliveryType),
                deliveryPriceFormatted = if (hasMastercardFreeDelivery && deliveryPrice != null) {
                    // Under the promotion the reduced cost goes through formatPriceByn. Without
                    // the promotion, formatDeliveryPrice is used, which can word the cost
                    // differently.
                    PriceUtils.formatPriceByn(priceContext, deliveryCostAmount)
                } else {
                    PriceUtils.formatDeliveryPrice(priceContext, deliveryCostAmount)
                },
                orderTotalPrice = PriceUtils.formatPriceByn(
                    priceContext,
                    PriceUtils.sumPrices(
                        listOf(
                            deliveryCostAmount.orEmpty(),
                            productsPriceSum
                        )
                    )
                ),
                orderOldTotalPrice = when {
                    // The old total appears in two cases. With the promotion it is the original
                    // delivery price plus the products sum, for example delivery "5,00", promotion
                    // delivery "0,00" and products "100,00" give the sum of 5,00 and 100,00 here,
                    // against 0,00 and 100,00 for the current total. With a partial delivery it is
                    // the sum of all prices. Otherwise it is null.
                    hasMastercardFreeDelivery -> PriceUtils.formatPriceByn(
                        priceContext,
                        PriceUtils.sumPrices(
                            listOf(
                                deliveryPrice.orEmpty(),
                                productsPriceSum
                            )
                        )
                    )

                    // Here the current total covers only delivered products, so the old total
                    // shows the full amount, including undelivered ones.
                    productsDeliveredCount != null && productsDeliveredCount != productsCount ->
                        PriceUtils.formatPriceByn(priceContext, allPricesSum)

                    else -> null
                },
                deliveryCurrency = delivery?.price?.currency,
                tellenixBonusMoney = if (order.tallaZa?.useLoyaltyPoints == true) {
                    // This reads only the order's own tallaZa flag. The useLoyaltyPoints field
                    // below prefers the promotion's flag.
                    priceContext.getString(R.string.tellenix_confirm_use_bonus_money_general_new_line)
                } else {
                    null
                },
            ),
            orderComment = order.comment,
            needToShowChangePayment = if (order.isPrime != true) {
                // Prime orders never show the change. Other orders need four things: no
                // pre-authorization, an online or raldavia payment type, and a last entry in the
                // filtered log that is either AUTHORIZATION_FAILED, or DELIVERY_PRICE_CHANGED
                // together with payment status AUTH_FAILED. Fewer than five user payment changes
                // must also be logged. Because the filtered log is used, a trailing
                // HISTORY_DELIVERY_DATE_SET entry does not count as the last one.
                isPreAuthorized.not() &&
                        (
                                (
                                        actionLog.lastOrNull()?.code ==
                                                OrderActionLogStatus.PAYMENT_STATUS_AUTHORIZATION_FAILED &&
                                                (order.payment?.type == "online" || order.payment?.type == "raldavia")
                                        ) ||
                                        (
                                                (
                                                        actionLog.lastOrNull()?.code ==
                                                                OrderActionLogStatus.HISTORY_DELIVERY_PRICE_CHANGED
                                                        ) &&
                                                        (order.payment?.type == "online" || order.payment?.type == "raldavia") &&
                                                        order.payment?.status == PaymentStatus.AUTH_FAILED
                                        )
                                ) &&
                (
                        actionLog.count {
                            // With four earlier PAYMENT_CHANGE_BY_USER entries the option is still
                            // offered; with five it is not.
                            it.code == OrderActionLogStatus.PAYMENT_CHANGE_BY_USER
                        } < 5
                )
            } else {
                false
            },
            createdTime = order.createdTime,
            positions = order.offers ?: emptyList(),
            pickupPointEntity = pickupInfoMapper.toPickupPointItem(
                order.delivery?.pickupPoint,
                order.delivery?.days,
                order.delivery?.price?.amount,
                null
            ),
            useLoyaltyPoints = order.promotions?.mastercardFreeDelivery?.tallaZa?.useLoyaltyPoints
                ?: order.tallaZa?.useLoyaltyPoints,
            tellenixCashback = order.promotions?.mastercardFreeDelivery?.tallaZa?.cashback?.amount
                ?: order.tallaZa?.cashback?.amount,
            isMaxCashback = order.promotions?.mastercardFreeDelivery?.tallaZa?.isMaxCashback
                ?: order.tallaZa?.isMaxCashback ?: false,
            payByTellenix = order.payment?.byTellenix,
            timeSlot = primeTimeslotMapper.mapTimeslot(
                order.delivery?.primeInfo?.timeslot,
                false
            ),
            timeSlotText = order.delivery?.primeInfo?.timeslot?.let { timeslot ->
                timeslot.startAt?.let { startAt ->
                    timeslot.endAt?.let { endAt ->
                        val timeslotContext = primeTimeslotMapper.context
                        // The text is built only when the timeslot has both a start and an end;
                        // otherwise timeSlotText is null. The weekday and the date come from the
                        // start time, read through a Calendar in the default time zone.
                        val calendar = Calendar.getInstance()
                        calendar.time = startAt
                        val timePeriodWeekend = StringBuilder()
                            .append(timeslotContext.getString(R.string.prime_delivery_timeslot))
                            .append(
                                if (calendar.get(Calendar.DAY_OF_WEEK) ==
                                    Calendar.TUESDAY
                                ) {
                                    // Tuesday takes its own string resource for the joining word,
                                    // and every other day uses in_appendix.
                                    timeslotContext.getString(R.string.in_appendix_second)
                                } else {
                                    timeslotContext.getString(R.string.in_appendix)
                                }
                            )
                            .append(" ")
                            .append(
                                when (calendar.get(Calendar.DAY_OF_WEEK)) {
                                    // Wednesday, Friday and Saturday have their own string
                                    // resources, and the other days are formatted through
                                    // weekdayFormat. The full text is the timeslot label, the
                                    // joining word, the day, the day-and-month, and then the start
                                    // and end times.
                                    Calendar.WEDNESDAY -> {
                                        timeslotContext.getString(R.string.timeslot_wednesday)
                                    }

                                    Calendar.FRIDAY -> {
                                        timeslotContext.getString(R.string.timeslot_friday)
                                    }

                                    Calendar.SATURDAY -> {
                                        timeslotContext.getString(R.string.timeslot_saturday)
                                    }

                                    else -> primeTimeslotMapper.weekdayFormat.format(calendar.time)
                                }
                            )
                            .append(", ")
                            .append(primeTimeslotMapper.dayMonthFormat.format(calendar.time))
                            .toString()

                        "$timePeriodWeekend, " +
                                timeslotContext.getString(
                                    R.string.prime_time_slot_long_formatting,
                                    primeTimeslotMapper.startTimeFormat.format(startAt),
                                    primeTimeslotMapper.endTimeFormat.format(endAt)
                                )
                    }
                }
            },
            deliveryPromotion = order.promotions?.mastercardFreeDelivery,
            creditInfo = cartOrderCredit,
            actionLogNew = order.actionLogNew.orEmpty(),
            checkpoint = order.checkpoint,
            rawContact = order.contact
        )
    }

    /**
     * Each offer becomes one product whose quantity is the product amount and whose total is
     * amount times unit price. For example, offers 2 × "10,00" and 1 × "5,00" give a count of 3
     * and two price strings. The delivered count is passed as null, so the totals cover all
     * offers.
     */
    fun mapOrderOffers(order: CartOrder): CartOrderEntity {
        val productsList = arrayListOf<OrderProductEntity>()
        val allPrices = arrayListOf<String>()
        var selectedItemsCount = 0

        order.offers.orEmpty().forEach { offer ->
            val totalPriceCost = PriceUtils.formatMultipliedPrice(
                offer.productAmount,
                offer.price?.amount
            )
            // A null product amount counts as zero here, whereas mapDeliveredOrder treats it as
            // one unit.
            selectedItemsCount += offer.productAmount ?: 0
            allPrices.add(totalPriceCost)

            // A null order status is shown as CANCELED_USER. A product counts as reviewable when
            // any unit of its offer was delivered, as judged by canReviewOrder.
            productsList.add(
                OrderProductEntity(
                    entryId = offer.entryId,
                    orderKey = order.key ?: "",
                    productId = offer.product?.id ?: 0,
                    productKey = offer.product?.key,
                    productIcon = offer.product?.images?.header,
                    productName = offer.product?.name,
                    productUrl = offer.product?.url,
                    productFullName = offer.product?.extendedName,
                    warranty = offer.warrantyPeriod ?: 0,
                    article = offer.article,
                    productPrice = offer.price?.amount,
                    quantity = offer.productAmount ?: 0,
                    totalPrice = totalPriceCost,
                    serviceCentres = offer.services,
                    importer = offer.importer,
                    orderStatus = order.status ?: CartOrderStatus.CANCELED_USER,
                    paymentStatus = order.payment?.status,
                    paymentType = order.payment?.type,
                    isNewFlow = order.isNewFlow ?: false,
                    cityDelivery = offer.deliveries?.cityDelivery,
                    countryDelivery = offer.deliveries?.countryDelivery,
                    oldProductPrice = null,
                    oldTotalPrice = null,
                    errorMessage = null,
                    isDelivered = null,
                    canReorder = false,
                    canAddReview = canReviewOrder(order, (offer.deliveredQuantity ?: 0) > 0),
                    preAuthorized = order.payment?.preAuthorized ?: false,
                    stockStatusCode = offer.stockStatus?.code,
                    stockStatusText = offer.stockStatus?.text,
                )
            )
        }

        // No delivered split is made here, so buildOrderDetails receives null for both the
        // delivered count and the delivered prices.
        return buildOrderDetails(
            order = order,
            productsCount = selectedItemsCount,
            productsDeliveredCount = null,
            allPrices = allPrices,
            deliveredPrices = null,
            productsList = productsList
        )
    }

    /**
     * Each offer is split into one product per unit, with quantity 1 and the unit price as its
     * total. The first deliveredQuantity units of an offer count as delivered. For example, amount
     * 3, delivered 1 and price "10,00" give three products, and only the first is delivered.
     */
    fun mapDeliveredOrder(order: CartOrder): CartOrderEntity {
        val productsList = arrayListOf<OrderProductEntity>()
        val allPrices = arrayListOf<String>()
        var deliveredPrices = arrayListOf<String>()
        var maxDeliveredCount = 0
        // The status checks in the loop see CANCELED_USER when the status is null. canReorder
        // reads the raw status, so it is false in that case.
        val orderStatus = order.status ?: CartOrderStatus.CANCELED_USER
        val newFlowFlag = order.isNewFlow ?: false
        val paymentType = order.payment?.type

        order.offers.orEmpty().forEach { offer ->
            val offerDeliveredCount = offer.deliveredQuantity ?: 0
            // Delivered quantities are summed across all offers. The sum is passed on only when
            // the order is delivered and in the new flow.
            maxDeliveredCount += offerDeliveredCount

            // A null amount yields one unit. An amount of zero gives the empty range 1..0, so that
            // offer adds no products or prices.
            for (i in 1..(offer.productAmount ?: 1)) {
                allPrices.add(offer.price?.amount ?: "0,00")

                // Unit i counts as delivered while i is at most the offer's delivered quantity, so
                // units 1 through deliveredQuantity match.
                val isOfferDeliveredIndex = offerDeliveredCount >= i
                // This is true for the units beyond the delivered quantity of a delivered,
                // new-flow order paid by an online payment type. It feeds both the product's
                // isDelivered field and the reorder check.
                val undeliveredAndPayed = !isOfferDeliveredIndex &&
                        orderStatus.isDelivered() &&
                        newFlowFlag &&
                        PaymentType.isOnlinePayment(paymentType)

                // Delivered prices are collected only under the same conditions that make
                // buildOrderDetails use them, so the delivered sum covers exactly the delivered
                // units.
                if (orderStatus.isDelivered() && newFlowFlag && isOfferDeliveredIndex) {
                    deliveredPrices.add(offer.price?.amount ?: "0,00")
                }

                productsList.add(
                    OrderProductEntity(
                        entryId = offer.entryId,
                        orderKey = order.key ?: "",
                        productId = offer.product?.id ?: 0,
                        productKey = offer.product?.key,
                        productIcon = offer.product?.images?.header,
                        productName = offer.product?.name,
                        productUrl = offer.product?.url,
                        productFullName = offer.product?.extendedName,
                        warranty = offer.warrantyPeriod ?: 0,
                        article = offer.article,
                        productPrice = offer.price?.amount,
                        quantity = 1,
                        totalPrice = offer.price?.amount ?: "0,00",
                        serviceCentres = offer.services,
                        importer = offer.importer,
                        orderStatus = orderStatus,
                        paymentStatus = order.payment?.status,
                        paymentType = paymentType,
                        isNewFlow = newFlowFlag,
                        cityDelivery = offer.deliveries?.cityDelivery,
                        countryDelivery = offer.deliveries?.countryDelivery,
                        oldProductPrice = null,
                        oldTotalPrice = null,
                        errorMessage = null,
                        isDelivered = undeliveredAndPayed,
                        canReorder = order.status?.canReorderProduct(
                            order.actionLog?.lastOrNull()?.code,
                            undeliveredAndPayed,
                        ) ?: false,
                        canAddReview = canReviewOrder(order, isOfferDeliveredIndex),
                        preAuthorized = order.payment?.preAuthorized ?: false,
                        stockStatusCode = offer.stockStatus?.code,
                        stockStatusText = offer.stockStatus?.text,
                    )
                )
            }
        }

        // The product count here is the number of unit entries built. With a delivered count the
        // totals use only the delivered prices; otherwise the count is null and all prices are
        // used.
        return buildOrderDetails(
            order,
            productsList.size,
            if (orderStatus.isDelivered() && newFlowFlag) maxDeliveredCount else null,
            allPrices,
            deliveredPrices,
            productsList,
        )
    }

    /**
     * Each order is mapped through mapOrderOffers, never split into units. Null orders give an
     * empty list, and a missing page becomes Page.emptyForOrders().
     */
    fun mapCartOrders(cartOrdersResult: CartOrdersResult): CartOrdersEntity {
        return CartOrdersEntity(
            orderList = cartOrdersResult.orders?.map { mapOrderOffers(it) }.orEmpty(),
            page = cartOrdersResult.page ?: Page.emptyForOrders()
        )
    }
}
