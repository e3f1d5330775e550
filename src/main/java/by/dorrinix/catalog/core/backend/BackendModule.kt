/*
 * Wires the app's HTTP stack into Koin so every backend API interface is a singleton sharing one
 * OkHttpClient and one Gson-based converter. Koin singles are built lazily on first request, so
 * declaration order inside the module does not matter, only the dependency graph: each API needs
 * the client, the converter and a domain string. The client in turn needs the cookie jar, the
 * optional cache and the ordered interceptor list. The converter wraps a Gson assembled from the
 * class-to-adapter map plus a few adapters that need nested Gson instances.
 */
package by.dorrinix.catalog.core.backend

import by.dorrinix.authentication.AuthModule
import by.dorrinix.authentication.core.backend.ErrorTransformer
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.authentication.core.backend.interceptor.ClientHeadersInterceptor
import by.dorrinix.catalog.core.backend.api.CartApi
import by.dorrinix.catalog.core.backend.api.CartApiCoroutines
import by.dorrinix.catalog.core.backend.api.CatalogApi
import by.dorrinix.catalog.core.backend.api.CatalogApiCoroutines
import by.dorrinix.catalog.core.backend.api.DeliveryApi
import by.dorrinix.catalog.core.backend.api.GeoApi
import by.dorrinix.catalog.core.backend.api.NotificationsApi
import by.dorrinix.catalog.core.backend.api.PayGateApi
import by.dorrinix.catalog.core.backend.api.RecommendationsApi
import by.dorrinix.catalog.core.backend.api.ReviewApi
import by.dorrinix.catalog.core.backend.api.SecondApi
import by.dorrinix.catalog.core.backend.api.ShopApi
import by.dorrinix.catalog.core.backend.api.ShopApiNew
import by.dorrinix.catalog.core.backend.api.StreamsApi
import by.dorrinix.catalog.core.backend.api.UploadApi
import by.dorrinix.catalog.core.backend.api.UserApi
import by.dorrinix.catalog.core.backend.converter.TelleNixBalanceConverter
import by.dorrinix.catalog.core.backend.converter.CredentialsConverter
import by.dorrinix.catalog.core.backend.converter.DateConverter
import by.dorrinix.catalog.core.backend.converter.FacetConverter
import by.dorrinix.catalog.core.backend.converter.NavigationElementConverter
import by.dorrinix.catalog.core.backend.converter.PhotoUploadConverter
import by.dorrinix.catalog.core.backend.converter.PlaceholderConverter
import by.dorrinix.catalog.core.backend.converter.ProductConverter
import by.dorrinix.catalog.core.backend.converter.ProductFilterSchemasConverter
import by.dorrinix.catalog.core.backend.converter.ProductParameterContentConverter
import by.dorrinix.catalog.core.backend.converter.ProductPriceAmountConverter
import by.dorrinix.catalog.core.backend.converter.UriConverter
import by.dorrinix.catalog.core.backend.converter.WidgetConverter
import by.dorrinix.catalog.core.backend.cookie.OnlinerCookiePersistanceJar
import by.dorrinix.catalog.core.backend.entity.cart.status_log.ActionLogPlaceholder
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
import by.dorrinix.catalog.core.backend.error.ErrorsHandlerTransformer
import by.dorrinix.catalog.core.backend.interceptor.UpdateAppInterceptor
import by.dorrinix.catalog.core.backend.interceptor.logger.HttpLoggerInterceptor
import by.dorrinix.catalog.util.LoggingSetup
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.GsonBuilder
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import android.content.Context
import android.net.Uri
import androidx.collection.ArrayMap
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit

