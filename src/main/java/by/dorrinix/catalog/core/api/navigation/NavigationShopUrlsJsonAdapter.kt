/*
 * Maps NavigationShopUrls to and from a JSON object with five keys: a shop Uri under catalog.shop,
 * a Long id, a string map of product parameters, an order key string and an Int rating. Each key
 * has its own adapter, fetched from Moshi when this adapter is constructed, so a missing
 * registration fails at construction and not in the middle of a parse. fromJson gathers the values
 * into nullable locals and passes all five to the NavigationShopUrls constructor. toJson writes
 * the keys back in the same order.
 */
package by.dorrinix.catalog.core.api.navigation

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2

class NavigationShopUrlsJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationShopUrls>() {
    /**
     * The when in fromJson matches results 0 to 4 to these five names by position. The JSON name
     * catalog.shop fills the shopUrl property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("catalog.shop", "shopId", "productParams", "orderKey", "rating")

    private val shopUrlAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(), "shopUrl")

    /**
     * javaObjectType asks for the boxed java.lang.Long so that shopId can be null;
     * Long::class.java would give the primitive long.
     */
    private val shopIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "shopId")

    private val productParamsAdapter: JsonAdapter<Map<String?, String?>?> = moshi.adapter(b_2.l1(Map::class.java, String::class.java, String::class.java), emptySet(), "productParams")

    private val orderKeyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "orderKey")

    /**
     * The boxed Integer is used for the same reason, so that rating can hold null.
     */
    private val ratingAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "rating")

    override fun fromJson(reader: JsonReader): NavigationShopUrls {
        reader.f()
        var shopUrl: Uri? = null
        var shopId: Long? = null
        var productParams: Map<String?, String?>? = null
        var orderKey: String? = null
        var rating: Int? = null
        while (reader.w()) {
            when (reader.J0(options)) {
                -1 -> {
                    reader.L0()
                    reader.M0()
                }

                0 -> shopUrl = shopUrlAdapter.fromJson(reader)
                1 -> shopId = shopIdAdapter.fromJson(reader)
                2 -> productParams = productParamsAdapter.fromJson(reader)
                3 -> orderKey = orderKeyAdapter.fromJson(reader)
                4 -> rating = ratingAdapter.fromJson(reader)
            }
        }
        reader.p()
        return NavigationShopUrls(shopUrl, shopId, productParams, orderKey, rating)
    }

    override fun toJson(writer: JsonWriter, value_: NavigationShopUrls?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.x0("catalog.shop")
        this.shopUrlAdapter.toJson(writer, value_.shopUrl)
        writer.x0("shopId")
        this.shopIdAdapter.toJson(writer, value_.shopId)
        writer.x0("productParams")
        this.productParamsAdapter.toJson(writer, value_.productParams)
        writer.x0("orderKey")
        this.orderKeyAdapter.toJson(writer, value_.orderKey)
        writer.x0("rating")
        this.ratingAdapter.toJson(writer, value_.rating)
        writer.u()
    }

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(NavigationShopUrls)") }
}
