/*
 * Uploads a photo as a multipart POST and reads photo records back from a given URL.
 */
package by.dorrinix.catalog.api.backend.api

import by.dorrinix.catalog.core.backend.entity.upload.PhotoUpload
import okhttp3.MultipartBody
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface UploadApi {

    /**
     * Each part carries its own name and headers, so callers must build the token, metadata and
     * photo parts before calling.
     */
    @Multipart
    @POST("/upload")
    fun uploadPhoto(
        @Part token: MultipartBody.Part,
        @Part photoMetadata: MultipartBody.Part,
        @Part photo: MultipartBody.Part
    ): Observable<PhotoUpload>

    @GET
    fun getPhoto(@Url photoUrl: String?): Observable<PhotoUpload>
}
