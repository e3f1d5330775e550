/*
 * Converts between offer JSON and EvlaDor, the type that SelviVexResponse lists. fromJson matches
 * each of the 23 snake_case keys by its index in the options list, in any order. It passes every
 * value straight to EvlaDor's primary constructor, so no default mask or reflection is needed.
 * toJson writes all 23 keys back in the options order. Several keys share one adapter per value
 * type: two Long values, four dates, two strings and two StatusReason values.
 */
package by.dorrinix.catalog.core.api.second

import by.dorrinix.catalog.core.api.product.Product
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2
import status.OfferStatus
import util.AdapterNameUtil
import pricing.Price
import java.util.Date

/**
 * Maps offer JSON to EvlaDor. No key is required, so any key missing from the input stays null
 * in the result.
 */
class EvlaDorJsonAdapter(adapter: Moshi) : JsonAdapter<EvlaDor>() {
    /**
     * selectName returns a name's position in this list, so indexes 0 to 22 in fromJson depend on
     * this exact order. A new key must be appended here and given a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user", "product", "status", "location", "condition",
        "price", "last_up_at", "pay_on_delivery", "next_up_seconds_left", "belpost_ems_delivery",
        "contact", "photos", "description", "rejection_reason", "correction_reason", "closed_by",
        "permissions", "updated_at", "created_at", "closed_at", "view_counters", "html_url")

    /**
     * Shared by id and next_up_seconds_left, both of which are nullable Long values.
     */
    private val idAdapter: JsonAdapter<Long?> = adapter.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val userAdapter: JsonAdapter<User?> = adapter.adapter(User::class.java, emptySet(), "user")

    private val productAdapter: JsonAdapter<Product?> = adapter.adapter(Product::class.java, emptySet(), "product")

    private val statusAdapter: JsonAdapter<OfferStatus?> = adapter.adapter(OfferStatus::class.java, emptySet(), "status")

    private val locationAdapter: JsonAdapter<Location?> = adapter.adapter(Location::class.java, emptySet(), "location")

    /**
     * Boxed Integer, so the adapter's type matches the nullable Int property.
     */
    private val conditionAdapter: JsonAdapter<Int?> = adapter.adapter(Int::class.javaObjectType, emptySet(), "condition")

    private val priceAdapter: JsonAdapter<Price?> = adapter.adapter(Price::class.java, emptySet(), "price")

    /**
     * Shared by last_up_at, updated_at, created_at and closed_at. Moshi has no built-in
     * java.util.Date adapter, so the Moshi passed in must provide one, or this lookup fails while
     * the adapter is constructed.
     */
    private val lastUpAtAdapter: JsonAdapter<Date?> = adapter.adapter(Date::class.java, emptySet(), "lastUpAt")

    private val payOnDeliveryAdapter: JsonAdapter<Boolean?> = adapter.adapter(Boolean::class.javaObjectType, emptySet(), "payOnDelivery")

    private val belpostDeliveryAdapter: JsonAdapter<BelpostDelivery?> = adapter.adapter(BelpostDelivery::class.java, emptySet(), "belpostDelivery")

    private val contactAdapter: JsonAdapter<Contact?> = adapter.adapter(Contact::class.java, emptySet(), "contact")

    private val photosAdapter: JsonAdapter<List<Photo>?> = adapter.adapter(
        b_2.l1(MutableList::class.java, Photo::class.java), emptySet(), "photos"
    )

    /**
     * Shared by description and html_url, both of which are nullable strings.
     */
    private val descriptionAdapter: JsonAdapter<String?> = adapter.adapter(String::class.java, emptySet(), "description")

    /**
     * Shared by rejection_reason and correction_reason, since both decode as StatusReason.
     */
    private val rejectionReasonAdapter: JsonAdapter<StatusReason?> = adapter.adapter(StatusReason::class.java, emptySet(), "rejectionReason")

    private val closedByAdapter: JsonAdapter<ClosedBy?> = adapter.adapter(ClosedBy::class.java, emptySet(), "closedBy")

    private val permissionsAdapter: JsonAdapter<Permissions?> = adapter.adapter(Permissions::class.java, emptySet(), "permissions")

    private val viewCountersAdapter: JsonAdapter<ViewCounters?> = adapter.adapter(ViewCounters::class.java, emptySet(), "viewCounters")

