/*
 * Gson model for a streams response body, holding planned and available Stream lists plus
 * products, streamers and categories; a null list counts the same as an empty one, so a body with
 * products, null plannedStreams and empty availableStreams is empty.
 */
package by.dorrinix.catalog.core.backend.entity.stream

import com.google.gson.annotations.SerializedName

data class StreamsBody(
    @field:SerializedName("plannedStreams") val plannedStreams: List<Stream>?,
    @field:SerializedName("availableStreams") val availableStreams: List<Stream>?,
    @field:SerializedName("products") val products: List<StreamProduct>?,
    @field:SerializedName("streamers") val streamers: List<StreamOwner>?,
    @field:SerializedName("categories") val categories: List<StreamCategory>?
) {
    // Only planned and available streams count; products, streamers and categories are ignored.
    fun isEmpty(): Boolean = plannedStreams.isNullOrEmpty() && availableStreams.isNullOrEmpty()
}
