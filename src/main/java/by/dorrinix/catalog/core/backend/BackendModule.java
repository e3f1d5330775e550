/*
 * Builds the network stack for the Dagger graph from one domain string, which selects the host
 * map, the Uri adapter's hosts and every API's base URL. The OkHttp client combines an on-disk
 * cache, a cookie jar and six application interceptors in a fixed order. The Gson instance
 * collects type adapters, two of which wrap a snapshot of a partly built Gson. Retrofit then binds
 * each API interface to its endpoint with that Gson converter and an RxJava 2 call adapter, while
 * the error transformers are provided alongside from the same Gson or ErrorTransformer.
 */
package by.dorrinix.catalog.core.backend;

import android.content.Context;
import android.net.Uri;

import androidx.collection.ArrayMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import by.dorrinix.authentication.AuthModule;
import by.dorrinix.authentication.core.backend.ErrorTransformer;
import by.dorrinix.authentication.core.backend.HttpErrorTransformer;
import by.dorrinix.authentication.core.backend.interceptor.ClientHeadersInterceptor;
import by.dorrinix.catalog.core.actions.ActionsProvider;
import by.dorrinix.catalog.core.backend.api.CartApi;
import by.dorrinix.catalog.core.backend.api.CatalogApi;
import by.dorrinix.catalog.core.backend.api.DeliveryApi;
import by.dorrinix.catalog.core.backend.api.GeoApi;
import by.dorrinix.catalog.core.backend.api.NotificationsApi;
import by.dorrinix.catalog.core.backend.api.PayGateApi;
import by.dorrinix.catalog.core.backend.api.ReviewApi;
import by.dorrinix.catalog.core.backend.api.SecondApi;
import by.dorrinix.catalog.core.backend.api.ShopApi;
import by.dorrinix.catalog.core.backend.api.UploadApi;
import by.dorrinix.catalog.core.backend.api.UserApi;
import by.dorrinix.catalog.core.backend.converter.CredentialsConverter;
import by.dorrinix.catalog.core.backend.converter.DateConverter;
import by.dorrinix.catalog.core.backend.converter.FacetConverter;
import by.dorrinix.catalog.core.backend.converter.NavigationElementConverter;
import by.dorrinix.catalog.core.backend.converter.PhotoUploadConverter;
import by.dorrinix.catalog.core.backend.converter.PlaceholderConverter;
import by.dorrinix.catalog.core.backend.converter.ProductConverter;
import by.dorrinix.catalog.core.backend.converter.ProductFilterSchemasConverter;
import by.dorrinix.catalog.core.backend.converter.ProductParameterContentConverter;
import by.dorrinix.catalog.core.backend.converter.ProductPriceAmountConverter;
import by.dorrinix.catalog.core.backend.converter.TelleNixBalanceConverter;
import by.dorrinix.catalog.core.backend.converter.UriConverter;
import by.dorrinix.catalog.core.backend.converter.WidgetConverter;
import by.dorrinix.catalog.core.backend.cookie.OnlinerCookiePersistanceJar;
import by.dorrinix.catalog.core.backend.entity.cart.status_log.ActionLogPlaceholder;
import by.dorrinix.catalog.core.backend.entity.facet.Facet;
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement;
import by.dorrinix.catalog.core.backend.entity.price.Price;
import by.dorrinix.catalog.core.backend.entity.product.Product;
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterContent;
import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter;
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixBalanceInfo;
import by.dorrinix.catalog.core.backend.entity.upload.PhotoUpload;
import by.dorrinix.catalog.core.backend.entity.user.Credentials;
import by.dorrinix.catalog.core.backend.entity.widgets.Widget;
import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer;
import by.dorrinix.catalog.core.backend.error.ErrorsHandlerTransformer;
import by.dorrinix.catalog.core.backend.error.ErrorsTransformer;
import by.dorrinix.catalog.core.backend.interceptor.UpdateAppInterceptor;
import by.dorrinix.catalog.core.backend.interceptor.logger.HttpLoggerInterceptor;
import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.util.LoggingSetup;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import dagger.Module;
import dagger.Provides;
import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.koin.java.KoinJavaComponent.get;

/**
 * The Dagger graph's network module. Each provide* method builds what the Koin module
 * catalogBackendModule (BackendModule.kt) builds for the same thing; the authentication
 * interceptors come from the AuthModule that Koin holds.
 */
