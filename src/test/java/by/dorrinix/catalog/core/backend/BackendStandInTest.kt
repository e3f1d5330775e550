package by.dorrinix.catalog.core.backend

import android.app.Application
import android.net.Uri
import by.dorrinix.authentication.core.backend.interceptor.ClientHeadersInterceptor
import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.catalog.core.backend.api.CatalogApi
import by.dorrinix.catalog.core.backend.api.StreamsApi
import by.dorrinix.catalog.core.backend.converter.DateConverter
import by.dorrinix.catalog.core.backend.converter.FacetConverter
import by.dorrinix.catalog.core.backend.converter.UriConverter
import by.dorrinix.catalog.core.backend.entity.facet.Facet
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.entity.product.OrderField
import by.dorrinix.catalog.core.backend.entity.product.OrderRule
import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer
import by.dorrinix.catalog.core.backend.interceptor.logger.HttpLoggerInterceptor
import by.dorrinix.catalog.util.LoggingSetup
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import java.io.File
import java.util.Date
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Calls the backend stand-in (stubs/backend, started before the tests) through the app's own API
 * interfaces, built as BackendModule.kt builds them, over the hosts file and truststore of surefire's argLine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendStandInTest {

    private val app = RuntimeEnvironment.getApplication()
    private val domain = BackendDomain.of(app).current()
    private val gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, DateConverter())
        .registerTypeAdapter(Facet::class.java, FacetConverter())
        .registerTypeAdapter(Uri::class.java, UriConverter(BackendHosts.of(domain)))
        .create()
    private val client = OkHttpClient.Builder()
        .addInterceptor(ClientHeadersInterceptor(app))
        .addInterceptor(HttpLoggerInterceptor(LoggingSetup.HttpLogger(gson)))
        .build()

    private fun <T> api(api: Class<T>, endpoint: String): T = Retrofit.Builder()
        .baseUrl(endpoint)
        .callFactory(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(api)

    @Test
    fun streamsComeFromTheDataFile() {
        val data = JsonParser.parseString(File("stubs/backend/data.json").readText()).asJsonObject
        val planned = data["streams"].asJsonArray.map { it.asJsonObject }.filter { it["state"].asString == "planned" }

        val body = api(StreamsApi::class.java, BackendEndpoints.forStreamsApi(BackendDomain.of(app).streams()))
            .getStreams("catalog").blockingFirst().body!!

        assertEquals(planned.map { it["id"].asString }, body.plannedStreams!!.map { it.id })
        assertEquals(planned.map { it["title"].asString }, body.plannedStreams!!.map { it.name })
        assertEquals(data["stream_categories"].asJsonArray.map { it.asJsonObject["name"].asString }, body.categories!!.map { it.name })
    }

    @Test
    fun anUnknownProductGivesTheNotFoundErrorTheAppHandles() {
        val result: Any = api(CatalogApi::class.java, BackendEndpoints.forCatalogApi(domain))
            .getProductDeprecated("no-such-product", BackendQueries.createProductFeatures())
            .map<Any> { it }
            .onErrorReturn { CatalogErrorTransformer().transformException(it) }
            .blockingFirst()

        assertTrue(result.toString(), result is NotFoundException)
    }

    @Test
    fun aFilterLinkIsReadAgainstTheCategorysFacets() {
        val catalog = api(CatalogApi::class.java, BackendEndpoints.forCatalogApi(domain))
        val facets = catalog.getFacets(Uri.parse(BackendEndpoints.forCatalogApi(domain) + "/schemas/mobile/facets")).blockingFirst()

        // Only the lower price bound is given: the upper one stays open.
        val state = BackendUris.of(Uri.parse("https://catalog.example/search/mobile?order=price:asc&price%5Bfrom%5D=300&nfc=1&wireless=1"))
            .getFacetsState(facets)

        assertEquals(Order(OrderField.PRICE, OrderRule.ASCENDING), state.catalogOrder)
        assertEquals("300", state.getNumberRange("price")!!.first)
        assertNull(state.getNumberRange("price")!!.second)
        assertEquals(true, state.getBoolean("nfc"))
        assertNull("not a facet of the category", state.getBoolean("wireless"))
    }
}
