/*
 * Converts Offer objects to and from JSON objects whose snake_case keys are listed in options.
 * fromJson reads keys in any order, matches each name to its index in options, and passes the
 * value to a per-type delegate adapter that the constructor builds once from the given Moshi
 * instance. toJson writes the same keys in options order. The delegates are shared: one price
 * adapter serves twelve keys, and the string, long, int and boolean adapters each serve several.
 * Every property is nullable and none is required, so a key absent from the input leaves its
 * property null.
 */
package by.dorrinix.catalog.core.api.offer

import by.dorrinix.catalog.core.api.cart.TallaZa
import by.dorrinix.catalog.core.api.cart.InstallmentPrice
import by.dorrinix.catalog.core.api.credit.MonthlyPaymentInfo
import by.dorrinix.catalog.core.api.delivery.PaymentTypes
import by.dorrinix.catalog.core.api.price.PriceContainer
import by.dorrinix.catalog.core.api.prime.PrimeInfo
import by.dorrinix.catalog.core.api.product.Product
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class OfferJsonAdapter(moshi: Moshi) : JsonAdapter<Offer>() {
  /**
   * The index order here is what the when branches in fromJson rely on, because selectName returns
   * a key's position. Inserting, removing or reordering an entry without renumbering the branches
   * sends values to the wrong properties. For example, "price" is index 6 and lands in totalPrice.
   */
  public val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "entry_id",
    "position_price",
    "regular_price",
    "position_discount",
    "discount",
    "price",
    "cost",
    "installment_prices",
    "available_payment_types",
    "tellenix_info",
    "promotions",
    "delivery",
    "product_id",
    "article",
    "shop_id",
    "od_status",
    "comment",
    "user_comment",
    "producer",
    "importer",
    "service_centers",
    "warranty",
    "product_life_time",
    "is_cashless",
    "is_highlight_promotion_winner",
    "product",
    "quantity",
    "delivered_quantity",
    "stock_status",
    "prime_info",
    "by_parts_info",
    "delivered_cost",
    "delivered_price",
    "undelivered_cost",
    "undelivered_price",
    "delivered_discount",
    "undelivered_discount",
  )

  /**
   * The last argument of each adapter call names a property only for Moshi's error messages. This
   * delegate is labelled id but also reads article, comment, user_comment, producer, importer and
   * service_centers.
   */
  public val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Uses the boxed Long type so the delegate's result can be null. It is reused for entry_id,
   * product_id and shop_id.
   */
  public val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "entryId")

  /**
   * One PriceContainer delegate serves twelve keys: position_price, regular_price,
   * position_discount, discount, price and cost, plus the six delivered and undelivered keys.
   */
  public val priceAdapter: JsonAdapter<PriceContainer?> =
      moshi.adapter(PriceContainer::class.java, emptySet(), "price")

  public val installmentPricesAdapter: JsonAdapter<InstallmentPrice?> =
      moshi.adapter(InstallmentPrice::class.java, emptySet(), "installmentPrices")

  public val paymentTypesAdapter: JsonAdapter<PaymentTypes?> =
      moshi.adapter(PaymentTypes::class.java, emptySet(), "availablePaymentTypes")

  public val tallaZaAdapter: JsonAdapter<TallaZa?> =
      moshi.adapter(TallaZa::class.java, emptySet(), "tallaZa")

  public val promotionsAdapter: JsonAdapter<OfferDeliveryPromotion?> =
      moshi.adapter(OfferDeliveryPromotion::class.java, emptySet(), "promotions")

  public val deliveriesAdapter: JsonAdapter<OfferDeliveries?> =
      moshi.adapter(OfferDeliveries::class.java, emptySet(), "deliveries")

  public val dealerStatusAdapter: JsonAdapter<OfferDealerStatus?> =
      moshi.adapter(OfferDealerStatus::class.java, emptySet(), "dealerStatus")

  /**
   * Uses the boxed Int type. It is reused for warranty, product_life_time, quantity and
   * delivered_quantity.
   */
  public val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "warrantyPeriod")

  /**
   * Uses the boxed Boolean type, for is_cashless and is_highlight_promotion_winner.
   */
  public val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "cashlessAvailable")

  /**
   * Each offer embeds a full nested Product under product, separate from the numeric product_id.
   */
  public val productAdapter: JsonAdapter<Product?> =
      moshi.adapter(Product::class.java, emptySet(), "product")

  public val stockStatusAdapter: JsonAdapter<StockStatus?> =
      moshi.adapter(StockStatus::class.java, emptySet(), "stockStatus")

  public val primeInfoAdapter: JsonAdapter<PrimeInfo?> =
      moshi.adapter(PrimeInfo::class.java, emptySet(), "primeInfo")

  public val monthlyPaymentInfoAdapter: JsonAdapter<MonthlyPaymentInfo?> =
      moshi.adapter(MonthlyPaymentInfo::class.java, emptySet(), "creditInfo")

  /**
   * Each local starts as null and changes only when its key is met, so a missing key gives a null
   * property. A key repeated in one object is read each time and the last value wins: {"quantity":
   * 1, "quantity": 3} yields productAmount 3.
   */
  public override fun fromJson(reader: JsonReader): Offer {
    var _id: String? = null
    var _entryId: Long? = null
    var _positionPrice: PriceContainer? = null
    var _regularPrice: PriceContainer? = null
    var _positionDiscount: PriceContainer? = null
    var _discount: PriceContainer? = null
    var _totalPrice: PriceContainer? = null
    var _cost: PriceContainer? = null
    var _installmentPrices: InstallmentPrice? = null
    var _availablePaymentTypes: PaymentTypes? = null
    var _tallaZa: TallaZa? = null
    var _promotions: OfferDeliveryPromotion? = null
    var _deliveries: OfferDeliveries? = null
    var _productId: Long? = null
    var _article: String? = null
    var _shopId: Long? = null
    var _dealerStatus: OfferDealerStatus? = null
    var _comment: String? = null
    var _userComment: String? = null
    var _producer: String? = null
    var _importer: String? = null
    var _serviceCenters: String? = null
    var _warrantyPeriod: Int? = null
    var _lifetimePeriod: Int? = null
    var _cashlessAvailable: Boolean? = null
    var _promoted: Boolean? = null
    var _product: Product? = null
    var _productQuantity: Int? = null
    var _deliveredQuantity: Int? = null
    var _stockStatus: StockStatus? = null
    var _primeInfo: PrimeInfo? = null
    var _creditInfo: MonthlyPaymentInfo? = null
    var _deliveredCost: PriceContainer? = null
    var _deliveredPrice: PriceContainer? = null
    var _undeliveredCost: PriceContainer? = null
    var _undeliveredPrice: PriceContainer? = null
    var _deliveredDiscount: PriceContainer? = null
    var _undeliveredDiscount: PriceContainer? = null
    // The reader must be positioned at a JSON object; beginObject throws on any other token.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes the name only when it matches an option. On -1 the name is still
      // pending, which is why the unknown branch calls skipName before skipValue.
      when (reader.selectName(this.options)) {
        0 -> _id = stringAdapter.fromJson(reader) // id


        1 -> _entryId = longAdapter.fromJson(reader) // entry_id


        2 -> _positionPrice = priceAdapter.fromJson(reader) // position_price


        3 -> _regularPrice = priceAdapter.fromJson(reader) // regular_price


        4 -> _positionDiscount = priceAdapter.fromJson(reader) // position_discount


        5 -> _discount = priceAdapter.fromJson(reader) // discount


        6 -> _totalPrice = priceAdapter.fromJson(reader) // price


        7 -> _cost = priceAdapter.fromJson(reader) // cost


        8 -> _installmentPrices = installmentPricesAdapter.fromJson(reader) // installment_prices


        9 -> _availablePaymentTypes = paymentTypesAdapter.fromJson(reader) // available_payment_types


        10 -> _tallaZa = tallaZaAdapter.fromJson(reader) // tellenix_info


        11 -> _promotions = promotionsAdapter.fromJson(reader) // promotions


        12 -> _deliveries = deliveriesAdapter.fromJson(reader) // delivery


        13 -> _productId = longAdapter.fromJson(reader) // product_id


        14 -> _article = stringAdapter.fromJson(reader) // article


        15 -> _shopId = longAdapter.fromJson(reader) // shop_id


        16 -> _dealerStatus = dealerStatusAdapter.fromJson(reader) // od_status


        17 -> _comment = stringAdapter.fromJson(reader) // comment


        18 -> _userComment = stringAdapter.fromJson(reader) // user_comment


        19 -> _producer = stringAdapter.fromJson(reader) // producer


        20 -> _importer = stringAdapter.fromJson(reader) // importer


        21 -> _serviceCenters = stringAdapter.fromJson(reader) // service_centers


        22 -> _warrantyPeriod = intAdapter.fromJson(reader) // warranty


        23 -> _lifetimePeriod = intAdapter.fromJson(reader) // product_life_time


        24 -> _cashlessAvailable = booleanAdapter.fromJson(reader) // is_cashless


        25 -> _promoted = booleanAdapter.fromJson(reader) // is_highlight_promotion_winner


        26 -> _product = productAdapter.fromJson(reader) // product


        27 -> _productQuantity = intAdapter.fromJson(reader) // quantity


        28 -> _deliveredQuantity = intAdapter.fromJson(reader) // delivered_quantity


        29 -> _stockStatus = stockStatusAdapter.fromJson(reader) // stock_status


        30 -> _primeInfo = primeInfoAdapter.fromJson(reader) // prime_info


        31 -> _creditInfo = monthlyPaymentInfoAdapter.fromJson(reader) // by_parts_info


        // The delivered and undelivered cost, price and discount keys are the last six options,
        // indices 32 to 37. They use the same price delegate as the position keys.
        32 -> _deliveredCost = priceAdapter.fromJson(reader) // delivered_cost


        33 -> _deliveredPrice = priceAdapter.fromJson(reader) // delivered_price


        34 -> _undeliveredCost = priceAdapter.fromJson(reader) // undelivered_cost


        35 -> _undeliveredPrice = priceAdapter.fromJson(reader) // undelivered_price


        36 -> _deliveredDiscount = priceAdapter.fromJson(reader) // delivered_discount


        37 -> _undeliveredDiscount = priceAdapter.fromJson(reader) // undelivered_discount


        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so keys
          // missing from options do not stop parsing.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so that a caller reading further, such as a list adapter,
    // continues from the next token.
    reader.endObject()
    // Several keys reach properties with other names: id to offerId, price to totalPrice, quantity
    // to productAmount, warranty to warrantyPeriod, product_life_time to lifetimePeriod,
    // is_cashless to cashlessAvailable, is_highlight_promotion_winner to promoted, od_status to
    // dealerStatus, by_parts_info to creditInfo, delivery to deliveries, and tellenix_info to
    // tallaZa.
    return Offer(
      offerId = _id,
      entryId = _entryId,
      positionPrice = _positionPrice,
      regularPrice = _regularPrice,
      positionDiscount = _positionDiscount,
      discount = _discount,
      totalPrice = _totalPrice,
      cost = _cost,
      installmentPrices = _installmentPrices,
      availablePaymentTypes = _availablePaymentTypes,
      tallaZa = _tallaZa,
      promotions = _promotions,
      deliveries = _deliveries,
      productId = _productId,
      article = _article,
      shopId = _shopId,
      dealerStatus = _dealerStatus,
      comment = _comment,
      userComment = _userComment,
      producer = _producer,
      importer = _importer,
      serviceCenters = _serviceCenters,
      warrantyPeriod = _warrantyPeriod,
      lifetimePeriod = _lifetimePeriod,
      cashlessAvailable = _cashlessAvailable,
      promoted = _promoted,
      product = _product,
      productAmount = _productQuantity,
      deliveredQuantity = _deliveredQuantity,
      stockStatus = _stockStatus,
      primeInfo = _primeInfo,
      creditInfo = _creditInfo,
      deliveredCost = _deliveredCost,
      deliveredPrice = _deliveredPrice,
      undeliveredCost = _undeliveredCost,
      undeliveredPrice = _undeliveredPrice,
      deliveredDiscount = _deliveredDiscount,
      undeliveredDiscount = _undeliveredDiscount
    )
  }

  /**
   * Writes all 38 keys in options order, each through the same delegate fromJson uses for it, so
   * these names must be kept in step with options by hand. A null property still has its name
   * written. Whether that pair appears in the output follows the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, `value`: Offer?) {
    val value_: Offer = `value` ?: throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.offerId)
    writer.name("entry_id")
    longAdapter.toJson(writer, value_.entryId)
    writer.name("position_price")
    priceAdapter.toJson(writer, value_.positionPrice)
    writer.name("regular_price")
    priceAdapter.toJson(writer, value_.regularPrice)
    writer.name("position_discount")
    priceAdapter.toJson(writer, value_.positionDiscount)
    writer.name("discount")
    priceAdapter.toJson(writer, value_.discount)
    writer.name("price")
    priceAdapter.toJson(writer, value_.totalPrice)
    writer.name("cost")
    priceAdapter.toJson(writer, value_.cost)
    writer.name("installment_prices")
    installmentPricesAdapter.toJson(writer, value_.installmentPrices)
    writer.name("available_payment_types")
    paymentTypesAdapter.toJson(writer, value_.availablePaymentTypes)
    writer.name("tellenix_info")
    tallaZaAdapter.toJson(writer, value_.tallaZa)
    writer.name("promotions")
    promotionsAdapter.toJson(writer, value_.promotions)
    writer.name("delivery")
    deliveriesAdapter.toJson(writer, value_.deliveries)
    writer.name("product_id")
    longAdapter.toJson(writer, value_.productId)
    writer.name("article")
    stringAdapter.toJson(writer, value_.article)
    writer.name("shop_id")
    longAdapter.toJson(writer, value_.shopId)
    writer.name("od_status")
    dealerStatusAdapter.toJson(writer, value_.dealerStatus)
    writer.name("comment")
    stringAdapter.toJson(writer, value_.comment)
    writer.name("user_comment")
    stringAdapter.toJson(writer, value_.userComment)
    writer.name("producer")
    stringAdapter.toJson(writer, value_.producer)
    writer.name("importer")
    stringAdapter.toJson(writer, value_.importer)
    writer.name("service_centers")
    stringAdapter.toJson(writer, value_.serviceCenters)
    writer.name("warranty")
    intAdapter.toJson(writer, value_.warrantyPeriod)
    writer.name("product_life_time")
    intAdapter.toJson(writer, value_.lifetimePeriod)
    writer.name("is_cashless")
    booleanAdapter.toJson(writer, value_.cashlessAvailable)
    writer.name("is_highlight_promotion_winner")
    booleanAdapter.toJson(writer, value_.promoted)
    writer.name("product")
    productAdapter.toJson(writer, value_.product)
    writer.name("quantity")
    intAdapter.toJson(writer, value_.productAmount)
    writer.name("delivered_quantity")
    intAdapter.toJson(writer, value_.deliveredQuantity)
    writer.name("stock_status")
    stockStatusAdapter.toJson(writer, value_.stockStatus)
    writer.name("prime_info")
    primeInfoAdapter.toJson(writer, value_.primeInfo)
    writer.name("by_parts_info")
    monthlyPaymentInfoAdapter.toJson(writer, value_.creditInfo)
    writer.name("delivered_cost")
    priceAdapter.toJson(writer, value_.deliveredCost)
    writer.name("delivered_price")
    priceAdapter.toJson(writer, value_.deliveredPrice)
    writer.name("undelivered_cost")
    priceAdapter.toJson(writer, value_.undeliveredCost)
    writer.name("undelivered_price")
    priceAdapter.toJson(writer, value_.undeliveredPrice)
    writer.name("delivered_discount")
    priceAdapter.toJson(writer, value_.deliveredDiscount)
    writer.name("undelivered_discount")
    priceAdapter.toJson(writer, value_.undeliveredDiscount)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(Offer)"
}