@Module
public class BackendModule {

    /**
     * The domain string is the single input that the hosts, the Uri adapter and every API endpoint
     * below are derived from, so a different value from current() moves all of them together.
     */
    @Provides
    public String provideDomain(Context context) {
        return BackendDomain.Companion.of(context).current();
    }

    /**
     * The same domain also yields the map handed to UriConverter in provideJsonAdapters, through a
     * separate BackendHosts.of call.
     */
    @Provides
    public Map<String, String> provideHosts(String domain) {
        return BackendHosts.INSTANCE.of(domain);
    }

    /**
     * The jar gets an in-memory SetCookieCache and a SharedPreferences-backed persistor from the
     * persistent-cookie-jar library; the client built below attaches it to every call.
     */
    @Provides
    public CookieJar provideCookieJar(Context context) {
        return new OnlinerCookiePersistanceJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context), context);
    }

    /**
     * OkHttp's Cache takes its limit in bytes, so responses are stored in a folder under the app's
     * cache directory capped at 1,000,000 bytes; the platform may clear that directory when
     * storage runs low.
     */
    @Provides
    public Cache provideHttpCache(Context context) {
        return new Cache(new File(context.getCacheDir(), "http-cache"), 1000000L);
    }

    @Provides
    public Interceptor provideHttpLogInterceptor(Gson gson) {
        return new HttpLoggerInterceptor(new LoggingSetup.HttpLogger(gson));
    }

    @Provides
    public Interceptor provideUserAgentInterceptor(Context context) {
        return new ClientHeadersInterceptor(context);
    }

    /**
     * The interceptor is fetched from the Koin container rather than built by Dagger, so
     * KoinJavaComponent.get throws unless Koin was started before this graph asks for it.
     */
    @Provides
    public Interceptor provideHttpAuthenticationInterceptor(Context context) {
        return ((AuthModule) get(AuthModule.class)).createAuthInterceptor();
    }

    /**
     * Fetched from the same Koin-held AuthModule, so the same start-up order applies.
     */
    @Provides
    public Interceptor provideCaptchaInterceptor(Context context) {
        return ((AuthModule) get(AuthModule.class)).createTokenInterceptor();
    }

    /**
     * Like the Koin definition, the interceptor parses the 501 body with an HttpErrorTransformer.
     */
    @Provides
    public Interceptor provideHttpUpdateAppInterceptor(Context context, ErrorTransformer errorTransformer,
                                                       ActionsProvider actionsProvider, AccountModel accountModel) {
        return new UpdateAppInterceptor(context, new HttpErrorTransformer(), accountModel);
    }

    /**
     * Same order as the Koin list: update-app, authentication, user agent, log, host selection,
     * captcha.
     */
    @Provides
    public ArrayList<Interceptor> provideHttpInterceptors(Interceptor httpLogInterceptor,
                                                          Interceptor httpAuthenticationInterceptor,
                                                          Interceptor httpUpdateAppInterceptor,
                                                          HostSelectionInterceptor hostSelectionInterceptor,
                                                          Interceptor userAgentInterceptor,
                                                          Interceptor captchaInterceptor) {
        // OkHttp runs application interceptors in the order they were added: the update-app
        // interceptor sees each request first and its response last, and the captcha interceptor
        // sees the request last before the network and the response first. Reordering the list
        // changes which interceptors see the headers or errors the others add.
        ArrayList<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(httpUpdateAppInterceptor);
        interceptors.add(httpAuthenticationInterceptor);
        interceptors.add(userAgentInterceptor);
        interceptors.add(httpLogInterceptor);
        interceptors.add(hostSelectionInterceptor);
        interceptors.add(captchaInterceptor);
        return interceptors;
    }

    @Provides
    public OkHttpClient provideHttpRequester(Cache httpCache, ArrayList<Interceptor> httpInterceptors,
                                             CookieJar cookieJar, Context context) {
        // Only the read timeout is raised, to 60 seconds; connect and write timeouts keep OkHttp's
        // 10-second defaults.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(httpCache)
                .readTimeout(60L, TimeUnit.SECONDS)
                .cookieJar(cookieJar);
        // addInterceptor appends, so the chain follows the list exactly; none of these is added as
        // a network interceptor.
        for (Interceptor interceptor : httpInterceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    @Provides
    public ArrayMap<Class<?>, Object> provideJsonAdapters(String domain) {
        // Keys are distinct classes, so the order in which the ArrayMap yields them, which follows
        // hash codes rather than insertion, does not change the Gson that is built.
        ArrayMap<Class<?>, Object> adapters = new ArrayMap<>();
        adapters.put(Date.class, new DateConverter());
        adapters.put(Facet.class, new FacetConverter());
        adapters.put(BaseSchemaFilter.class, new ProductFilterSchemasConverter());
        adapters.put(NavigationElement.class, new NavigationElementConverter());
        adapters.put(PhotoUpload.class, new PhotoUploadConverter());
        adapters.put(ProductParameterContent.class, new ProductParameterContentConverter());
        adapters.put(Price.class, new ProductPriceAmountConverter());
        // The Uri adapter receives the host map for the current domain, the same map provideHosts
        // returns.
        adapters.put(Uri.class, new UriConverter(BackendHosts.INSTANCE.of(domain)));
        adapters.put(Credentials.class, new CredentialsConverter());
        return adapters;
    }

    @Provides
    public Gson provideJsonConverter(ArrayMap<Class<?>, Object> jsonAdapters) {
        GsonBuilder builder = new GsonBuilder();
        // Each value must be a type adapter, serializer or deserializer that Gson accepts, and
        // registerTypeAdapter throws IllegalArgumentException otherwise; the Object value type
        // does not check this at compile time. Registration matches the exact key class, not its
        // subclasses.
        for (Map.Entry<Class<?>, Object> entry : jsonAdapters.entrySet()) {
            builder.registerTypeAdapter(entry.getKey(), entry.getValue());
        }
        // builder.create() takes a snapshot here: the Gson that ProductConverter receives has the
        // nine adapters above but not the Product adapter registered on this line, so that inner
        // Gson handles Product with Gson's default reflection.
        builder.registerTypeAdapter(Product.class, new ProductConverter(builder.create()));
        // This snapshot is taken one registration later, so it includes the Product adapter but
        // not its own, the Widget one or the ActionLogPlaceholder one.
        builder.registerTypeAdapter(TelleNixBalanceInfo.class, new TelleNixBalanceConverter(builder.create()));
        builder.registerTypeAdapter(Widget.class, new WidgetConverter());
        builder.registerTypeAdapter(ActionLogPlaceholder.class, new PlaceholderConverter());
        // The final Gson has all thirteen adapters, while the two snapshots built above stay
        // separate instances that see none of the later registrations.
        return builder.create();
    }

    @Provides
    public Converter.Factory provideJsonConverterFactory(Gson jsonConverter) {
        // Retrofit uses this converter for the request and response bodies of every API below, so
        // the adapters above apply to all of them.
        return GsonConverterFactory.create(jsonConverter);
    }

    @Provides
    public CallAdapter.Factory provideAsyncAdapter() {
        // create() attaches no scheduler, so each call executes on whichever thread subscribes to
        // it; callers choose the thread with subscribeOn.
        return RxJava2CallAdapterFactory.create();
    }

    @Provides
    public CatalogErrorTransformer provideCatalogErrorsTransformer() {
        return new CatalogErrorTransformer();
    }

    @Provides
    public ErrorTransformer provideErrorTransformer$app_googleRelease() {
        return new ErrorTransformer();
    }

    @Provides
    public ErrorsTransformer provideErrorsTransformer(ErrorTransformer errorTransformer) {
        return new ErrorsTransformer(errorTransformer);
    }

    /**
     * Receives the fully configured Gson from provideJsonConverter, the same instance the Retrofit
     * converter wraps.
     */
    @Provides
    public ErrorsHandlerTransformer provideErrorsHandlerTransformer(Gson jsonConverter) {
        return new ErrorsHandlerTransformer(jsonConverter);
    }

    /**
     * Each of the eleven API providers pairs one interface with the base URL BackendEndpoints
     * gives for the current domain, and hands the shared client, converter and call adapter to
     * provideApi.
     */
    @Provides
    public CartApi provideCartApi(String domain, OkHttpClient httpRequester, Converter.Factory jsonConverter,
                                  CallAdapter.Factory asyncAdapter) {
        return provideApi(CartApi.class, BackendEndpoints.INSTANCE.forCartApi(domain), httpRequester, jsonConverter, asyncAdapter);
    }

    @Provides
    public CatalogApi provideCatalogApi(String domain, OkHttpClient httpRequester, Converter.Factory jsonConverter,
                                        CallAdapter.Factory asyncAdapter) {
        return provideApi(CatalogApi.class, BackendEndpoints.INSTANCE.forCatalogApi(domain), httpRequester, jsonConverter, asyncAdapter);
    }

    @Provides
    public ReviewApi provideReviewApi(String domain, OkHttpClient httpRequester, Converter.Factory jsonConverter,
                                      CallAdapter.Factory asyncAdapter) {
        return provideApi(ReviewApi.class, BackendEndpoints.INSTANCE.forReviewApi(domain), httpRequester, jsonConverter, asyncAdapter);
    }

    @Provides
    public ShopApi provideShopApi(String domain, OkHttpClient httpRequester, Converter.Factory jsonConverter,
                                  CallAdapter.Factory asyncAdapter) {
        return provideApi(ShopApi.class, BackendEndpoints.INSTANCE.forShopApi(domain), httpRequester, jsonConverter, asyncAdapter);
    }

    @Provides
    public UploadApi provideUploadApi(String domain, OkHttpClient httpRequester, Converter.Factory jsonConverter,
                                      CallAdapter.Factory asyncAdapter) {
        return provideApi(UploadApi.class, BackendEndpoints.INSTANCE.forUploadApi(domain), httpRequester, jsonConverter, asyncAdapter);
    }

    @Provides
    public SecondApi provideSecondApi(String domain, OkHttpClient httpRequester, Converter.Factory jsonConverter,
                                      CallAdapter.Factory asyncAdapter) {
        return provideApi(SecondApi.class, BackendEndpoints.INSTANCE.forSecondApi(domain), httpRequester, jsonConverter, asyncAdapter);
    }

    @Provides
    public UserApi provideUserApi(String domain, OkHttpClient httpRequester, Converter.Factory jsonConverter,
                                  CallAdapter.Factory asyncAdapter) {
        return provideApi(UserApi.class, BackendEndpoints.INSTANCE.forUserApi(domain), httpRequester, jsonConverter, asyncAdapter);
    }

    @Provides
    public DeliveryApi provideDeliveryApi(String domain, OkHttpClient httpRequester, Converter.Factory jsonConverter,
                                          CallAdapter.Factory asyncAdapter) {
        return provideApi(DeliveryApi.class, BackendEndpoints.INSTANCE.forDeliveryApi(domain), httpRequester, jsonConverter, asyncAdapter);
    }

    @Provides
    public GeoApi provideGeoApi(String domain, OkHttpClient httpRequester, Converter.Factory jsonConverter,
                                CallAdapter.Factory asyncAdapter) {
        return provideApi(GeoApi.class, BackendEndpoints.INSTANCE.forGeoApi(domain), httpRequester, jsonConverter, asyncAdapter);
    }

    @Provides
    public PayGateApi providePayGateApi(String domain, OkHttpClient httpRequester, Converter.Factory jsonConverter,
                                        CallAdapter.Factory asyncAdapter) {
        return provideApi(PayGateApi.class, BackendEndpoints.INSTANCE.forPayGateApi(domain), httpRequester, jsonConverter, asyncAdapter);
    }

    @Provides
    public NotificationsApi provideNotificationsApi(String domain, OkHttpClient httpRequester, Converter.Factory jsonConverter,
                                                    CallAdapter.Factory asyncAdapter) {
        // The last API provider. Like the others, it gets its own Retrofit instance from
        // provideApi, built over the client, converter and call adapter passed in.
        return provideApi(NotificationsApi.class, BackendEndpoints.INSTANCE.forNotificationsApi(domain), httpRequester, jsonConverter, asyncAdapter);
    }

    /**
     * Retrofit throws IllegalArgumentException if the base URL does not end with "/".
     */
    private static <T> T provideApi(Class<T> api, String endpoint, OkHttpClient httpRequester,
                                    Converter.Factory jsonConverter, CallAdapter.Factory asyncAdapter) {
        // A new Retrofit is built on each call. create() returns a proxy that turns each interface
        // method into a request through the given client, converter and call adapter; a method
        // whose return type neither the RxJava 2 adapter nor Retrofit's built-in Call support can
        // handle throws when first invoked.
        return new Retrofit.Builder()
                .baseUrl(endpoint)
                .callFactory(httpRequester)
                .addConverterFactory(jsonConverter)
                .addCallAdapterFactory(asyncAdapter)
                .build()
                .create(api);
    }
}
