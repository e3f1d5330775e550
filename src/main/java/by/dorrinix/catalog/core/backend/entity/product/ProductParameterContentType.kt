/*
 * Kinds of parameter content, mapped by Gson from the JSON strings bool, link and string.
 */
package by.dorrinix.catalog.core.backend.entity.product

import com.google.gson.annotations.SerializedName

enum class ProductParameterContentType {

    @SerializedName("bool") FLAG,

    @SerializedName("link") NAVIGATION,

    @SerializedName("string") TEXT
}
