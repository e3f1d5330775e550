package by.dorrinix.catalog.core.backend.entity.stream

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Banner and avatar use Image, not StreamImage, and every profile field may be null.
 */
data class StreamOwnerProfile(
    @field:JsonField("nickname") val nickname: String?,
    @field:JsonField("firstname") val firstname: String?,
    @field:JsonField("lastname") val lastname: String?,
    @field:JsonField("about") val about: String?,
    @field:JsonField("banner") val banner: Image?,
    @field:JsonField("avatar") val avatar: Image?
)
