package by.dorrinix.catalog.core.backend.api

import by.dorrinix.catalog.core.backend.entity.geo.Streets
import by.dorrinix.catalog.core.backend.entity.geo.Town
import by.dorrinix.catalog.core.backend.entity.geo.Towns
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Towns and streets of the geo.api host. A null town name is dropped from the query, so the
 * whole list is paged.
 */
interface GeoApi {

    @GET("/towns")
    fun towns(@Query("name") name: String?,
              @Query("limit") limit: Int,
              @Query("page") page: Int): Observable<Towns>

    @GET("/towns/{id}")
    fun town(@Path("id") id: Int): Single<Town>

    @GET("/towns/{id}/streets")
    fun streets(@Path("id") townId: Int,
                @Query("name") name: String,
                @Query("limit") limit: Int,
                @Query("page") page: Int): Observable<Streets>
}
