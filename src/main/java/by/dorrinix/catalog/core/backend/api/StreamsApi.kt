/*
 * Single Retrofit call that lists streams for the application id given as clientId, emitting one
 * StreamsContainer.
 */
package by.dorrinix.catalog.core.backend.api

import by.dorrinix.catalog.core.backend.entity.stream.StreamsContainer
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface StreamsApi {
    @GET("/v3/streams")
    fun getStreams(@Query("applicationId") clientId: String): Observable<StreamsContainer>
}
