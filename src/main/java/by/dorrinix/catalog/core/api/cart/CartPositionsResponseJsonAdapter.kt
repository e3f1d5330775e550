/*
 * Reads and writes CartPositionsResponse as JSON through Moshi, delegating id, promocode and
 * groups to adapters resolved once at construction. fromJson records in a bit mask which of the
 * two defaulted properties were present. It then uses the plain constructor when both were found,
 * or otherwise a reflective default-filling constructor that is cached after first use. toJson
 * writes all three properties in options order.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.promocode.CartPromoCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartPositionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CartPositionsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "promocode", "groups")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val promocodeAdapter: JsonAdapter<CartPromoCode?> = moshi.adapter(CartPromoCode::class.java, emptySet(), "promocode")

    /**
     * The list type for groups is built by b_2.l1 from List and CartPositionsGroup before Moshi
     * looks up its adapter.
     */
    private val groupsAdapter: JsonAdapter<List<CartPositionsGroup>?> = moshi.adapter(
        b_2.l1(List::class.java, CartPositionsGroup::class.java), emptySet(), "groups"
    )

    /**
     * This field is Volatile, so a constructor stored by one thread is seen by others. Two first
     * calls at once may both look it up, each storing an equivalent constructor.
     */
    @Volatile
    private var constructorCache: Constructor<CartPositionsResponse>? = null

    override fun fromJson(reader: JsonReader): CartPositionsResponse {
        reader.f()

        // mask0 starts with all bits set. Reading id clears bit 0 and reading promocode clears bit
        // 1; groups has no default, so it has no bit.
        var mask0 = -1
        var id: String? = null
        var promocode: CartPromoCode? = null
        var groups: List<CartPositionsGroup>? = null

        while (reader.w()) {
            when (reader.J0(this.options)) {
                -1 -> {
                    reader.L0()
                    reader.M0()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    promocode = promocodeAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    groups = this.groupsAdapter.fromJson(reader)
                }
            }
        }
        reader.p()

        // -4 means both bits were cleared: -1 with bit 0 cleared gives -2, and -2 with bit 1
        // cleared gives -4. If only id was present, the mask stays -2 and the reflective path
        // runs.
        return if (mask0 == -4) {
            CartPositionsResponse(id, promocode, groups)
        } else {
            // Fields left unset fall back to their defaults via the synthetic constructor
            val constructor = constructorCache ?: CartPositionsResponse::class.java.getDeclaredConstructor(
                String::class.java, CartPromoCode::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorCache = it
            }
            // The mask tells Kotlin's default-arguments constructor which arguments to replace
            // with their defaults, a set bit meaning use the default. The trailing null fills the
            // marker parameter.
            constructor.newInstance(id, promocode, groups, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CartPositionsResponse?) {
        // A null response throws instead of being written; wrap this adapter with nullSafe to
        // allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        // All three properties are passed to their adapters even when null, in the same order as
        // options.
        writer.x0("id")
        stringAdapter.toJson(writer, value.id)

        writer.x0("promocode")
        promocodeAdapter.toJson(writer, value.promocode)

        writer.x0("groups")
        groupsAdapter.toJson(writer, value.groups)

        writer.u()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CartPositionsResponse)"
    }
}
