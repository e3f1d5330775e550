/*
 * Holds a product parameter whose content is a navigation element, taken from the JSON key "link"
 * through Moshi and passable between Android components as a Parcelable; the element may be null.
 */
package by.dorrinix.catalog.core.api.product

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterContent
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterContentType
import kotlinx.parcelize.Parcelize
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement

@JsonClass(generateAdapter = true)
@Parcelize
public data class ProductParameterNavigationContent(
    @Json(name = "link") public val navigationElement: NavigationElement?
) : ProductParameterContent, Parcelable {

    /**
     * Every instance reports NAVIGATION whatever navigationElement holds, including null.
     */
    public override val type: ProductParameterContentType
        get() = ProductParameterContentType.NAVIGATION
}
