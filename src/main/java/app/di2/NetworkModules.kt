/*
 * Sets up the Koin dependency graph for HTTP networking: a domain string, an OkHttp client, a Gson
 * instance with custom type adapters, cookie storage and error transformers. The Gson instance is
 * built from a map of per-type converters, and Retrofit's converter factory wraps it. The OkHttp
 * client pulls in the cookie jar, the interceptor list and, optionally, the disk cache. Each
 * definition is resolved lazily by type or qualifier on first request.
 */
package app.di2

import android.content.Context
import android.net.Uri
import androidx.collection.ArrayMap
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.BackendHosts
import by.dorrinix.catalog.core.backend.converter.TelleNixBalanceConverter
import by.dorrinix.catalog.core.backend.converter.CredentialsConverter
import by.dorrinix.catalog.core.backend.converter.DateConverter
import by.dorrinix.catalog.core.backend.converter.FacetConverter
import by.dorrinix.catalog.core.backend.converter.NavigationElementConverter
import by.dorrinix.catalog.core.backend.converter.PhotoUploadConverter
import by.dorrinix.catalog.core.backend.converter.ProductConverter
import by.dorrinix.catalog.core.backend.converter.ProductFilterSchemasConverter
import by.dorrinix.catalog.core.backend.converter.ProductParameterContentConverter
import by.dorrinix.catalog.core.backend.converter.ProductPriceAmountConverter
import by.dorrinix.catalog.core.backend.converter.UriConverter
import by.dorrinix.catalog.core.backend.converter.WidgetConverter
import by.dorrinix.catalog.core.backend.cookie.OnlinerCookiePersistanceJar
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixBalanceInfo
import by.dorrinix.catalog.core.backend.entity.facet.Facet
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterContent
import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter
import by.dorrinix.catalog.core.backend.entity.upload.PhotoUpload
import by.dorrinix.catalog.core.backend.entity.user.Credentials
import by.dorrinix.catalog.core.backend.entity.widgets.Widget
import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

val networkModule = module {
    // The "DOMAIN" qualifier is how the UriConverter factory below looks this value up, so both
    // names must match.
    single<String>(named("DOMAIN")) {
        domain
    }

    // This is a single, so the debug flag is read only once, when the client is first requested;
    // changing it later has no effect until the process restarts.
    single<OkHttpClient> {
        OkHttpClient.Builder().also {
            // The response cache is installed only when the debug flag is set.
            if (get<Context>()
                    .getSharedPreferences("DEBUG", Context.MODE_PRIVATE)
                    .getBoolean("IS_RESPONSE_CACHE_AVAILABLE", false)
            ) {
                // This resolves the Cache single defined below, so the cache directory is created
                // only when the flag is on.
                it.cache(get())
            }
            // Only the read timeout is changed; the connect and write timeouts stay at the builder
            // defaults.
            it.readTimeout(60, TimeUnit.SECONDS)
            it.cookieJar(get())
            // These are application interceptors, added in list order, so they run in the order
            // the list holds them.
            get<ArrayList<Interceptor>>().forEach { httpInterceptor -> it.interceptors().add(httpInterceptor) }
        }.build()
    }

    single<Cache> {
        // 1000 * 1000L is 1,000,000, which is below the cap, so coerceAtMost leaves the cache at
        // 1,000,000 bytes.
        val cacheSize = (1000 * 1000L).coerceAtMost(9223372036854L);
        Cache(File(get<Context>().cacheDir, "http-cache"), cacheSize)
    }

    // Retrofit uses this factory to turn bodies into objects through the fully built Gson below.
    single<Converter.Factory> {
        GsonConverterFactory.create(get<Gson>())
    }

    single<Gson> {
        val builder = GsonBuilder()

        // Each key is a distinct class, so iteration order does not matter here. Gson rejects any
        // value that is not a serializer, deserializer, instance creator or TypeAdapter, and the
        // map is typed Any, so a wrong value fails only here.
        get<ArrayMap<Class<*>, Any>>()
                .forEach { (type, converter) ->  builder.registerTypeAdapter(type, converter) }

        // These converters take a Gson built from the adapters registered so far.
        builder.registerTypeAdapter(
            Product::class.java,
            ProductConverter(builder.create())
        )
        // This create() already includes the Product adapter registered above, so
        // TelleNixBalanceConverter can deserialize products through it; moving this above the
        // Product registration would drop that.
        builder.registerTypeAdapter(
            TelleNixBalanceInfo::class.java,
            TelleNixBalanceConverter(builder.create())
        )
        // The Widget adapter is registered last, so only the final Gson has it; the inner Gsons
        // given to the Product and balance converters do not.
        builder.registerTypeAdapter(
            Widget::class.java,
            WidgetConverter()
        )

        // This final create() returns a Gson with every adapter registered above.
        return@single builder.create()
    }

    // The factory builds a new UriConverter on each request, but the map below is a single, so it
    // resolves this only once.
    factory<UriConverter> {
        UriConverter(BackendHosts.of(get(named("DOMAIN"))))
    }

    single<ArrayMap<Class<*>, Any>> {
        ArrayMap<Class<*>, Any>().apply {
            put(Date::class.java, DateConverter())
            put(BaseSchemaFilter::class.java, ProductFilterSchemasConverter())
            put(Facet::class.java, FacetConverter())
            put(NavigationElement::class.java, NavigationElementConverter())
            put(PhotoUpload::class.java, PhotoUploadConverter())
            put(ProductParameterContent::class.java, ProductParameterContentConverter())
            put(Price::class.java, ProductPriceAmountConverter())
            // This is the only map entry that depends on the container, through the "DOMAIN"
            // string.
            put(Uri::class.java, get<UriConverter>())
            put(Credentials::class.java, CredentialsConverter())
        }
    }

    // Cookies persist across restarts in SharedPreferences for the application Context.
    single<CookiePersistor> {
        SharedPrefsCookiePersistor(get<Context>())
    }

    // SetCookieCache holds cookies in memory. The other two arguments are resolved by type from
    // this container.
    single<CookieJar> {
        OnlinerCookiePersistanceJar(
            SetCookieCache(),
            get(),
            get()
        )
    }

    // Wrapped in single, the instance from getInstance() is cached by the container after the
    // first resolution.
    single<HttpErrorTransformer> {
        AuthStoreFactory.getInstance()
    }

    single<CatalogErrorTransformer> {
        ErrorTransformerFactory.getInstance()
    }

    // This list is read once, when the OkHttpClient single is created.
    single<ArrayList<Interceptor>> {
        InterceptorListFactory.getInstance()
    }
}
