/*
 * Converts a cart order between JSON and CartOrder using Moshi. Each distinct property type gets
 * one child adapter from the given Moshi at construction, and several of these adapters serve more
 * than one property. fromJson reads the object one key at a time, parses each known value into a
 * local nullable variable and builds the CartOrder from all of them at the end. toJson writes the
 * same 33 keys back in the same order, so the option list, the branches and the writer calls must
 * change together.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.cart.status_log.CartOrderActionLog
import by.dorrinix.catalog.core.api.cart.status_log.CartOrderActionLogNew
import by.dorrinix.catalog.core.api.cart.status_log.CartOrderStatusChangeLog
import by.dorrinix.catalog.core.api.offer.Offer
import by.dorrinix.catalog.core.api.order.MasterCardOrderPromotion
import by.dorrinix.catalog.core.api.order.OrderPromocode
import by.dorrinix.catalog.core.api.order.OrderTotals
import by.dorrinix.catalog.core.api.price.PriceContainer
import by.dorrinix.catalog.core.api.shop.Shop
import by.dorrinix.catalog.core.api.user.UserCartContact
import by.dorrinix.catalog.core.api.user.UserCartDelivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2

import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus

import java.util.Date

/**
 * Every adapter lookup happens in the field initializers below, so if the given Moshi cannot
 * handle a property type, construction fails rather than the first parse.
 */
