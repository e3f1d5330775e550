/*
 * Converts between the JSON object for a shop's info and ShopInfo, reading with Moshi and writing
 * back under the same snake_case keys. The constructor looks up one delegate adapter per field
 * type from the Moshi instance, and fromJson and toJson reuse those delegates on every call.
 * fromJson walks the object key by key, matches each name against a fixed options table by index,
 * and collects values in local nullables before building ShopInfo. toJson writes the nineteen keys
 * in the same order as the table. The adapter keeps no per-call state of its own; all parse state
 * lives in fromJson's locals.
 */
package by.dorrinix.catalog.core.api.shop

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import by.dorrinix.catalog.core.backend.entity.shop.ShopStatus
import java.util.Date

@Suppress("DEPRECATION")
internal class ShopInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShopInfo>() {
    /**
     * The position of each key here is the index selectName returns, so the when branches in
     * fromJson depend on this order: "title" is 3, "customer" is 7 and "privacy_policy" is 18.
     * Inserting a key in the middle shifts every later index, and the branches must be renumbered
     * to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "url", "html_url", "title", "status", "logo", "order_processing", "customer",
        "registration_date", "payment_methods", "payment_confirmation_documents", "reviews",
        "success_rating", "is_new_shop", "service_contacts", "pages", "background_color",
        "font_color", "privacy_policy",
    )

    /**
     * Long::class.javaObjectType asks Moshi for java.lang.Long rather than primitive long, so the
     * field type can hold null. The trailing string is the name Moshi attaches to this lookup; it
     * is not the JSON key.
     */
    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * Also used for the privacy_policy key, which is likewise held as a Uri.
     */
    private val urlAdapter: JsonAdapter<Uri> = moshi.adapter(Uri::class.java, emptySet(), "url")

