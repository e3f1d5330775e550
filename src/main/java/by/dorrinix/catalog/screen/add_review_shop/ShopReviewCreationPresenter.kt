/*
 * Loads the order that a shop review is about and sends the review, reporting both to a Moxy view
 * state. orderId must be set before the first view attaches, or the order shows as null. Both
 * streams fetch the access token on io and deliver results on the Android main thread. Errors are
 * turned into NetworkResult values rather than stream errors.
 */
package by.dorrinix.catalog.screen.add_review_shop

import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewForm
import by.dorrinix.catalog.core.interactor.CartOrderLoader
import by.dorrinix.catalog.core.interactor.OrderDispatcher
import by.dorrinix.catalog.core.interactor.ShopReviewsInteractor
import by.dorrinix.catalog.core.interactor.ShortOrderMapper
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.NetworkResult
import cart2.CartOrderEntity
import moxy.InjectViewState
import app.rx.SchedulerProvider
import rxutils.startWithOnClass
import rxutils.subscribeOnIo
import app.shop.ShopCache
import timber.log.Timber

@InjectViewState
class ShopReviewCreationPresenter(
    val interactor: ShopReviewsInteractor,
    val configProvider: ShopCache,
    val lifecycleProvider: SchedulerProvider,
    val orderRepository: CartOrderLoader
) : BaseMvpPresenter<ShopReviewCreationView>() {

    /**
     * getOrderInfo reads this on the first view attach and on reload clicks. Null skips loading.
     */
    var orderId: String? = null
    /**
     * Target shop for createReview. It stays 0 until a caller sets it.
     */
    var shopId = 0L
    /**
     * Only CreateReviewResultHandler sets this, after a response that carries a review. Nothing
     * here resets it.
     */
    var reviewCreated = false

    fun getOrderInfo() {
        // The local copy of the var property lets the compiler smart-cast it to non-null for the
        // chain below.
        val orderId = orderId
        if (orderId != null) {
            orderRepository
                .accountModel.accessTokenOrError()
                .flatMap(ShortOrderMapper(orderRepository, orderId))
                .map(OrderDispatcher(orderRepository))
                .map<Any> (OrderDataWrapper)
                .onErrorReturn(OrderErrorWrapper)
                .startWithOnClass(CartOrderEntity::class.java)
                .subscribeOnIo(lifecycleProvider)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    // The wrappers yield only Success or Error, so a Loading value can come only
                    // from startWithOnClass.
                    when (it) {
                        is NetworkResult.Loading<*> -> viewState.showContent()
                        is NetworkResult.Error<*> -> {
                            Timber.e(it.error)
                            viewState.showException(it.error)
                        }
                        is NetworkResult.Success<*> -> viewState.showOrder(it.value as CartOrderEntity?)
                    }
                }
                .addDisposableForEvent(1)
        } else {
            viewState.showOrder(null)
        }
    }

    /**
     * Sends the review with the account's token. Both outcomes go to CreateReviewResultHandler,
     * which hides the progress and reports the result to the view.
     */
    fun createReview(shopReviewForm: ShopReviewForm) {
        viewState.showProgress()
        // shopId is read when the token arrives, not when createReview is called. onErrorReturn
        // turns any failure into a value, so the subscriber needs no error path.
        interactor.accountModel.accessTokenOrError()
            .flatMap { token -> interactor.reviewModel.createShopReview(token, shopId, shopReviewForm) }
            .map<Any>(CreateReviewDataWrapper)
            .onErrorReturn(CreateReviewErrorWrapper)
            .subscribeOnIo(lifecycleProvider)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { CreateReviewResultHandler(this, shopReviewForm).invoke(it as NetworkResult<*>) }
            .addDisposableForEvent(1)
    }

    /**
     * Moxy calls this on the first view attach, so the order loads there. Later reloads come from
     * the click listener.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        getOrderInfo()
    }

    /**
     * Counterparts of the create-review wrappers, tagged with CartOrderEntity for the order
     * stream.
     */
    private object OrderDataWrapper : (Any) -> Any {
        override fun invoke(value: Any) = NetworkResult.Success(CartOrderEntity::class.java, value)!!
    }

    private object OrderErrorWrapper : (Throwable) -> Any {
        override fun invoke(value: Throwable) = NetworkResult.Error(value, CartOrderEntity::class.java)
    }
}
