/*
 * Reads an upload result into PhotoUpload. The errors, status and url fields are taken directly.
 * The images field is deserialized only when it is a JSON object; any other shape leaves images
 * null instead of failing.
 */
package by.dorrinix.catalog.core.backend.converter

import by.dorrinix.catalog.core.backend.entity.upload.PhotoUpload
import by.dorrinix.catalog.core.backend.entity.upload.PhotoUploadImages
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class PhotoUploadConverter : JsonDeserializer<PhotoUpload> {
    private fun getPhotoUploadImages(
        context: JsonDeserializationContext,
        photoUploadJson: JsonObject
    ): PhotoUploadImages? {
        val imagesJson = photoUploadJson["images"]
        // The images key must be present, because isJsonObject is called on the element that get
        // returns.
        return if (imagesJson.isJsonObject) {
            context.deserialize(imagesJson, PhotoUploadImages::class.java)
        } else {
            null
        }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PhotoUpload {
        val jsonObject = json.asJsonObject
        // Errors are read with the raw List class, so Gson's default collection handling builds
        // the list.
        val errors = context.deserialize<List<String>>(jsonObject["errors"], List::class.java)
        val images: PhotoUploadImages? = getPhotoUploadImages(context, jsonObject)
        // status and url are required, since asString is called on whatever get returns.
        val status = jsonObject["status"].asString
        val url = jsonObject["url"].asString
        return PhotoUpload(
            errors = errors,
            images = images,
            status = status,
            url = url
        )
    }
}
