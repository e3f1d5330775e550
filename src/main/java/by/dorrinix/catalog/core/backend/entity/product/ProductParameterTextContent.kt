/*
 * Holds a product parameter whose content is plain text, read by Gson from the JSON "value" key
 * and always typed as TEXT.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductParameterTextContent(
        @SerializedName("value") val text: String
) : Parcelable, ProductParameterContent {

    override val type: ProductParameterContentType
        get() = ProductParameterContentType.TEXT

}
