package by.dorrinix.catalog.core.backend

import android.content.Context
import android.net.Uri
import androidx.collection.ArrayMap
import by.dorrinix.authentication.AuthModule
import by.dorrinix.authentication.core.backend.ErrorTransformer
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.authentication.core.backend.interceptor.ClientHeadersInterceptor
import by.dorrinix.catalog.core.actions.ActionsProvider
import by.dorrinix.catalog.core.backend.api.CartApi
import by.dorrinix.catalog.core.backend.api.CatalogApi
import by.dorrinix.catalog.core.backend.api.DeliveryApi
import by.dorrinix.catalog.core.backend.api.GeoApi
import by.dorrinix.catalog.core.backend.api.NotificationsApi
import by.dorrinix.catalog.core.backend.api.PayGateApi
import by.dorrinix.catalog.core.backend.api.ReviewApi
import by.dorrinix.catalog.core.backend.api.SecondApi
import by.dorrinix.catalog.core.backend.api.ShopApi
import by.dorrinix.catalog.core.backend.api.UploadApi
import by.dorrinix.catalog.core.backend.api.UserApi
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
import by.dorrinix.catalog.core.backend.converter.TelleNixBalanceConverter
import by.dorrinix.catalog.core.backend.converter.UriConverter
import by.dorrinix.catalog.core.backend.converter.WidgetConverter
import by.dorrinix.catalog.core.backend.cookie.OnlinerCookiePersistanceJar
import by.dorrinix.catalog.core.backend.entity.cart.status_log.ActionLogPlaceholder
import by.dorrinix.catalog.core.backend.entity.facet.Facet
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterContent
import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixBalanceInfo
import by.dorrinix.catalog.core.backend.entity.upload.PhotoUpload
import by.dorrinix.catalog.core.backend.entity.user.Credentials
import by.dorrinix.catalog.core.backend.entity.widgets.Widget
import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer
import by.dorrinix.catalog.core.backend.error.ErrorsHandlerTransformer
import by.dorrinix.catalog.core.backend.error.ErrorsTransformer
import by.dorrinix.catalog.core.backend.interceptor.UpdateAppInterceptor
import by.dorrinix.catalog.core.backend.interceptor.logger.HttpLoggerInterceptor
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.util.LoggingSetup
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Dagger module of the backend, which the BackendModule_Provide* factories call: the same
 * client, converters and APIs that catalogBackendModule declares for Koin, one method per binding.
 */
class BackendModule {

    fun provideDomain(context: Context): String = BackendDomain.of(context).current()

    fun provideHosts(domain: String): Map<String, String> = BackendHosts.of(domain)

    // The size is in bytes, about 1 MB, as in the Koin module.
    fun provideHttpCache(context: Context): Cache = Cache(File(context.cacheDir, "http-cache"), 1000000L)

    fun provideCookieJar(context: Context): CookieJar =
        OnlinerCookiePersistanceJar(SetCookieCache(), SharedPrefsCookiePersistor(context), context)

    fun provideJsonAdapters(domain: String): ArrayMap<Class<*>, Any> = ArrayMap<Class<*>, Any>().apply {
        put(Date::class.java, DateConverter())
        put(Facet::class.java, FacetConverter())
        put(BaseSchemaFilter::class.java, ProductFilterSchemasConverter())
        put(NavigationElement::class.java, NavigationElementConverter())
        put(PhotoUpload::class.java, PhotoUploadConverter())
        put(ProductParameterContent::class.java, ProductParameterContentConverter())
        put(Price::class.java, ProductPriceAmountConverter())
        put(Uri::class.java, UriConverter(BackendHosts.of(domain)))
        put(Credentials::class.java, CredentialsConverter())
    }

    // The nested Gson instances see the builder as it stands when each is created, as in the Koin
    // module.
    fun provideJsonConverter(jsonAdapters: ArrayMap<Class<*>, Any>): Gson = GsonBuilder().apply {
        jsonAdapters.forEach { (clazz, converter) -> registerTypeAdapter(clazz, converter) }
        registerTypeAdapter(Product::class.java, ProductConverter(create()))
        registerTypeAdapter(TelleNixBalanceInfo::class.java, TelleNixBalanceConverter(create()))
        registerTypeAdapter(Widget::class.java, WidgetConverter())
        registerTypeAdapter(ActionLogPlaceholder::class.java, PlaceholderConverter())
    }.create()

    fun provideJsonConverterFactory(jsonConverter: Gson): Converter.Factory = GsonConverterFactory.create(jsonConverter)

    fun provideAsyncAdapter(): CallAdapter.Factory = RxJava2CallAdapterFactory.create()

    fun provideHttpLogInterceptor(gson: Gson): Interceptor = HttpLoggerInterceptor(LoggingSetup.HttpLogger(gson))

    fun provideHttpAuthenticationInterceptor(context: Context): Interceptor = AuthModule(context).createAuthInterceptor()

    fun provideCaptchaInterceptor(context: Context): Interceptor = AuthModule(context).createTokenInterceptor()

    fun provideUserAgentInterceptor(context: Context): Interceptor = ClientHeadersInterceptor(context)

    // The interceptor reads backend errors with the authentication module's HTTP transformer.
    fun provideHttpUpdateAppInterceptor(
        context: Context,
        errorTransformer: ErrorTransformer,
        actionsProvider: ActionsProvider,
        accountModel: AccountModel
    ): Interceptor = UpdateAppInterceptor(context, HttpErrorTransformer(), accountModel)

