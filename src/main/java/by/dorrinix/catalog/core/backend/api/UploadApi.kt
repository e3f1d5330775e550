/*
 * Retrofit calls that upload a photo as a three-part multipart form and fetch photo data from an
 * arbitrary address. Each part is built by the caller, including the token part.
 */
package by.dorrinix.catalog.core.backend.api

import by.dorrinix.catalog.core.backend.entity.upload.PhotoUpload
import okhttp3.MultipartBody
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface UploadApi {
    @POST("/upload")
    @Multipart
    fun uploadPhoto(
        @Part token: MultipartBody.Part,
        @Part photoMetadata: MultipartBody.Part,
        @Part photo: MultipartBody.Part
    ): Observable<PhotoUpload>

    /**
     * photoUrl replaces the base URL entirely, and the reply is parsed as a PhotoUpload.
     */
    @GET
    fun getPhoto(
        @Url photoUrl: String
    ): Observable<PhotoUpload>
}