val catalogBackendModule = module {
    // Cookies are held in memory by SetCookieCache and persisted through SharedPreferences, so a
    // session survives restarts. The named qualifier is what lets the client pick this jar up
    // below.
    single<CookieJar>(named("COOKIE")) {
        OnlinerCookiePersistanceJar(
            SetCookieCache(),
            SharedPrefsCookiePersistor(androidContext()),
            androidContext()
        )
    }

    // The two trailing get() calls resolve the shared OkHttpClient and Converter.Factory by type.
    // CartApi and CartApiCoroutines share the same base URL and differ only in the interface
    // Retrofit implements.
    single { provideApi<CartApi>(CartApi::class.java, BackendEndpoints.forCartApi(get(named("DOMAIN"))), get(), get()) }
    single { provideApi<CartApiCoroutines>(CartApiCoroutines::class.java, BackendEndpoints.forCartApi(get(named("DOMAIN"))), get(), get()) }
    single { provideApi<CatalogApi>(CatalogApi::class.java, BackendEndpoints.forCatalogApi(get(named("DOMAIN"))), get(), get()) }
    // StreamsApi is the only interface built on STREAM_DOMAIN; every other API uses DOMAIN.
    single { provideApi<StreamsApi>(StreamsApi::class.java, BackendEndpoints.forStreamsApi(get(named("STREAM_DOMAIN"))), get(), get()) }
    single { provideApi<CatalogApiCoroutines>(CatalogApiCoroutines::class.java, BackendEndpoints.forCatalogApi(get(named("DOMAIN"))), get(), get()) }
    single { provideApi<RecommendationsApi>(RecommendationsApi::class.java, BackendEndpoints.forRecommendationsApi(get(named("DOMAIN"))), get(), get()) }
    single { provideApi<ReviewApi>(ReviewApi::class.java, BackendEndpoints.forReviewApi(get(named("DOMAIN"))), get(), get()) }
    single { provideApi<ShopApi>(ShopApi::class.java, BackendEndpoints.forShopApi(get(named("DOMAIN"))), get(), get()) }
    single { provideApi<ShopApiNew>(ShopApiNew::class.java, BackendEndpoints.forShopNewApi(get(named("DOMAIN"))), get(), get()) }
    single { provideApi<UploadApi>(UploadApi::class.java, BackendEndpoints.forUploadApi(get(named("DOMAIN"))), get(), get()) }
    single { provideApi<SecondApi>(SecondApi::class.java, BackendEndpoints.forSecondApi(get(named("DOMAIN"))), get(), get()) }
    single { provideApi<UserApi>(UserApi::class.java, BackendEndpoints.forUserApi(get(named("DOMAIN"))), get(), get()) }
    single { provideApi<DeliveryApi>(DeliveryApi::class.java, BackendEndpoints.forDeliveryApi(get(named("DOMAIN"))), get(), get()) }
    single { provideApi<GeoApi>(GeoApi::class.java, BackendEndpoints.forGeoApi(get(named("DOMAIN"))), get(), get()) }
    single { provideApi<PayGateApi>(PayGateApi::class.java, BackendEndpoints.forPayGateApi(get(named("DOMAIN"))), get(), get()) }
    single { provideApi<NotificationsApi>(NotificationsApi::class.java, BackendEndpoints.forNotificationsApi(get(named("DOMAIN"))), get(), get()) }

    // Because this is a single, the domain is read once per Koin container. APIs already built
    // keep the base URL they were given even if the current domain changes later.
    single(named("DOMAIN")) { BackendDomain.of(androidContext()).current() }
    single(named("STREAM_DOMAIN")) { BackendDomain.of(androidContext()).streams() }
    single {
        OkHttpClient.Builder().apply {
            // The response cache is installed only when the debug flag is set
            if (androidContext().getSharedPreferences("DEBUG", Context.MODE_PRIVATE).getBoolean("IS_RESPONSE_CACHE_AVAILABLE", false)) {
                // The CACHE single is resolved only inside this branch, so without the flag the
                // cache object is never created. The flag is read once, when the client is first
                // built.
                cache(get(named("CACHE")))
            }
            // Only the read timeout is raised; connect and write timeouts stay at OkHttp's
            // defaults.
            readTimeout(60L, TimeUnit.SECONDS)
            cookieJar(get(named("COOKIE")))
            // addInterceptor registers application interceptors in list order. Requests pass
            // through them first to last, and responses return last to first.
            get<ArrayList<Interceptor>>(named("INTERCEPTORS")).forEach { httpInterceptor ->
                addInterceptor(httpInterceptor)
            }
        }.build()
    }

    // coerceAtMost leaves 1000000 unchanged because it is below the bound, so the disk cache in
    // the app's cacheDir/http-cache is capped at 1000000 bytes.
    single(named("CACHE")) { Cache(File(androidContext().cacheDir, "http-cache"), 1000000L.coerceAtMost(9223372036854L)) }
    // The list order is the chain order. For example, the logger sees request changes made by the
    // three interceptors before it but not those made by host selection, captcha or site rules
    // after it. Reordering entries changes both what is logged and which interceptor acts first.
    single(named("INTERCEPTORS")) {
        ArrayList<Interceptor>().apply {
            add(get(named("httpUpdateAppInterceptor")))
            add(get(named("httpAuthenticationInterceptor")))
            add(get(named("userAgentInterceptor")))
            add(get(named("httpLogInterceptor")))
            add(get(named("hostSelectionInterceptor")))
            add(get(named("captchaInterceptor")))
            add(get(named("siteRulesInterceptor")))
        }
    }
    single<Interceptor>(named("httpLogInterceptor")) { HttpLoggerInterceptor(LoggingSetup.HttpLogger(get())) }
    single<Interceptor>(named("userAgentInterceptor")) { ClientHeadersInterceptor(androidContext()) }
    // These three interceptors are produced by the shared AuthModule resolved from Koin. Each is
    // created once and held by its single.
    single<Interceptor>(named("httpAuthenticationInterceptor")) { get<AuthModule>().createAuthInterceptor() }
    // The two untyped get() calls resolve UpdateAppInterceptor's remaining constructor
    // dependencies by type from the Koin graph.
    single<Interceptor>(named("httpUpdateAppInterceptor")) { UpdateAppInterceptor(androidContext(), get(), get()) }
    single<Interceptor>(named("captchaInterceptor")) { get<AuthModule>().createTokenInterceptor() }
    single<Interceptor>(named("siteRulesInterceptor")) { get<AuthModule>().createRefreshInterceptor() }
    // Every API gets this one factory, so all responses are parsed by the Gson single below.
    single<Converter.Factory> { GsonConverterFactory.create(get()) }
    single {
        GsonBuilder().apply {
            // Map entries are registered before the adapters that call create(), which is why the
            // nested Gson instances can already parse dates, prices, URIs and the other mapped
            // types.
            get<ArrayMap<Class<*>, Any>>().forEach { (clazz, converter) ->
                registerTypeAdapter(clazz, converter)
            }

            // create() builds a Gson from the builder state at this point. The instance given to
            // ProductConverter reflects the map entries above but not its own entry. The one given
            // to TelleNixBalanceConverter also reflects the ProductConverter line, so moving these
            // lines changes what the nested instances can parse.
            registerTypeAdapter(Product::class.java, ProductConverter(create()))
            registerTypeAdapter(TelleNixBalanceInfo::class.java, TelleNixBalanceConverter(create()))
            // These two adapters come after both nested create() calls, so the Gson instances
            // inside ProductConverter and TelleNixBalanceConverter cannot parse Widget or
            // ActionLogPlaceholder.
            registerTypeAdapter(Widget::class.java, WidgetConverter())
            registerTypeAdapter(ActionLogPlaceholder::class.java, PlaceholderConverter())
        }.create()
    }
    single {
        // Keys are classes, so putting a second adapter for the same class replaces the first
        // rather than adding a rule.
        ArrayMap<Class<*>, Any>().apply {
            put(Date::class.java, DateConverter())
            put(Facet::class.java, FacetConverter())
            put(BaseSchemaFilter::class.java, ProductFilterSchemasConverter())
            put(NavigationElement::class.java, NavigationElementConverter())
            put(PhotoUpload::class.java, PhotoUploadConverter())
            put(ProductParameterContent::class.java, ProductParameterContentConverter())
            put(Price::class.java, ProductPriceAmountConverter())
            // UriConverter is given hosts derived from the same DOMAIN value the APIs use, so
            // parsed URIs follow the selected backend.
            put(Uri::class.java, UriConverter(BackendHosts.of(get<String>(named("DOMAIN")))))
            put(Credentials::class.java, CredentialsConverter())
        }
    }
    single {
        // The single get() resolves this transformer's one dependency by type from the Koin graph.
        ErrorsHandlerTransformer(get())
    }
    // This BackendHosts single is a separate object from the one built for UriConverter above,
    // though both derive from DOMAIN.
    single { BackendHosts.of(get(named("DOMAIN"))) }
    single { CatalogErrorTransformer() }
    single { HttpErrorTransformer() }
    // The auth twin's transformer, which the Dagger BackendModule provides too (LanriLiaInteractor).
    single { ErrorTransformer() }
}

/**
 * Builds a Retrofit instance per API rather than sharing one, because each has its own base URL.
 * Retrofit rejects a base URL whose path does not end in a slash, so each endpoint string must end
 * with one. Passing the client as callFactory makes every call go through its cookies, cache and
 * interceptors. The RxJava2 adapter lets interface methods return RxJava 2 types, and create
 * returns a proxy implementing the interface.
 */
private fun <T> provideApi(api: Class<T>, endpoint: String, httpRequester: OkHttpClient, jsonConverter: Converter.Factory): T =
    Retrofit.Builder()
        .baseUrl(endpoint)
        .callFactory(httpRequester)
        .addConverterFactory(jsonConverter)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(api)
