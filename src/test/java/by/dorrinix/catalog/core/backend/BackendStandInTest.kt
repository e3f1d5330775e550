package by.dorrinix.catalog.core.backend

import android.net.Uri
import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.catalog.core.backend.api.CatalogApi
import by.dorrinix.catalog.core.backend.api.StreamsApi
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.entity.product.OrderField
import by.dorrinix.catalog.core.backend.entity.product.OrderRule
import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer
import by.dorrinix.catalog.start.AppScreens
import com.google.gson.JsonParser
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner

/**
 * Calls the backend stand-in (stubs/backend, started before the tests) through the app's own API
 * interfaces, as the application's Koin graph (catalogBackendModule) builds them, over the hosts
 * file and truststore of surefire's argLine.
 */
@RunWith(RobolectricTestRunner::class)
class BackendStandInTest : AppScreens() {

    /**
     * This is a getter, so each use reads the current global context rather than one captured when
     * the test instance is built.
     */
    private val koin get() = GlobalContext.get()

    @Test
    fun streamsComeFromTheDataFile() {
        val data = JsonParser.parseString(File("stubs/backend/data.json").readText()).asJsonObject
        // Only the data file's "planned" entries are expected, and they stay in file order.
        val planned = data["streams"].asJsonArray.map { it.asJsonObject }.filter { it["state"].asString == "planned" }

        val body = koin.get<StreamsApi>().getStreams("catalog").blockingFirst().body!!

        // List equality also checks order, so the API must keep the data file's order.
        assertEquals(planned.map { it["id"].asString }, body.plannedStreams!!.map { it.id })
        assertEquals(planned.map { it["title"].asString }, body.plannedStreams!!.map { it.name })
        assertEquals(data["stream_categories"].asJsonArray.map { it.asJsonObject["name"].asString }, body.categories!!.map { it.name })
    }

    @Test
    fun anUnknownProductGivesTheNotFoundErrorTheAppHandles() {
        // Widening the success type to Any lets onErrorReturn emit the transformed exception as a
        // value, so blockingFirst returns it instead of throwing.
        val result: Any = koin.get<CatalogApi>()
            .getProductDeprecated("no-such-product", BackendQueries.createProductFeatures())
            .map<Any> { it }
            .onErrorReturn { CatalogErrorTransformer().transformException(it) }
            .blockingFirst()

        assertTrue(result.toString(), result is NotFoundException)
    }

    @Test
    fun aFilterLinkIsReadAgainstTheCategorysFacets() {
        val catalog = koin.get<CatalogApi>()
        // The facets URL is built from the DOMAIN-qualified string in the graph, the same source
        // the app uses.
        val facets = catalog.getFacets(Uri.parse(BackendEndpoints.forCatalogApi(koin.get<String>(named("DOMAIN"))) + "/schemas/mobile/facets")).blockingFirst()

        // Only the lower price bound is given: the upper one stays open.
        val state = BackendUris.of(Uri.parse("https://catalog.example/search/mobile?order=price:asc&price%5Bfrom%5D=300&nfc=1&wireless=1"))
            .getFacetsState(facets)

        assertEquals(Order(OrderField.PRICE, OrderRule.ASCENDING), state.catalogOrder)
        // The link's price%5Bfrom%5D=300 is price[from]=300 once decoded, so the range's lower
        // bound is the string "300".
        assertEquals("300", state.getNumberRange("price")!!.first)
        assertNull(state.getNumberRange("price")!!.second)
        assertEquals(true, state.getBoolean("nfc"))
        assertNull("not a facet of the category", state.getBoolean("wireless"))
    }
}
