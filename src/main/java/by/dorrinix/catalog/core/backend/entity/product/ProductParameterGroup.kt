/*
 * Groups product parameters under an optional id, name and description. parametersNotEmpty drops
 * parameters that have no contents, and parcelling keeps a null parameter list distinct from an
 * empty one.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductParameterGroup(
    @field:SerializedName("id") val id: String?,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("description") val description: String?,
    @field:SerializedName("parameters") val parameters: List<ProductParameter>?
) : Parcelable {

    /**
     * A null list, or parameters that all lack contents, give an empty list. For example,
     * parameters with 2, 0 and 1 contents keep the first and the third.
     */
    val parametersNotEmpty: List<ProductParameter> get() = parameters?.filter { it.contents.isNotEmpty() } ?: emptyList()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(description)
        // A lone 0 means null, while an empty list writes 1 and then size 0.
        if (parameters == null) out.writeInt(0)
        else {
            // 1 marks a present list, followed by its size
            out.writeInt(1)
            out.writeInt(parameters.size)
            // Each parameter is written without a class name, so the reader must call
            // ProductParameter.CREATOR directly.
            parameters.forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<ProductParameterGroup> = object : Parcelable.Creator<ProductParameterGroup> {

            override fun createFromParcel(parcel: Parcel) = ProductParameterGroup(
                id = parcel.readString(),
                name = parcel.readString(),
                description = parcel.readString(),
                parameters = if (parcel.readInt() == 0) null
                             else (1..parcel.readInt()).map { ProductParameter.CREATOR.createFromParcel(parcel) }
            )

            override fun newArray(size: Int) = arrayOfNulls<ProductParameterGroup>(size)
        }
    }
}