    /**
     * This String adapter is shared: title, background_color and font_color are also read and
     * written through it, because all four are plain strings.
     */
    private val htmlUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "htmlUrl")

    private val statusAdapter: JsonAdapter<ShopStatus> = moshi.adapter(ShopStatus::class.java, emptySet(), "status")

    private val logoAdapter: JsonAdapter<ShopLogo> = moshi.adapter(ShopLogo::class.java, emptySet(), "logo")

    private val orderProcessingAdapter: JsonAdapter<ShopInfoOrderProcessing> =
        moshi.adapter(ShopInfoOrderProcessing::class.java, emptySet(), "orderProcessing")

    /**
     * Bound to the JSON key "customer", even though its lookup label says registration.
     */
    private val registrationAdapter: JsonAdapter<ShopRegistration> =
        moshi.adapter(ShopRegistration::class.java, emptySet(), "registration")

    private val registrationDateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "registrationDate")

    /**
     * Types.newParameterizedType builds the runtime type List<ShopPaymentMethod>, so Moshi can
     * pick an adapter for the elements; a bare List class would carry no element type.
     */
    private val paymentsAdapter: JsonAdapter<List<ShopPaymentMethod>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ShopPaymentMethod::class.java), emptySet(),
            "payments")

    private val checksAdapter: JsonAdapter<List<ShopCheck>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ShopCheck::class.java), emptySet(), "checks")

    private val reviewsAdapter: JsonAdapter<ShopReviews> = moshi.adapter(ShopReviews::class.java, emptySet(), "reviews")

    private val successRatingAdapter: JsonAdapter<ShopSuccessRating> =
        moshi.adapter(ShopSuccessRating::class.java, emptySet(), "shopSuccessRating")

    /**
     * Boxed Boolean, for the same reason as the Long id: the value can be absent.
     */
    private val isNewShopAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNewShop")

    private val serviceContactsAdapter: JsonAdapter<ShopContacts> =
        moshi.adapter(ShopContacts::class.java, emptySet(), "serviceContacts")

    private val pagesAdapter: JsonAdapter<ShopPages> = moshi.adapter(ShopPages::class.java, emptySet(), "pages")

    /**
     * A field whose key is missing stays null, a repeated key keeps its last value because each
     * branch simply reassigns, and keys not in options are skipped. The reader must be positioned
     * at the start of an object, or beginObject fails.
     */
    override fun fromJson(reader: JsonReader): ShopInfo {
        var _id: Long? = null
        var _url: Uri? = null
        var _htmlUrl: String? = null
        var _title: String? = null
        var _status: ShopStatus? = null
        var _logo: ShopLogo? = null
        var _orderProcessing: ShopInfoOrderProcessing? = null
        var _registration: ShopRegistration? = null
        var _registrationDate: Date? = null
        var _payments: List<ShopPaymentMethod>? = null
        var _checks: List<ShopCheck>? = null
        var _reviews: ShopReviews? = null
        var _successRating: ShopSuccessRating? = null
        var _isNewShop: Boolean? = null
        var _serviceContacts: ShopContacts? = null
        var _pages: ShopPages? = null
        var _backgroundColor: String? = null
        var _fontColor: String? = null
        var _privacyPolicy: Uri? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched key's index in options, or -1 for an unknown key; for
            // example, {"title":"A","x":1} takes branch 3 and then branch -1.
            when (reader.selectName(options)) {
                0 -> _id = idAdapter.fromJson(reader)
                1 -> _url = urlAdapter.fromJson(reader)
                2 -> _htmlUrl = htmlUrlAdapter.fromJson(reader)
                3 -> _title = htmlUrlAdapter.fromJson(reader)
                4 -> _status = statusAdapter.fromJson(reader)
                5 -> _logo = logoAdapter.fromJson(reader)
                6 -> _orderProcessing = orderProcessingAdapter.fromJson(reader)
                7 -> _registration = registrationAdapter.fromJson(reader)
                8 -> _registrationDate = registrationDateAdapter.fromJson(reader)
                9 -> _payments = paymentsAdapter.fromJson(reader)
                10 -> _checks = checksAdapter.fromJson(reader)
                11 -> _reviews = reviewsAdapter.fromJson(reader)
                12 -> _successRating = successRatingAdapter.fromJson(reader)
                13 -> _isNewShop = isNewShopAdapter.fromJson(reader)
                14 -> _serviceContacts = serviceContactsAdapter.fromJson(reader)
                15 -> _pages = pagesAdapter.fromJson(reader)
                16 -> _backgroundColor = htmlUrlAdapter.fromJson(reader)
                17 -> _fontColor = htmlUrlAdapter.fromJson(reader)
                18 -> _privacyPolicy = urlAdapter.fromJson(reader)
                -1 -> {
                    // On -1 the name has not been consumed yet, so skipName must come before
                    // skipValue discards the value; this keeps the reader aligned for the next
                    // hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closes the object opened above; without this call, the caller's reader would be left
        // inside this object.
        reader.endObject()
        // The JSON title becomes the name property, and any argument here may be null.
        return ShopInfo(id = _id, url = _url, htmlUrl = _htmlUrl, name = _title, status = _status,
            logo = _logo,
            orderProcessing = _orderProcessing, registration = _registration,
            registrationDate = _registrationDate, payments = _payments,
            checks = _checks, reviews = _reviews, shopSuccessRating = _successRating,
            isNewShop = _isNewShop, serviceContacts = _serviceContacts,
            pages = _pages, backgroundColor = _backgroundColor, fontColor = _fontColor,
            privacyPolicy = _privacyPolicy)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ShopInfo?,
    ) {
        // A null value is rejected outright; callers that need to write null must use the
        // nullSafe() wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and each name is followed immediately by
        // its value, as JsonWriter requires.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        writer.name("html_url")
        htmlUrlAdapter.toJson(writer, value_.htmlUrl)
        writer.name("title")
        htmlUrlAdapter.toJson(writer, value_.name)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("logo")
        logoAdapter.toJson(writer, value_.logo)
        writer.name("order_processing")
        orderProcessingAdapter.toJson(writer, value_.orderProcessing)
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
        writer.name("service_contacts")
        serviceContactsAdapter.toJson(writer, value_.serviceContacts)
        writer.name("pages")
        pagesAdapter.toJson(writer, value_.pages)
        writer.name("background_color")
        htmlUrlAdapter.toJson(writer, value_.backgroundColor)
        writer.name("font_color")
        htmlUrlAdapter.toJson(writer, value_.fontColor)
        writer.name("privacy_policy")
        urlAdapter.toJson(writer, value_.privacyPolicy)
        writer.endObject()
    }

    override fun toString(): String {
        // 30 is the exact length of "GeneratedJsonAdapter(ShopInfo)": 21 for the prefix, 8 for the
        // class name and 1 for the closing parenthesis.
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("ShopInfo").append(')')
        }
    }
}
