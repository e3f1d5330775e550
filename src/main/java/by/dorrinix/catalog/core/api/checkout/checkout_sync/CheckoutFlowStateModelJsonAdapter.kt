/*
 * Reads and writes a CheckoutFlowStateModel as a JSON object with 27 snake_case keys, one for each
 * constructor parameter. The constructor asks Moshi for one delegate adapter per value type. The
 * order of the names in options sets fromJson's branch indices, its mask bits and the order in
 * which toJson writes. fromJson gathers each known key into a local and records in mask which keys
 * appeared. If all 27 appeared it builds the model through the primary constructor; otherwise it
 * uses Kotlin's synthetic defaults constructor, which it finds by reflection and caches. toJson
 * writes every property back under the same keys, in the same order, through the same delegates.
 */
package by.dorrinix.catalog.core.api.checkout.checkout_sync

import by.dorrinix.catalog.core.api.cart.CartPosition
import by.dorrinix.catalog.core.api.cart.CartPositionTotalPrice
import by.dorrinix.catalog.core.api.cart.TallaZa
import by.dorrinix.catalog.core.api.cart.RaldaviaShortPriceContainer
import by.dorrinix.catalog.core.api.cart.InstallmentPrice
import by.dorrinix.catalog.core.api.checkout.checkout_flow.CheckoutFlowDeliveryPromotion
import by.dorrinix.catalog.core.api.credit.MonthPaymentInfo
import by.dorrinix.catalog.core.api.delivery.DeliveryTypeOptions
import by.dorrinix.catalog.core.api.delivery.PaymentTypes
import by.dorrinix.catalog.core.api.order.OrderPromocode
import by.dorrinix.catalog.core.api.order.contacts.UserContacts
import by.dorrinix.catalog.core.api.payment.CheckoutFlowStatePayment
import by.dorrinix.catalog.core.api.payment.PaymentGroup
import by.dorrinix.catalog.core.api.pickup_points.CheckoutFlowStatePoint
import by.dorrinix.catalog.core.api.price.PriceContainer
import by.dorrinix.catalog.core.api.prime.CartTimeslot
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import util.AdapterNameUtil

class CheckoutFlowStateModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CheckoutFlowStateModel>() {
    /**
     * The index of each name is the value selectName returns for it, and bit (1 shl index) is the
     * mask bit fromJson clears for it. Inserting or reordering a name therefore means renumbering
     * the when branches, the mask constants and the -134217728 check together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "state_id",
            "delivery_type",
            "positions",
            "address",
            "pickup_point",
            "contacts",
            "payment",
            "comment",
            "payment_type_options",
            "payment_methods",
            "delivery_term",
            "delivery_price",
            "total_cost",
            "total_installment_prices",
            "tellenix_info",
            "installment_info",
            "errors",
            "notices",
            "actual_values",
            "general_errors",
            "delivery_type_options",
            "promotions",
            "applied_promotions",
            "time_slot",
            "by_parts_info",
            "total",
            "promocode"
        )

    /**
     * The empty annotation set asks for the plain, unqualified adapter. This instance is shared by
     * state_id and comment, because both are String? values.
     */
    private val stateIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "stateId")

    private val deliveryTypeAdapter: JsonAdapter<DeliveryType?> =
        moshi.adapter(DeliveryType::class.java, emptySet(), "deliveryType")

    private val positionsAdapter: JsonAdapter<List<CartPosition>?> =
        moshi.adapter(
            b_2.l1(
                List::class.java,
                CartPosition::class.java
            ),
            emptySet(), "positions"
        )

    private val addressAdapter: JsonAdapter<CheckoutFlowStateAddress?> =
        moshi.adapter(CheckoutFlowStateAddress::class.java, emptySet(), "address")

    private val pickupPointAdapter: JsonAdapter<CheckoutFlowStatePoint?> =
        moshi.adapter(CheckoutFlowStatePoint::class.java, emptySet(), "pickupPoint")

    private val contactsAdapter: JsonAdapter<UserContacts?> =
        moshi.adapter(UserContacts::class.java, emptySet(), "contacts")

    private val paymentAdapter: JsonAdapter<CheckoutFlowStatePayment?> =
        moshi.adapter(CheckoutFlowStatePayment::class.java, emptySet(), "payment")

    private val paymentTypeOptionsAdapter: JsonAdapter<PaymentTypes?> =
        moshi.adapter(PaymentTypes::class.java, emptySet(), "paymentTypeOptions")

    private val paymentMethodsAdapter: JsonAdapter<List<PaymentGroup>?> =
        moshi.adapter(
            b_2.l1(List::class.java, PaymentGroup::class.java),
            emptySet(), "paymentMethods"
        )

    /**
     * Looked up with the boxed Integer class, which is the type used both for the Int? property
     * and for the matching parameter of the defaults constructor.
     */
    private val deliveryTermAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "deliveryTerm")

    /**
     * Shared by delivery_price and total_cost, because both hold a PriceContainer.
     */
    private val deliveryPriceAdapter: JsonAdapter<PriceContainer?> =
        moshi.adapter(PriceContainer::class.java, emptySet(), "deliveryPrice")

    private val totalInstallmentPricesAdapter: JsonAdapter<InstallmentPrice?> =
        moshi.adapter(InstallmentPrice::class.java, emptySet(), "totalInstallmentPrices")

    private val tallaZaAdapter: JsonAdapter<TallaZa?> =
        moshi.adapter(TallaZa::class.java, emptySet(), "tallaZa")

    private val installmentInfoAdapter: JsonAdapter<RaldaviaShortPriceContainer?> =
        moshi.adapter(RaldaviaShortPriceContainer::class.java, emptySet(), "installmentInfo")

    private val errorsAdapter: JsonAdapter<CheckoutFlowStateErrorNotes?> =
        moshi.adapter(CheckoutFlowStateErrorNotes::class.java, emptySet(), "errors")

    private val noticesAdapter: JsonAdapter<CheckoutFlowStateNotes?> =
        moshi.adapter(CheckoutFlowStateNotes::class.java, emptySet(), "notices")

    private val actualValuesAdapter: JsonAdapter<CheckoutFlowStateErrorValues?> =
        moshi.adapter(CheckoutFlowStateErrorValues::class.java, emptySet(), "actualValues")

    private val generalErrorsAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            b_2.l1(List::class.java, String::class.java),
            emptySet(),
            "generalErrors"
        )

    private val deliveryTypeOptionsAdapter: JsonAdapter<DeliveryTypeOptions?> =
        moshi.adapter(DeliveryTypeOptions::class.java, emptySet(), "deliveryTypeOptions")

    private val promotionsAdapter: JsonAdapter<CheckoutFlowDeliveryPromotion?> =
        moshi.adapter(CheckoutFlowDeliveryPromotion::class.java, emptySet(), "promotions")

    private val appliedPromotionsAdapter: JsonAdapter<MasterCardDeliveryPromotionPrice?> =
        moshi.adapter(
            MasterCardDeliveryPromotionPrice::class.java, emptySet(),
            "appliedPromotions"
        )

    private val timeslotAdapter: JsonAdapter<CartTimeslot?> =
        moshi.adapter(CartTimeslot::class.java, emptySet(), "timeslot")

    private val byPartsInfoAdapter: JsonAdapter<List<MonthPaymentInfo>?> =
        moshi.adapter(
            b_2.l1(List::class.java, MonthPaymentInfo::class.java),
            emptySet(), "byPartsInfo"
        )

    private val totalAdapter: JsonAdapter<CartPositionTotalPrice?> =
        moshi.adapter(CartPositionTotalPrice::class.java, emptySet(), "total")

    private val promocodeAdapter: JsonAdapter<OrderPromocode?> =
        moshi.adapter(OrderPromocode::class.java, emptySet(), "promocode")

    @Volatile
    private var cachedConstructor: Constructor<CheckoutFlowStateModel>? = null

    /**
     * Expects the reader to be at the start of an object and consumes it through its closing
     * brace. If a key appears twice it is decoded each time, the last value wins, and its mask bit
     * is simply cleared again. Exceptions from the reader or a delegate pass out, and no partial
     * model is returned.
     */
    override fun fromJson(reader: JsonReader): CheckoutFlowStateModel {
        reader.beginObject()
        // All 32 bits start set. A bit in the low 27 that is still set at the end marks a
        // parameter that must take its default. A key that is present clears its bit even when its
        // value is JSON null, so whatever the delegate returned for it, null included, is used
        // instead of the default.
        var mask = -1
        var stateId: String? = null
        var deliveryType: DeliveryType? = null
        var positions: List<CartPosition>? = null
        var address: CheckoutFlowStateAddress? = null
        var pickupPoint: CheckoutFlowStatePoint? = null
        var contacts: UserContacts? = null
        var payment: CheckoutFlowStatePayment? = null
        var orderComment: String? = null
        var paymentTypeOptions: PaymentTypes? = null
        var paymentMethods: List<PaymentGroup>? = null
        var deliveryTerm: Int? = null
        var deliveryPrice: PriceContainer? = null
        var totalCost: PriceContainer? = null
        var totalInstallmentPrices: InstallmentPrice? = null
        var tallaZa: TallaZa? = null
        var installmentInfo: RaldaviaShortPriceContainer? = null
        var errors: CheckoutFlowStateErrorNotes? = null
        var notices: CheckoutFlowStateNotes? = null
        var actualValues: CheckoutFlowStateErrorValues? = null
        var generalErrors: List<String>? = null
        var deliveryTypeOptions: DeliveryTypeOptions? = null
        var promotions: CheckoutFlowDeliveryPromotion? = null
        var appliedPromotions: MasterCardDeliveryPromotionPrice? = null
        var timeslot: CartTimeslot? = null
        var byPartsInfo: List<MonthPaymentInfo>? = null
        var total: CartPositionTotalPrice? = null
        var promocode: OrderPromocode? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    stateId = stateIdAdapter.fromJson(reader)
                    // Clears bit 0. Each later branch clears the next power of two, up to 67108864
                    // (bit 26) for promocode.
                    mask = mask and 1.inv()
                }

                1 -> {
                    deliveryType = deliveryTypeAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    positions = positionsAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    address = addressAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    pickupPoint = pickupPointAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    contacts = contactsAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    payment = paymentAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    orderComment = stateIdAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    paymentTypeOptions = paymentTypeOptionsAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }

                9 -> {
                    paymentMethods = paymentMethodsAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }

                10 -> {
                    deliveryTerm = deliveryTermAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }

                11 -> {
                    deliveryPrice = deliveryPriceAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }

                12 -> {
                    totalCost = deliveryPriceAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }

                13 -> {
                    totalInstallmentPrices = totalInstallmentPricesAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }

                14 -> {
                    tallaZa = tallaZaAdapter.fromJson(reader)
                    mask = mask and 16384.inv()
                }

                15 -> {
                    installmentInfo = installmentInfoAdapter.fromJson(reader)
                    mask = mask and 32768.inv()
                }

                16 -> {
                    errors = errorsAdapter.fromJson(reader)
                    mask = mask and 65536.inv()
                }

                17 -> {
                    notices = noticesAdapter.fromJson(reader)
                    mask = mask and 131072.inv()
                }

                18 -> {
                    actualValues = actualValuesAdapter.fromJson(reader)
                    mask = mask and 262144.inv()
                }

                19 -> {
                    generalErrors = generalErrorsAdapter.fromJson(reader)
                    mask = mask and 524288.inv()
                }

                20 -> {
                    deliveryTypeOptions = deliveryTypeOptionsAdapter.fromJson(reader)
                    mask = mask and 1048576.inv()
                }

                21 -> {
                    promotions = promotionsAdapter.fromJson(reader)
                    mask = mask and 2097152.inv()
                }

                22 -> {
                    appliedPromotions = appliedPromotionsAdapter.fromJson(reader)
                    mask = mask and 4194304.inv()
                }

                23 -> {
                    timeslot = timeslotAdapter.fromJson(reader)
                    mask = mask and 8388608.inv()
                }

                24 -> {
                    byPartsInfo = byPartsInfoAdapter.fromJson(reader)
                    mask = mask and 16777216.inv()
                }

                25 -> {
                    total = totalAdapter.fromJson(reader)
                    mask = mask and 33554432.inv()
                }

                26 -> {
                    promocode = promocodeAdapter.fromJson(reader)
                    mask = mask and 67108864.inv()
                }

                -1 -> {
                    // selectName returned -1 and left the unmatched name unread, so skipName must
                    // consume it first. skipValue then drops the value however deeply it is
                    // nested, so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was present: use the primary constructor directly
        if (mask == -134217728) {
            // mask equals -134217728 exactly when bits 0 to 26 are all cleared, since -1 with
            // those bits cleared is -(1 shl 27). For example, an object holding only "state_id"
            // leaves mask at -2, fails this test and goes on to the defaults constructor.
            return CheckoutFlowStateModel(
                stateId = stateId,
                deliveryType = deliveryType,
                positions = positions,
                address = address,
                pickupPoint = pickupPoint,
                contacts = contacts,
                payment = payment,
                orderComment = orderComment,
                paymentTypeOptions = paymentTypeOptions,
                paymentMethods = paymentMethods,
                deliveryTerm = deliveryTerm,
                deliveryPrice = deliveryPrice,
                totalCost = totalCost,
                totalInstallmentPrices = totalInstallmentPrices,
                tallaZa = tallaZa,
                installmentInfo = installmentInfo,
                errors = errors,
                notices = notices,
                actualValues = actualValues,
                generalErrors = generalErrors,
                deliveryTypeOptions = deliveryTypeOptions,
                promotions = promotions,
                appliedPromotions = appliedPromotions,
                timeslot = timeslot,
                byPartsInfo = byPartsInfo,
                total = total,
                promocode = promocode
            )
        }
        // Missing fields take their defaults through the synthetic defaults constructor
        val localConstructor: Constructor<CheckoutFlowStateModel> =
            this.cachedConstructor ?: CheckoutFlowStateModel::class.java.getDeclaredConstructor(
                String::class.java, DeliveryType::class.java,
                List::class.java, CheckoutFlowStateAddress::class.java,
                CheckoutFlowStatePoint::class.java,
                UserContacts::class.java, CheckoutFlowStatePayment::class.java,
                String::class.java, PaymentTypes::class.java,
                List::class.java, Int::class.javaObjectType,
                PriceContainer::class.java, PriceContainer::class.java,
                InstallmentPrice::class.java,
                TallaZa::class.java, RaldaviaShortPriceContainer::class.java, CheckoutFlowStateErrorNotes::class.java,
                CheckoutFlowStateNotes::class.java,
                CheckoutFlowStateErrorValues::class.java, List::class.java,
                DeliveryTypeOptions::class.java,
                CheckoutFlowDeliveryPromotion::class.java,
                MasterCardDeliveryPromotionPrice::class.java,
                CartTimeslot::class.java, List::class.java,
                CartPositionTotalPrice::class.java, OrderPromocode::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
        // The lookup above lists the 27 property types in constructor order, then the primitive
        // int mask and the DefaultConstructorMarker that Kotlin adds to its synthetic defaults
        // constructor. If that list drifts from the model's primary constructor,
        // getDeclaredConstructor throws NoSuchMethodException. Here, each set bit in mask tells
        // the constructor to replace that argument with its default, and the marker slot is passed
        // null. With mask -2, every argument except stateId takes its default.
        return localConstructor.newInstance(
            stateId, deliveryType, positions, address, pickupPoint, contacts, payment, orderComment, paymentTypeOptions,
            paymentMethods, deliveryTerm, deliveryPrice, totalCost, totalInstallmentPrices, tallaZa, installmentInfo,
            errors, notices, actualValues, generalErrors, deliveryTypeOptions, promotions, appliedPromotions, timeslot,
            byPartsInfo, total, promocode, mask, null
        )
    }

    /**
     * Rejects a null value_ by throwing. For a model, it writes all 27 names in options order,
     * using the same delegates fromJson uses, so keys and value types stay in step between reading
     * and writing.
     */
    override fun toJson(writer: JsonWriter, value_: CheckoutFlowStateModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state_id")
        stateIdAdapter.toJson(writer, value_.stateId)
        writer.name("delivery_type")
        deliveryTypeAdapter.toJson(writer, value_.deliveryType)
        writer.name("positions")
        positionsAdapter.toJson(writer, value_.positions)
        writer.name("address")
        addressAdapter.toJson(writer, value_.address)
        writer.name("pickup_point")
        pickupPointAdapter.toJson(writer, value_.pickupPoint)
        writer.name("contacts")
        contactsAdapter.toJson(writer, value_.contacts)
        writer.name("payment")
        paymentAdapter.toJson(writer, value_.payment)
        writer.name("comment")
        // orderComment is written under "comment" through the String? adapter it shares with
        // state_id.
        stateIdAdapter.toJson(writer, value_.orderComment)
        writer.name("payment_type_options")
        paymentTypeOptionsAdapter.toJson(writer, value_.paymentTypeOptions)
        writer.name("payment_methods")
        paymentMethodsAdapter.toJson(writer, value_.paymentMethods)
        writer.name("delivery_term")
        deliveryTermAdapter.toJson(writer, value_.deliveryTerm)
        writer.name("delivery_price")
        deliveryPriceAdapter.toJson(writer, value_.deliveryPrice)
        writer.name("total_cost")
        deliveryPriceAdapter.toJson(writer, value_.totalCost)
        writer.name("total_installment_prices")
        totalInstallmentPricesAdapter.toJson(writer, value_.totalInstallmentPrices)
        writer.name("tellenix_info")
        // The tallaZa property is written under "tellenix_info", the same key fromJson reads it
        // from at index 14.
        tallaZaAdapter.toJson(writer, value_.tallaZa)
        writer.name("installment_info")
        installmentInfoAdapter.toJson(writer, value_.installmentInfo)
        writer.name("errors")
        errorsAdapter.toJson(writer, value_.errors)
        writer.name("notices")
        noticesAdapter.toJson(writer, value_.notices)
        writer.name("actual_values")
        actualValuesAdapter.toJson(writer, value_.actualValues)
        writer.name("general_errors")
        generalErrorsAdapter.toJson(writer, value_.generalErrors)
        writer.name("delivery_type_options")
        deliveryTypeOptionsAdapter.toJson(writer, value_.deliveryTypeOptions)
        writer.name("promotions")
        promotionsAdapter.toJson(writer, value_.promotions)
        writer.name("applied_promotions")
        appliedPromotionsAdapter.toJson(writer, value_.appliedPromotions)
        writer.name("time_slot")
        timeslotAdapter.toJson(writer, value_.timeslot)
        writer.name("by_parts_info")
        byPartsInfoAdapter.toJson(writer, value_.byPartsInfo)
        writer.name("total")
        totalAdapter.toJson(writer, value_.total)
        writer.name("promocode")
        promocodeAdapter.toJson(writer, value_.promocode)
        writer.endObject()
    }

    /**
     * Returns a label for this adapter built by AdapterNameUtil from fixed text; it does not
     * depend on any model value.
     */
    override fun toString(): String {
        return AdapterNameUtil.buildString(44, "GeneratedJsonAdapter(CheckoutFlowStateModel)", "toString(...)")
    }
}
