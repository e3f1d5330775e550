/*
 * Wraps the catalog, review and notifications Retrofit APIs in RxJava streams and turns backend
 * failures into app exceptions. Most read calls compose ErrorsTransformerV2 over the shared
 * HttpErrorTransformer. The review-posting and payment calls instead parse the error body into
 * HttpErrors and raise a BackendException built from its first error. Authenticated calls format
 * the access token with BackendAuthenticatorInterceptor.formatAuthorization and pass it to the API
 * as an explicit argument.
 */
package by.dorrinix.catalog.core.backend

import android.net.Uri
import android.text.TextUtils
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.authentication.core.backend.HttpErrors
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.UserNotSmsValidated
import by.dorrinix.catalog.core.backend.api.CatalogApi
import by.dorrinix.catalog.core.backend.api.NotificationsApi
import by.dorrinix.catalog.core.backend.api.ReviewApi
import by.dorrinix.catalog.core.backend.entity.credit_card.AuthChannels
import by.dorrinix.catalog.core.backend.entity.credit_card.ChanelStatus
import by.dorrinix.catalog.core.backend.entity.credit_card.TokenResponse
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElementGroup
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.product.ProductReviewForm
import by.dorrinix.catalog.core.backend.entity.product.ProductReviewsOrder
import by.dorrinix.catalog.core.backend.entity.product.ProductReviewsResult
import by.dorrinix.catalog.core.backend.entity.product.ProductsComparison
import by.dorrinix.catalog.core.backend.entity.product.ProductsResult
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewsOrder
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewsResult
import by.dorrinix.catalog.core.backend.entity.user.Credentials
import by.dorrinix.catalog.core.backend.error.ErrorsTransformerV2
import by.dorrinix.catalog.core.backend.interceptor.BackendAuthenticatorInterceptor
import retrofit2.HttpException
import app.rx.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.Single

class BackendClient(private val catalogApi: CatalogApi,
                    private val reviewApi: ReviewApi,
                    private val notificationsApi: NotificationsApi,
                    private val errorTransformer: HttpErrorTransformer,
                    private val schedulers: SchedulerProvider) {


    /**
     * The page size is fixed at 20. A null product, or a product with no reviews link, passes a
     * null URL to the API call.
     */
    fun getProductReviews(product: Product?, order: ProductReviewsOrder, page: Int): Observable<ProductReviewsResult> {
        return catalogApi.getProductReviews(product?.reviews?.url, BackendQueries.createOrderQuery(order), page, 20)
                .compose(ErrorsTransformerV2(errorTransformer))
    }


    /**
     * This and getShop are the only calls here that set their own schedulers. The others leave threading to
     * the caller.
     */
    fun getBookmarkedProducts(accessToken: String): Observable<ProductsResult> {
        return catalogApi.getBookmarkedProducts(BackendAuthenticatorInterceptor.formatAuthorization(accessToken))
                .compose(ErrorsTransformerV2(errorTransformer))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    /**
     * The old shop screen's fetch, as the RxJava 1 stream that screen observes itself; the result
     * arrives on the main thread, and unsubscribing cancels the request.
     */
    fun getShop(shopUrl: Uri?): rx.Observable<Shop> {
        // The RxJava 2 chain is built here but is not subscribed until the returned RxJava 1
        // stream is subscribed. Each subscription to that stream subscribes the chain again.
        val request = catalogApi.getShop(shopUrl)
                .compose(ErrorsTransformerV2(errorTransformer))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
        return rx.Observable.create { subscriber ->
            val disposable = request.subscribe({ subscriber.onNext(it) }, { subscriber.onError(it) }, { subscriber.onCompleted() })
            subscriber.add(rx.subscriptions.Subscriptions.create { disposable.dispose() })
        }
    }

    /**
     * BackendQueries.createList turns the key list into the query argument the comparison call
     * takes.
     */
    fun compareProducts(productKeys: List<String>): Observable<ProductsComparison> {
        return catalogApi
                .compareProducts(BackendQueries.createList(productKeys))
                .compose(ErrorsTransformerV2(errorTransformer))
    }

    fun getNavigationElements(navigationElementsUrl: Uri): Observable<List<NavigationElementGroup>> {
        return catalogApi
                .getNavigationElements(navigationElementsUrl)
                .compose(ErrorsTransformerV2(errorTransformer))
    }

    fun createProductReview(credentials: Credentials, productKey: String?, productReviewForm: ProductReviewForm): Observable<Boolean> {
        val response = catalogApi.createProductReview(
            BackendAuthenticatorInterceptor.formatAuthorization(credentials.accessToken), productKey,
            productReviewForm
        )
        // A response that is not successful is rethrown as an HttpException. This lets the error
        // branch below parse its body the same way as any other HTTP failure.
        return response.map {
            if (it.isSuccessful) {
                return@map true
            }
            throw HttpException(it)
        }.onErrorResumeNext { throwable: Throwable ->
                val errors: HttpErrors? = errorTransformer.transform<HttpErrors>(throwable, HttpErrors::class.java)
                if (errors != null) {
                    val firstError = errors.firstError()
                    if (!TextUtils.isEmpty(firstError) && "sms_validation_required" == firstError) {
                        return@onErrorResumeNext Observable.error<Boolean>(UserNotSmsValidated(null))
                    }
                    return@onErrorResumeNext Observable.error<Boolean>(BackendException(firstError))
                }
                return@onErrorResumeNext Observable.error(errorTransformer.transformException(throwable))
            }

    }

    /**
     * Failures are mapped the same way as in authPayment. A parsed HttpErrors body becomes a
     * BackendException of its first error, and any other throwable passes through unchanged. This
     * differs from createProductReview, which sends unparsed failures through transformException.
     */
    fun getPaymentToken(accessToken: String): Single<TokenResponse> {
        return notificationsApi.token(BackendAuthenticatorInterceptor.formatAuthorization(accessToken))
            .onErrorResumeNext { throwable: Throwable ->
                val errors: HttpErrors? = errorTransformer.transform<HttpErrors>(throwable, HttpErrors::class.java)
                if (errors != null) {
                    return@onErrorResumeNext Single.error(BackendException(errors.firstError()))
                }
                return@onErrorResumeNext Single.error(throwable)
            }
    }

    /**
     * Sends the client id and the requested channel names as one AuthChannels body, and returns a
     * status per key of the resulting map.
     */
    fun authPayment(accessToken: String, clientId: String?, channels: List<String>): Single<Map<String, ChanelStatus>> {
        return notificationsApi.auth(BackendAuthenticatorInterceptor.formatAuthorization(accessToken), AuthChannels(clientId, channels))
            .onErrorResumeNext { throwable: Throwable ->
                val errors: HttpErrors? = errorTransformer.transform<HttpErrors>(throwable, HttpErrors::class.java)
                if (errors != null) {
                    return@onErrorResumeNext Single.error(BackendException(errors.firstError()))
                }
                return@onErrorResumeNext Single.error(throwable)
            }
    }

    /**
     * Pages hold 20 reviews, as in getProductReviews. Order and rating may be null and are turned
     * into query values by BackendQueries.
     */
    fun getShopReviews(shop: Shop?, order: ShopReviewsOrder?, rating: Int?, page: Int): Observable<ShopReviewsResult> {
        return reviewApi.getShopReviews(shop?.reviews?.url, BackendQueries.createOrderQuery(order), BackendQueries.createRatingQuery(rating), page, 20)
                .compose(ErrorsTransformerV2(errorTransformer))
    }
}