    override fun fromJson(jsonInput: JsonReader): EvlaDor {
        jsonInput.beginObject()
        var id: Long? = null
        var user: User? = null
        var product: Product? = null
        var status: OfferStatus? = null
        var location: Location? = null
        var condition: Int? = null
        var price: Price? = null
        var lastUpAt: Date? = null
        var payOnDelivery: Boolean? = null
        var nextUpSecondsLeft: Long?  = null
        var belpostDelivery: BelpostDelivery? = null
        var contact: Contact? = null
        var photos: List<Photo>? = null
        var description: String? = null
        var rejectionReason: StatusReason? = null
        var correctionReason: StatusReason? = null
        var closedBy: ClosedBy? = null
        var permissions: Permissions? = null
        var updatedAt: Date? = null
        var createdAt: Date? = null
        var closedAt: Date? = null
        var viewCounters: ViewCounters? = null
        var htmlUrl: String? = null

        // Each local is replaced only when its key is read, so a repeated key keeps its last
        // value.
        while (jsonInput.hasNext()) {
            // For example, {"id":5,"next_up_seconds_left":30,"x":1} gives indexes 0 and 9, which
            // are both read by idAdapter. x gives -1 and is skipped, and the other 21 properties
            // stay null.
            when (jsonInput.selectName(options)) {
                0 -> id = idAdapter.fromJson(jsonInput)
                1 -> user = userAdapter.fromJson(jsonInput)
                2 -> product = productAdapter.fromJson(jsonInput)
                3 -> status = statusAdapter.fromJson(jsonInput)
                4 -> location = locationAdapter.fromJson(jsonInput)
                5 -> condition = conditionAdapter.fromJson(jsonInput)
                6 -> price = priceAdapter.fromJson(jsonInput)
                7 -> lastUpAt = lastUpAtAdapter.fromJson(jsonInput)
                8 -> payOnDelivery = payOnDeliveryAdapter.fromJson(jsonInput)
                9 -> nextUpSecondsLeft = idAdapter.fromJson(jsonInput)
                10 -> belpostDelivery = belpostDeliveryAdapter.fromJson(jsonInput)
                11 -> contact = contactAdapter.fromJson(jsonInput)
                12 -> photos = photosAdapter.fromJson(jsonInput)
                13 -> description = descriptionAdapter.fromJson(jsonInput)
                14 -> rejectionReason = rejectionReasonAdapter.fromJson(jsonInput)
                15 -> correctionReason = rejectionReasonAdapter.fromJson(jsonInput)
                16 -> closedBy = closedByAdapter.fromJson(jsonInput)
                17 -> permissions = permissionsAdapter.fromJson(jsonInput)
                18 -> updatedAt = lastUpAtAdapter.fromJson(jsonInput)
                19 -> createdAt = lastUpAtAdapter.fromJson(jsonInput)
                20 -> closedAt = lastUpAtAdapter.fromJson(jsonInput)
                21 -> viewCounters = viewCountersAdapter.fromJson(jsonInput)
                22 -> htmlUrl = descriptionAdapter.fromJson(jsonInput)
                -1 -> {
                    // The stray value must be consumed along with its name, otherwise the next
                    // hasNext and selectName would land on it.
                    jsonInput.skipName()
                    jsonInput.skipValue()
                }
            }
        }
        // Closing the object leaves the reader just past it, where an enclosing adapter such as a
        // list of offers continues.
        jsonInput.endObject()
        // Arguments are positional, so their order must match EvlaDor's constructor. Swapping two
        // values of the same type, such as two of the dates, would still compile.
        return EvlaDor(id, user, product, status, location, condition, price, lastUpAt, payOnDelivery ,
            nextUpSecondsLeft, belpostDelivery, contact, photos, description, rejectionReason, correctionReason,
            closedBy, permissions, updatedAt, createdAt, closedAt, viewCounters, htmlUrl)
    }

    override fun toJson(writer: JsonWriter, value: EvlaDor?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Keys are written in the options order, and each shared adapter writes the same keys it
        // reads.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("product")
        productAdapter.toJson(writer, value.product)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("location")
        locationAdapter.toJson(writer, value.location)
        writer.name("condition")
        conditionAdapter.toJson(writer, value.condition)
        writer.name("price")
        priceAdapter.toJson(writer, value.price)
        writer.name("last_up_at")
        lastUpAtAdapter.toJson(writer, value.lastUpAt)
        writer.name("pay_on_delivery")
        payOnDeliveryAdapter.toJson(writer, value.payOnDelivery)
        writer.name("next_up_seconds_left")
        // next_up_seconds_left is written through the id adapter, mirroring branch 9 in fromJson.
        idAdapter.toJson(writer, value.nextUpSecondsLeft)
        writer.name("belpost_ems_delivery")
        belpostDeliveryAdapter.toJson(writer, value.belpostDelivery)
        writer.name("contact")
        contactAdapter.toJson(writer, value.contact)
        writer.name("photos")
        photosAdapter.toJson(writer, value.photos)
        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)
        writer.name("rejection_reason")
        rejectionReasonAdapter.toJson(writer, value.rejectionReason)
        writer.name("correction_reason")
        rejectionReasonAdapter.toJson(writer, value.correctionReason)
        writer.name("closed_by")
        closedByAdapter.toJson(writer, value.closedBy)
        writer.name("permissions")
        permissionsAdapter.toJson(writer, value.permissions)
        writer.name("updated_at")
        lastUpAtAdapter.toJson(writer, value.updatedAt)
        writer.name("created_at")
        lastUpAtAdapter.toJson(writer, value.createdAt)
        writer.name("closed_at")
        lastUpAtAdapter.toJson(writer, value.closedAt)
        writer.name("view_counters")
        viewCountersAdapter.toJson(writer, value.viewCounters)
        writer.name("html_url")
        // html_url is written through the description adapter, mirroring branch 22 in fromJson.
        descriptionAdapter.toJson(writer, value.htmlUrl)
        writer.endObject()
    }

    override fun toString(): String =
        AdapterNameUtil.toSizedString(33, "GeneratedJsonAdapter(EvlaDor)", "toString(...)")
}
