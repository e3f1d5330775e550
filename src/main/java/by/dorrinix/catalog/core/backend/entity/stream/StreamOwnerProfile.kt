/*
 * Gson model for an owner's profile text and pictures; banner and avatar parse into Image objects,
 * and any key that is absent stays null.
 */
package by.dorrinix.catalog.core.backend.entity.stream

import com.google.gson.annotations.SerializedName

data class StreamOwnerProfile(
    @field:SerializedName("nickname") val nickname: String?,
    @field:SerializedName("firstname") val firstname: String?,
    @field:SerializedName("lastname") val lastname: String?,
    @field:SerializedName("about") val about: String?,
    @field:SerializedName("banner") val banner: Image?,
    @field:SerializedName("avatar") val avatar: Image?
)
