/*
 * Suspend versions of the two CatalogApi getProduct overloads, one taking a full URL and one
 * taking a product id; each returns the parsed Product or throws HttpException on an error status,
 * and a null token omits the Authorization header.
 */
package by.dorrinix.catalog.core.backend.api

import android.net.Uri

import by.dorrinix.catalog.core.backend.entity.product.Product

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

 interface CatalogApiCoroutines {
     @GET
     suspend fun getProduct(@Header("Authorization") accessToken: String?,
                                @Url url: Uri,
                            @Query("include") features: String): Product

    @GET("/products/{id}")
    suspend fun getProduct(@Header("Authorization") accessToken: String?,
                   @Path("id") id: String,
                   @Query("include") features: String): Product
}