    // Requests pass the interceptors in this order, the Koin module's order.
    fun provideHttpInterceptors(
        httpLogInterceptor: Interceptor,
        httpAuthenticationInterceptor: Interceptor,
        httpUpdateAppInterceptor: Interceptor,
        hostSelectionInterceptor: HostSelectionInterceptor,
        userAgentInterceptor: Interceptor,
        captchaInterceptor: Interceptor
    ): ArrayList<Interceptor> = arrayListOf(
        httpUpdateAppInterceptor,
        httpAuthenticationInterceptor,
        userAgentInterceptor,
        httpLogInterceptor,
        hostSelectionInterceptor,
        captchaInterceptor
    )

    fun provideHttpRequester(
        httpCache: Cache,
        httpInterceptors: ArrayList<Interceptor>,
        cookieJar: CookieJar,
        context: Context
    ): OkHttpClient = OkHttpClient.Builder().apply {
        cache(httpCache)
        readTimeout(60L, TimeUnit.SECONDS)
        cookieJar(cookieJar)
        httpInterceptors.forEach { addInterceptor(it) }
    }.build()

    fun provideCatalogErrorsTransformer(): CatalogErrorTransformer = CatalogErrorTransformer()

    @JvmName("provideErrorTransformer\$app_googleRelease")
    fun provideErrorTransformer(): ErrorTransformer = ErrorTransformer()

    fun provideErrorsTransformer(errorTransformer: ErrorTransformer): ErrorsTransformer = ErrorsTransformer(errorTransformer)

    fun provideErrorsHandlerTransformer(jsonConverter: Gson): ErrorsHandlerTransformer = ErrorsHandlerTransformer(jsonConverter)

    fun provideCartApi(domain: String, httpRequester: OkHttpClient, jsonConverter: Converter.Factory, asyncAdapter: CallAdapter.Factory): CartApi =
        api(CartApi::class.java, BackendEndpoints.forCartApi(domain), httpRequester, jsonConverter, asyncAdapter)

    fun provideCatalogApi(domain: String, httpRequester: OkHttpClient, jsonConverter: Converter.Factory, asyncAdapter: CallAdapter.Factory): CatalogApi =
        api(CatalogApi::class.java, BackendEndpoints.forCatalogApi(domain), httpRequester, jsonConverter, asyncAdapter)

    fun provideShopApi(domain: String, httpRequester: OkHttpClient, jsonConverter: Converter.Factory, asyncAdapter: CallAdapter.Factory): ShopApi =
        api(ShopApi::class.java, BackendEndpoints.forShopApi(domain), httpRequester, jsonConverter, asyncAdapter)

    fun provideReviewApi(domain: String, httpRequester: OkHttpClient, jsonConverter: Converter.Factory, asyncAdapter: CallAdapter.Factory): ReviewApi =
        api(ReviewApi::class.java, BackendEndpoints.forReviewApi(domain), httpRequester, jsonConverter, asyncAdapter)

    fun provideSecondApi(domain: String, httpRequester: OkHttpClient, jsonConverter: Converter.Factory, asyncAdapter: CallAdapter.Factory): SecondApi =
        api(SecondApi::class.java, BackendEndpoints.forSecondApi(domain), httpRequester, jsonConverter, asyncAdapter)

    fun provideUserApi(domain: String, httpRequester: OkHttpClient, jsonConverter: Converter.Factory, asyncAdapter: CallAdapter.Factory): UserApi =
        api(UserApi::class.java, BackendEndpoints.forUserApi(domain), httpRequester, jsonConverter, asyncAdapter)

    fun provideUploadApi(domain: String, httpRequester: OkHttpClient, jsonConverter: Converter.Factory, asyncAdapter: CallAdapter.Factory): UploadApi =
        api(UploadApi::class.java, BackendEndpoints.forUploadApi(domain), httpRequester, jsonConverter, asyncAdapter)

    fun provideDeliveryApi(domain: String, httpRequester: OkHttpClient, jsonConverter: Converter.Factory, asyncAdapter: CallAdapter.Factory): DeliveryApi =
        api(DeliveryApi::class.java, BackendEndpoints.forDeliveryApi(domain), httpRequester, jsonConverter, asyncAdapter)

    fun provideGeoApi(domain: String, httpRequester: OkHttpClient, jsonConverter: Converter.Factory, asyncAdapter: CallAdapter.Factory): GeoApi =
        api(GeoApi::class.java, BackendEndpoints.forGeoApi(domain), httpRequester, jsonConverter, asyncAdapter)

    fun providePayGateApi(domain: String, httpRequester: OkHttpClient, jsonConverter: Converter.Factory, asyncAdapter: CallAdapter.Factory): PayGateApi =
        api(PayGateApi::class.java, BackendEndpoints.forPayGateApi(domain), httpRequester, jsonConverter, asyncAdapter)

    fun provideNotificationsApi(domain: String, httpRequester: OkHttpClient, jsonConverter: Converter.Factory, asyncAdapter: CallAdapter.Factory): NotificationsApi =
        api(NotificationsApi::class.java, BackendEndpoints.forNotificationsApi(domain), httpRequester, jsonConverter, asyncAdapter)

    private fun <T> api(type: Class<T>, endpoint: String, httpRequester: OkHttpClient, jsonConverter: Converter.Factory, asyncAdapter: CallAdapter.Factory): T =
        Retrofit.Builder()
            .baseUrl(endpoint)
            .callFactory(httpRequester)
            .addConverterFactory(jsonConverter)
            .addCallAdapterFactory(asyncAdapter)
            .build()
            .create(type)
}
