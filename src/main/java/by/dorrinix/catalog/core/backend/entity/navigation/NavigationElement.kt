/*
 * Represents one navigation entry: a name, its type and an optional link object whose concrete
 * class decides where the entry leads. Each typed getter casts that one object and returns null
 * when urls is null or not of its class. The Parcel form stores the type by its constant name and
 * the links together with their class.
 */
package by.dorrinix.catalog.core.backend.entity.navigation

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class NavigationElement(
    val name: String,
    val type: NavigationElementType,
    val urls: NavigationUrls?
) : Parcelable {

    val navigationEvlaDorUrls: NavigationEvlaDor?
        get() = urls as? NavigationEvlaDor

    val navigationSelviVexUrls: NavigationSelviVex?
        get() = urls as? NavigationSelviVex

    val navigationMainUrls: NavigationMainUrls?
        get() = urls as? NavigationMainUrls

    val categoryUrls: NavigationCategoryUrls?
        get() = urls as? NavigationCategoryUrls

    val subcategoryUrls: NavigationSubcategoryUrls?
        get() = urls as? NavigationSubcategoryUrls

    val navigationCartUrls: NavigationCartUrls?
        get() = urls as? NavigationCartUrls

    val navigationCompareUrl: NavigationCompareUrl?
        get() = urls as? NavigationCompareUrl

    val productUrls: NavigationProductUrls?
        get() = urls as? NavigationProductUrls

    /**
     * Null unless urls holds subcategory links; both search links are read from that object.
     */
    val searchSelviVexUrl: Uri?
        get() = subcategoryUrls?.selviVexUrl

    val searchProductsUrl: Uri?
        get() = subcategoryUrls?.productsUrl

    val shopCategoryUrls: NavigationShopCategoryUrls?
        get() = urls as? NavigationShopCategoryUrls

    val shopUrls: NavigationShopUrls?
        get() = urls as? NavigationShopUrls

    val shopReviewsUrls: NavigationShopReviewsUrls?
        get() = urls as? NavigationShopReviewsUrls

    val lanriliaUrl: NavigationLanriliaUrls?
        get() = urls as? NavigationLanriliaUrls

    val linkUrls: NavigationLinkUrls?
        get() = urls as? NavigationLinkUrls

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NavigationElement> {
            override fun newArray(size: Int): Array<NavigationElement?> = arrayOfNulls(size)
            override fun createFromParcel(source: Parcel): NavigationElement {
                return NavigationElement(
                    source.readString()!!,
                    NavigationElementType.valueOf(source.readString()!!),
                    source.readParcelable(NavigationElement::class.java.classLoader)
                )
            }
        }
    }

    override fun toString(): String {
        return "NavigationElement{name='$name', type=$type, urls=$urls}"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(type.name)
        // writeParcelable records the object's class, which readParcelable uses with this class's
        // loader to rebuild the right link type; a null urls is allowed.
        dest.writeParcelable(urls, flags)
    }
}
