/*
 * Fetches a page of widgets by id. The path has no leading slash, so Retrofit appends it to the
 * base URL's path, and a null version drops the query parameter.
 */
package by.dorrinix.catalog.api.backend.api

import by.dorrinix.catalog.core.api.widgets.PageWidgets
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CatalogApiNew {

    @GET("catalog.api/pages/{page_id}")
    suspend fun getPageOfWidgets(@Path("page_id") pageId: String, @Query("version") version: String?): PageWidgets

}
