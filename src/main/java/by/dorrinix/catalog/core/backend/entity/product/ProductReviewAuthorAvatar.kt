/*
 * Wraps a reviewer's avatar as a Parcelable Uri read from the JSON "large" key.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.net.Uri
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductReviewAuthorAvatar(
        @SerializedName("large") val url: Uri
) : Parcelable
