/*
 * Converts between a shop JSON object and Shop with Moshi. It follows the same pattern as the info
 * adapter but uses its own key set: eighteen keys, payment methods as a map, and two contact
 * blocks. Delegate adapters are looked up once in the constructor and reused in both directions.
 * fromJson matches names by their index in options and gathers values in locals before
 * constructing Shop. toJson writes all eighteen keys in options order. Several delegates serve
 * more than one key, so changing one delegate changes every field routed through it.
 */
package by.dorrinix.catalog.core.api.shop

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date

@Suppress("DEPRECATION")
internal class ShopJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Shop>() {
    /**
     * Index order drives the when in fromJson: "addresses" is 5 and fills places, "schema_phones"
     * is 6 and fills categoryPhones, and "contacts" is 17. The keys here and the branch numbers
     * must move together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "url", "title", "description", "logo", "addresses", "schema_phones", "order_processing",
        "order_processing_schedule", "customer", "registration_date", "payment_methods",
        "payment_confirmation_documents", "reviews", "success_rating", "is_new_shop", "warranty_contacts",
        "contacts",
    )

    /**
     * Boxed Long, so a missing id can stay null.
     */
    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * Also used for the logo key, which Shop holds as the Uri logoUrl.
     */
    private val urlAdapter: JsonAdapter<Uri> = moshi.adapter(Uri::class.java, emptySet(), "url")

