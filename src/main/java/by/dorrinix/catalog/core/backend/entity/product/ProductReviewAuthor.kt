/*
 * Holds a reviewer's name and avatar, parsed by Gson and Parcelable along with its nested avatar.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.net.Uri
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductReviewAuthor(
        @SerializedName("name") val name: String,
        @SerializedName("avatar") val avatar: ProductReviewAuthorAvatar
) : Parcelable {
    /**
     * Shortcut to the avatar's large image Uri.
     */
    val avatarUrl: Uri
        get() = avatar.url
}