public class CartOrderJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartOrder>() {
  /**
   * There are 33 names, indices 0 to 32, matched by position in fromJson, so inserting or
   * reordering a name shifts every later branch. Several keys differ from the property names:
   * installment_info feeds raldaviaPrice, by_parts_info feeds creditInfo, positions feeds offers, and
   * process_time_left feeds confirmationDeadlineLeftSeconds.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "status", "created_at", "updated_at",
      "process_deadline", "process_time_left", "is_prime", "totals", "installment_info",
      "tellenix_info", "promotions", "total_quantity", "comment", "delivery", "by_parts_info",
      "shop", "positions", "contact", "status_change_log", "action_log", "payment", "qr_code",
      "is_new_flow", "encrypted_order_key", "checkpoint", "promocode", "order_cost", "order_price",
      "order_discount", "delivered_order_cost", "is_first", "revenue", "permissions")

  /**
   * Shared by all three String properties: key, comment and encrypted_order_key.
   */
  private val keyAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(),
      "key")

  /**
   * The status key maps to CartOrderStatus, and how its values are matched is up to the adapter
   * Moshi supplies for that type.
   */
  private val statusAdapter: JsonAdapter<CartOrderStatus?> =
      moshi.adapter<CartOrderStatus>(CartOrderStatus::class.java, emptySet(), "status")

  /**
   * One Date adapter reads and writes created_at, updated_at and process_deadline, and the
   * encoding of a date depends on the Date adapter the Moshi instance supplies.
   */
  private val createdTimeAdapter: JsonAdapter<Date?> =
      moshi.adapter<Date>(Date::class.java, emptySet(), "createdTime")

  /**
   * Int::class.javaObjectType is the boxed java.lang.Integer, which matches the nullable Int?
   * properties, and the same adapter also serves total_quantity.
   */
  private val confirmationDeadlineLeftSecondsAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "confirmationDeadlineLeftSeconds")

  /**
   * Boxed Boolean adapter shared by is_prime, is_new_flow and is_first.
   */
  private val isPrimeAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "isPrime")

  private val totalsAdapter: JsonAdapter<OrderTotals?> =
      moshi.adapter<OrderTotals>(OrderTotals::class.java, emptySet(), "totals")

  private val raldaviaPriceAdapter: JsonAdapter<RaldaviaOrderInfo?> =
      moshi.adapter<RaldaviaOrderInfo>(RaldaviaOrderInfo::class.java, emptySet(), "raldaviaPrice")

  /**
   * Reads and writes the value under tellenix_info, a key whose name differs from the property
   * tallaZa.
   */
  private val tallaZaAdapter: JsonAdapter<TallaZa?> =
      moshi.adapter<TallaZa>(TallaZa::class.java, emptySet(), "tallaZa")

  /**
   * The promotions key holds a single MasterCardOrderPromotion object here, not a list.
   */
  private val promotionsAdapter: JsonAdapter<MasterCardOrderPromotion?> =
      moshi.adapter<MasterCardOrderPromotion>(MasterCardOrderPromotion::class.java, emptySet(),
          "promotions")

  private val deliveryAdapter: JsonAdapter<UserCartDelivery?> =
      moshi.adapter<UserCartDelivery>(UserCartDelivery::class.java, emptySet(), "delivery")

  private val creditInfoAdapter: JsonAdapter<CartOrderCreditInfo?> =
      moshi.adapter<CartOrderCreditInfo>(CartOrderCreditInfo::class.java, emptySet(), "creditInfo")

  private val shopAdapter: JsonAdapter<Shop?> = moshi.adapter<Shop>(Shop::class.java, emptySet(),
      "shop")

  private val offersAdapter: JsonAdapter<List<Offer>?> =
      moshi.adapter<List<Offer>>(b_2.l1(List::class.java, Offer::class.java), emptySet(), "offers")

  private val contactAdapter: JsonAdapter<UserCartContact?> =
      moshi.adapter<UserCartContact>(UserCartContact::class.java, emptySet(), "contact")

  /**
   * Entries come from status_change_log and are stored in cartOrderStatusChangeLog.
   */
  private val statusChangeLogAdapter: JsonAdapter<List<CartOrderStatusChangeLog>?> =
      moshi.adapter<List<CartOrderStatusChangeLog>>(b_2.l1(List::class.java,
          CartOrderStatusChangeLog::class.java), emptySet(), "cartOrderStatusChangeLog")

  private val actionLogAdapter: JsonAdapter<List<CartOrderActionLog>?> =
      moshi.adapter<List<CartOrderActionLog>>(b_2.l1(List::class.java, CartOrderActionLog::class.java),
          emptySet(), "actionLog")

  private val paymentAdapter: JsonAdapter<OrderPayment?> =
      moshi.adapter<OrderPayment>(OrderPayment::class.java, emptySet(), "payment")

  private val qrCodeAdapter: JsonAdapter<QrCode?> = moshi.adapter<QrCode>(QrCode::class.java,
      emptySet(), "qrCode")

  /**
   * checkpoint holds a single CartOrderActionLogNew, a different type from the CartOrderActionLog
   * entries of action_log, so it needs its own adapter.
   */
  private val checkpointAdapter: JsonAdapter<CartOrderActionLogNew?> =
      moshi.adapter<CartOrderActionLogNew>(CartOrderActionLogNew::class.java, emptySet(), "checkpoint")

  /**
   * Reads the promocode key into orderPromocode.
   */
  private val promocodeAdapter: JsonAdapter<OrderPromocode?> =
      moshi.adapter<OrderPromocode>(OrderPromocode::class.java, emptySet(), "orderPromocode")

  /**
   * Every PriceContainer property uses this adapter: order_cost, order_price, order_discount,
   * delivered_order_cost and revenue.
   */
  private val orderCostAdapter: JsonAdapter<PriceContainer?> =
      moshi.adapter<PriceContainer>(PriceContainer::class.java, emptySet(), "orderCost")

  private val permissionsAdapter: JsonAdapter<CartPermissions?> =
      moshi.adapter<CartPermissions>(CartPermissions::class.java, emptySet(), "permissions")

  /**
   * Each property starts as null and stays null when its key is absent, and a repeated key keeps
   * its last value. For example, with {"key":"a","extra":1,"key":"b"} the first key sets key to a,
   * extra hits -1 and is skipped along with its value, and the second key overwrites key with b.
   */
  public override fun fromJson(reader: JsonReader): CartOrder {
    // beginObject needs the next token to start an object, and any other token makes the reader
    // throw.
    reader.beginObject()
    var key: String? = null
    var status: CartOrderStatus? = null
    var createdTime: Date? = null
    var updatedTime: Date? = null
    var processDeadline: Date? = null
    var confirmationDeadlineLeftSeconds: Int? = null
    var isPrime: Boolean? = null
    var totals: OrderTotals? = null
    var raldaviaPrice: RaldaviaOrderInfo? = null
    var tallaZa: TallaZa? = null
    var promotions: MasterCardOrderPromotion? = null
    var totalQuantity: Int? = null
    var comment: String? = null
    var delivery: UserCartDelivery? = null
    var creditInfo: CartOrderCreditInfo? = null
    var shop: Shop? = null
    var offers: List<Offer>? = null
    var contact: UserCartContact? = null
    var cartOrderStatusChangeLog: List<CartOrderStatusChangeLog>? = null
    var actionLog: List<CartOrderActionLog>? = null
    var payment: OrderPayment? = null
    var qrCode: QrCode? = null
    var isNewFlow: Boolean? = null
    var encryptedOrderKey: String? = null
    var checkpoint: CartOrderActionLogNew? = null
    var orderPromocode: OrderPromocode? = null
    var orderCost: PriceContainer? = null
    var orderPrice: PriceContainer? = null
    var orderDiscount: PriceContainer? = null
    var deliveredOrderCost: PriceContainer? = null
    var isFirst: Boolean? = null
    var revenue: PriceContainer? = null
    var permissions: CartPermissions? = null
    while (reader.hasNext()) {
      // selectName compares the next name against options and returns its index, for example 8 for
      // installment_info, or -1 when no name matches.
      when (reader.selectName(options)) {
        -1 -> {
          // A -1 result leaves the name unread, so the name is skipped first and then its whole
          // value, nested objects included.
          reader.skipName()
          reader.skipValue()
        }
        0 -> key = keyAdapter.fromJson(reader)

        1 -> status = statusAdapter.fromJson(reader)

        2 -> createdTime = createdTimeAdapter.fromJson(reader)

        3 -> updatedTime = createdTimeAdapter.fromJson(reader)

        4 -> processDeadline = createdTimeAdapter.fromJson(reader)

        5 -> confirmationDeadlineLeftSeconds =
            confirmationDeadlineLeftSecondsAdapter.fromJson(reader)

        6 -> isPrime = isPrimeAdapter.fromJson(reader)

        7 -> totals = totalsAdapter.fromJson(reader)

        8 -> raldaviaPrice = raldaviaPriceAdapter.fromJson(reader)

        9 -> tallaZa = tallaZaAdapter.fromJson(reader)

        10 -> promotions = promotionsAdapter.fromJson(reader)

        // total_quantity shares the Int adapter with index 5 but lands in its own variable,
        // totalQuantity.
        11 -> totalQuantity = confirmationDeadlineLeftSecondsAdapter.fromJson(reader)

        12 -> comment = keyAdapter.fromJson(reader)

        13 -> delivery = deliveryAdapter.fromJson(reader)

        14 -> creditInfo = creditInfoAdapter.fromJson(reader)

        15 -> shop = shopAdapter.fromJson(reader)

        16 -> offers = offersAdapter.fromJson(reader)

        17 -> contact = contactAdapter.fromJson(reader)

        18 -> cartOrderStatusChangeLog = statusChangeLogAdapter.fromJson(reader)

        19 -> actionLog = actionLogAdapter.fromJson(reader)

        20 -> payment = paymentAdapter.fromJson(reader)

        21 -> qrCode = qrCodeAdapter.fromJson(reader)

        22 -> isNewFlow = isPrimeAdapter.fromJson(reader)

        23 -> encryptedOrderKey = keyAdapter.fromJson(reader)

        24 -> checkpoint = checkpointAdapter.fromJson(reader)

        25 -> orderPromocode = promocodeAdapter.fromJson(reader)

        26 -> orderCost = orderCostAdapter.fromJson(reader)

        27 -> orderPrice = orderCostAdapter.fromJson(reader)

        28 -> orderDiscount = orderCostAdapter.fromJson(reader)

        29 -> deliveredOrderCost = orderCostAdapter.fromJson(reader)

        30 -> isFirst = isPrimeAdapter.fromJson(reader)

        31 -> revenue = orderCostAdapter.fromJson(reader)

        32 -> permissions = permissionsAdapter.fromJson(reader)

      }
    }
    // endObject needs every member to be consumed, and the loop ensures this by running until
    // hasNext is false.
    reader.endObject()
    // Arguments are passed by name, so their order does not have to follow the key order in
    // options.
    return CartOrder(
        key = key,
        status = status,
        createdTime = createdTime,
        updatedTime = updatedTime,
        processDeadline = processDeadline,
        confirmationDeadlineLeftSeconds = confirmationDeadlineLeftSeconds,
        isPrime = isPrime,
        totals = totals,
        raldaviaPrice = raldaviaPrice,
        tallaZa = tallaZa,
        promotions = promotions,
        totalQuantity = totalQuantity,
        comment = comment,
        delivery = delivery,
        creditInfo = creditInfo,
        shop = shop,
        offers = offers,
        contact = contact,
        cartOrderStatusChangeLog = cartOrderStatusChangeLog,
        actionLog = actionLog,
        payment = payment,
        qrCode = qrCode,
        isNewFlow = isNewFlow,
        encryptedOrderKey = encryptedOrderKey,
        checkpoint = checkpoint,
        orderPromocode = orderPromocode,
        orderCost = orderCost,
        orderPrice = orderPrice,
        orderDiscount = orderDiscount,
        deliveredOrderCost = deliveredOrderCost,
        isFirst = isFirst,
        revenue = revenue,
        permissions = permissions
    )
  }

  /**
   * Writes every property in option-list order, nulls included; whether a null property's key
   * appears in the output depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: CartOrder?) {
    // A null order is not accepted at the top level, and the nullSafe() wrapper named in the
    // message is how to allow one.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The key names here are literal strings, not read from options, so a rename must be made in
    // both places or a written order will not read back the same.
    writer.beginObject()
    writer.name("key")
    keyAdapter.toJson(writer, value_.key)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("created_at")
    createdTimeAdapter.toJson(writer, value_.createdTime)
    writer.name("updated_at")
    createdTimeAdapter.toJson(writer, value_.updatedTime)
    writer.name("process_deadline")
    createdTimeAdapter.toJson(writer, value_.processDeadline)
    writer.name("process_time_left")
    confirmationDeadlineLeftSecondsAdapter.toJson(writer, value_.confirmationDeadlineLeftSeconds)
    writer.name("is_prime")
    isPrimeAdapter.toJson(writer, value_.isPrime)
    writer.name("totals")
    totalsAdapter.toJson(writer, value_.totals)
    writer.name("installment_info")
    raldaviaPriceAdapter.toJson(writer, value_.raldaviaPrice)
    writer.name("tellenix_info")
    tallaZaAdapter.toJson(writer, value_.tallaZa)
    writer.name("promotions")
    promotionsAdapter.toJson(writer, value_.promotions)
    writer.name("total_quantity")
    confirmationDeadlineLeftSecondsAdapter.toJson(writer, value_.totalQuantity)
    writer.name("comment")
    keyAdapter.toJson(writer, value_.comment)
    writer.name("delivery")
    deliveryAdapter.toJson(writer, value_.delivery)
    writer.name("by_parts_info")
    // creditInfo is written under by_parts_info, so a value read from that key goes back out under
    // the same key.
    creditInfoAdapter.toJson(writer, value_.creditInfo)
    writer.name("shop")
    shopAdapter.toJson(writer, value_.shop)
    writer.name("positions")
    offersAdapter.toJson(writer, value_.offers)
    writer.name("contact")
    contactAdapter.toJson(writer, value_.contact)
    writer.name("status_change_log")
    statusChangeLogAdapter.toJson(writer, value_.cartOrderStatusChangeLog)
    writer.name("action_log")
    actionLogAdapter.toJson(writer, value_.actionLog)
    writer.name("payment")
    paymentAdapter.toJson(writer, value_.payment)
    writer.name("qr_code")
    qrCodeAdapter.toJson(writer, value_.qrCode)
    writer.name("is_new_flow")
    isPrimeAdapter.toJson(writer, value_.isNewFlow)
    writer.name("encrypted_order_key")
    keyAdapter.toJson(writer, value_.encryptedOrderKey)
    writer.name("checkpoint")
    checkpointAdapter.toJson(writer, value_.checkpoint)
    writer.name("promocode")
    // orderPromocode is written back under promocode, the name that index 25 reads.
    promocodeAdapter.toJson(writer, value_.orderPromocode)
    writer.name("order_cost")
    orderCostAdapter.toJson(writer, value_.orderCost)
    writer.name("order_price")
    orderCostAdapter.toJson(writer, value_.orderPrice)
    writer.name("order_discount")
    orderCostAdapter.toJson(writer, value_.orderDiscount)
    writer.name("delivered_order_cost")
    orderCostAdapter.toJson(writer, value_.deliveredOrderCost)
    writer.name("is_first")
    isPrimeAdapter.toJson(writer, value_.isFirst)
    writer.name("revenue")
    orderCostAdapter.toJson(writer, value_.revenue)
    writer.name("permissions")
    permissionsAdapter.toJson(writer, value_.permissions)
    writer.endObject()
  }

  /**
   * Capacity 31 matches the length of GeneratedJsonAdapter(CartOrder): 21 + 9 + 1 characters.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(")
      append("CartOrder")
      append(')')
    }
}