    /**
     * This String adapter is shared: description is read and written through it as well.
     */
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val placesAdapter: JsonAdapter<List<ShopPlace>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ShopPlace::class.java), emptySet(), "places")

    /**
     * The declared List<ShopPhone>? type only widens what the field accepts; the lookup itself is
     * for List<ShopPhone>.
     */
    private val categoryPhonesAdapter: JsonAdapter<List<ShopPhone>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ShopPhone::class.java), emptySet(),
            "categoryPhones")

    private val orderProcessingAdapter: JsonAdapter<ShopOrderProcessing> =
        moshi.adapter(ShopOrderProcessing::class.java, emptySet(), "orderProcessing")

    /**
     * A single Workweek for order_processing_schedule; this key is a separate field from
     * order_processing, which uses ShopOrderProcessing.
     */
    private val orderProcessingScheduleAdapter: JsonAdapter<Workweek> =
        moshi.adapter(Workweek::class.java, emptySet(), "orderProcessingSchedule")

    private val registrationAdapter: JsonAdapter<ShopRegistration> =
        moshi.adapter(ShopRegistration::class.java, emptySet(), "registration")

    private val registrationDateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "registrationDate")

    /**
     * Here payment_methods is parsed as an object of string keys to string values, so
     * {"card":"Card"} becomes a one-entry Map<String, String>. ShopInfo reads the same key as a
     * list instead.
     */
    private val paymentsAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "payments")

    private val checksAdapter: JsonAdapter<List<ShopCheck>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ShopCheck::class.java), emptySet(), "checks")

    private val reviewsAdapter: JsonAdapter<ShopReviews> = moshi.adapter(ShopReviews::class.java, emptySet(), "reviews")

    private val successRatingAdapter: JsonAdapter<ShopSuccessRating> =
        moshi.adapter(ShopSuccessRating::class.java, emptySet(), "shopSuccessRating")

    /**
     * Boxed Boolean, so a missing flag stays null.
     */
    private val isNewShopAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNewShop")

    /**
     * Also used for the contacts key, so warranty_contacts and contacts share one ShopContacts
     * shape.
     */
    private val warrantyContactsAdapter: JsonAdapter<ShopContacts> =
        moshi.adapter(ShopContacts::class.java, emptySet(), "warrantyContacts")

    /**
     * Missing keys leave their fields null, repeated keys keep the last value, and unknown keys
     * are skipped. A Shop is built even if no key matched; {} yields a Shop whose fields are all
     * null.
     */
    override fun fromJson(reader: JsonReader): Shop? {
        var _id: Long? = null
        var _url: Uri? = null
        var _name: String? = null
        var _description: String? = null
        var _logoUrl: Uri? = null
        var _places: List<ShopPlace>? = null
        var _categoryPhones: List<ShopPhone>? = null
        var _orderProcessing: ShopOrderProcessing? = null
        var _orderProcessingSchedule: Workweek? = null
        var _registration: ShopRegistration? = null
        var _registrationDate: Date? = null
        var _payments: Map<String, String>? = null
        var _checks: List<ShopCheck>? = null
        var _reviews: ShopReviews? = null
        var _successRating: ShopSuccessRating? = null
        var _isNewShop: Boolean? = null
        var _warrantyContacts: ShopContacts? = null
        var _contacts: ShopContacts? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index in options, or -1 for an unknown key; for {"logo": "..."}
            // it returns 4, and the value is parsed as a Uri.
            when (reader.selectName(options)) {
                0 -> _id = idAdapter.fromJson(reader)
                1 -> _url = urlAdapter.fromJson(reader)
                2 -> _name = nameAdapter.fromJson(reader)
                3 -> _description = nameAdapter.fromJson(reader)
                4 -> _logoUrl = urlAdapter.fromJson(reader)
                5 -> _places = placesAdapter.fromJson(reader)
                6 -> _categoryPhones = categoryPhonesAdapter.fromJson(reader)
                7 -> _orderProcessing = orderProcessingAdapter.fromJson(reader)
                8 -> _orderProcessingSchedule = orderProcessingScheduleAdapter.fromJson(reader)
                9 -> _registration = registrationAdapter.fromJson(reader)
                10 -> _registrationDate = registrationDateAdapter.fromJson(reader)
                11 -> _payments = paymentsAdapter.fromJson(reader)
                12 -> _checks = checksAdapter.fromJson(reader)
                13 -> _reviews = reviewsAdapter.fromJson(reader)
                14 -> _successRating = successRatingAdapter.fromJson(reader)
                15 -> _isNewShop = isNewShopAdapter.fromJson(reader)
                16 -> _warrantyContacts = warrantyContactsAdapter.fromJson(reader)
                17 -> _contacts = warrantyContactsAdapter.fromJson(reader)
                -1 -> {
                    // An unknown name is not consumed by selectName, so skipName has to run before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closes the object so the caller's reader continues after it.
        reader.endObject()
        // The JSON title lands in name and logo lands in logoUrl. The two contact keys fill
        // separate properties.
        return Shop(
            id = _id, url = _url, name = _name, description = _description, logoUrl = _logoUrl,
            places = _places,
            categoryPhones = _categoryPhones, orderProcessing = _orderProcessing,
            orderProcessingSchedule = _orderProcessingSchedule, registration = _registration,
            registrationDate = _registrationDate, payments = _payments, checks = _checks, reviews = _reviews,
            shopSuccessRating = _successRating, isNewShop = _isNewShop, warrantyContacts = _warrantyContacts,
            contacts = _contacts,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Shop?,
    ) {
        // A null value is rejected; nullable writes must go through the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names and values alternate in the options order, which JsonWriter requires to pair each
        // name with its value.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        writer.name("title")
        nameAdapter.toJson(writer, value_.name)
        writer.name("description")
        nameAdapter.toJson(writer, value_.description)
        writer.name("logo")
        urlAdapter.toJson(writer, value_.logoUrl)
        writer.name("addresses")
        placesAdapter.toJson(writer, value_.places)
        writer.name("schema_phones")
        categoryPhonesAdapter.toJson(writer, value_.categoryPhones)
        writer.name("order_processing")
        orderProcessingAdapter.toJson(writer, value_.orderProcessing)
        writer.name("order_processing_schedule")
        orderProcessingScheduleAdapter.toJson(writer, value_.orderProcessingSchedule)
        writer.name("customer")
        registrationAdapter.toJson(writer, value_.registration)
        writer.name("registration_date")
        registrationDateAdapter.toJson(writer, value_.registrationDate)
        writer.name("payment_methods")
        paymentsAdapter.toJson(writer, value_.payments)
        writer.name("payment_confirmation_documents")
        checksAdapter.toJson(writer, value_.checks)
        writer.name("reviews")
        reviewsAdapter.toJson(writer, value_.reviews)
        writer.name("success_rating")
        successRatingAdapter.toJson(writer, value_.shopSuccessRating)
        writer.name("is_new_shop")
        isNewShopAdapter.toJson(writer, value_.isNewShop)
        writer.name("warranty_contacts")
        warrantyContactsAdapter.toJson(writer, value_.warrantyContacts)
        writer.name("contacts")
        warrantyContactsAdapter.toJson(writer, value_.contacts)
        writer.endObject()
    }

    override fun toString(): String {
        // 26 is 21 for the prefix, 4 for "Shop" and 1 for the closing parenthesis.
        return buildString(26) {
            append("GeneratedJsonAdapter(").append("Shop").append(')')
        }
    }
}
