/*
 * Fetches a user's name by id over RxJava. The fixed X-API-VERSION: 2 header is added to every
 * call alongside the Authorization token.
 */
package by.dorrinix.catalog.api.backend.api

import by.dorrinix.catalog.core.api.user.UserName
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path

interface UserApi {

    @GET("/users/{user_id}")
    @Headers("X-API-VERSION: 2")
    fun getUserName(
        @Header("Authorization") accessToken: String,
        @Path("user_id") userId: String
    ): Observable<UserName>
}
