/*
 * Models one product parameter whose values are a list of typed contents. Parcelling writes the
 * id, name and description, then a count and each content with its own class name, and the creator
 * reads them back in that order. The create helper wraps one content into a one-item list.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductParameter(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("description") val description: String?,
    @field:SerializedName("value") val value: List<ProductParameterContent> = emptyList()
) : Parcelable {

    /**
     * Each access returns a fresh ArrayList copy of value, so callers can change it without
     * touching this parameter.
     */
    val contents: List<ProductParameterContent>
        get() = value.toCollection(ArrayList())

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(description)
        // The count comes before the contents so the reader knows how many follow. A count of 0
        // gives the empty range 1..0 and so an empty list.
        out.writeInt(value.size)
        value.forEach { out.writeParcelable(it, flags) }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<ProductParameter> = object : Parcelable.Creator<ProductParameter> {

            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = ProductParameter(
                id = parcel.readString()!!,
                name = parcel.readString(),
                description = parcel.readString(),
                value = (1..parcel.readInt()).map { parcel.readParcelable<ProductParameterContent>(ProductParameter::class.java.classLoader) }
                    as List<ProductParameterContent>
            )

            override fun newArray(size: Int) = arrayOfNulls<ProductParameter>(size)
        }

        fun create(id: String, name: String?, description: String?, productParameterContent: ProductParameterContent) =
            ProductParameter(id, name, description, listOf(productParameterContent))
    }
}
