/*
 * Holds a parameter value that points to a navigation element and always reports the NAVIGATION
 * kind. Parcelling is left entirely to NavigationElement: writeToParcel writes the element's
 * fields directly, without a class name, and the creator rebuilds it through
 * NavigationElement.CREATOR.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import com.google.gson.annotations.SerializedName

data class ProductParameterNavigationContent(
    @field:SerializedName("link") val navigationElement: NavigationElement
) : ProductParameterContent {

    override val type: ProductParameterContentType
        get() = ProductParameterContentType.NAVIGATION

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nothing is written before the element's fields, so this reader and NavigationElement's
        // writer must stay in step.
        navigationElement.writeToParcel(out, flags)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<ProductParameterNavigationContent> =
            object : Parcelable.Creator<ProductParameterNavigationContent> {

                override fun createFromParcel(parcel: Parcel) =
                    ProductParameterNavigationContent(NavigationElement.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int) = arrayOfNulls<ProductParameterNavigationContent>(size)
            }
    }
}
