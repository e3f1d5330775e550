package by.dorrinix.catalog.core.backend.entity.cart

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so the type can be passed in a Bundle with CartPositionParameters.
 */
@Parcelize
enum class CartPositionType : Parcelable {

    /**
     * Wire value for this constant is regular.
     */
    @JsonField("regular")
    REGULAR,

    /**
     * Wire value for this constant is prime.
     */
    @JsonField("prime")
    PRIME
}
