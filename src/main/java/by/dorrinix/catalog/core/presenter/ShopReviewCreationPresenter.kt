/*
 * Presenter for a screen that creates a shop review. It keeps per-shop draft forms in a shared
 * storage, sends a form to the backend through the interactor, and reports progress, errors or the
 * created review to the attached view. Every view call is null-safe, so results that arrive while
 * no view is attached are dropped. The credentials, reviewCreated and id fields survive screen
 * recreation through saveState and restoreState. After a successful creation, submitReview stops
 * storing drafts and goBack navigates using the saved id.
 */
package by.dorrinix.catalog.core.presenter

import android.os.Bundle
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.BadRequestException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.UserNotSmsValidated
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.CreateShopReviewResponse
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewForm
import by.dorrinix.catalog.core.backend.entity.user.Credentials
import by.dorrinix.catalog.core.interactor.ShopReviewInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.core.storage.shop.ShopReviewsStorage
import by.dorrinix.catalog.screen.contract.ShopReviewCreationContract
import by.dorrinix.core.network.Lce
import icepick.Icepick
import icepick.State
import io.reactivex.disposables.Disposable
import timber.log.Timber

class ShopReviewCreationPresenter constructor(
    private val interactor: ShopReviewInteractor,
    private val storage: ShopReviewsStorage,
    private val schedulers: SchedulerProviderV2,
) : ShopReviewCreationContract.Presenter {

    private var view: ShopReviewCreationContract.View? = null

    private var disposable: Disposable? = null

    @JvmField
    @State
    var credentials: Credentials? = null

    @JvmField
    @State
    var reviewCreated = false

    /**
     * -1 means no review has been created yet, and goBack checks for it; it becomes null if the
     * response review has no id.
     */
    @JvmField
    @State
    var id: Long? = -1L

    override fun authorize(credentials: Credentials) {
        this.credentials = credentials
    }

    override fun attachView(view: Any) {
        // A view that does not implement the contract throws ClassCastException here.
        this.view = view as ShopReviewCreationContract.View
    }

    override fun loadShop(shopId: Long) {
        // Drops this shop's saved draft, so loadReviews shows no form until submitReview stores a
        // new one.
        storage.reviews.remove(shopId)
    }

    override fun loadReviews(shopId: Long) {
        if (storage.reviews.containsKey(shopId)) {
            view?.showReviewForm(storage.reviews[shopId])
        }
    }

    override fun restoreState(bundle: Bundle?) {
        Icepick.restoreInstanceState(this, bundle)
    }

    override fun saveState(bundle: Bundle?) {
        Icepick.saveInstanceState(this, bundle)
    }

    override fun submitReview(shopId: Long, shopReviewForm: ShopReviewForm) {
        // Once the review is created, later calls no longer overwrite the stored draft.
        if (!reviewCreated) storage.reviews[shopId] = shopReviewForm
    }

    override fun createReview(shopId: Long, shopReviewForm: ShopReviewForm) {
        view?.showLoading()
        // onErrorReturn turns failures into Lce.Error, so the subscriber never gets onError. The
        // Progress item from startWith matches no branch below, because showLoading has already
        // run. Each call replaces the stored disposable.
        disposable = interactor.createShopReview(shopId, shopReviewForm)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<Lce<CreateShopReviewResponse>> { Lce.Data(it, CreateShopReviewResponse::class.java) }
            .onErrorReturn { Lce.Error(it, CreateShopReviewResponse::class.java) }
            .startWith(Lce.Progress(CreateShopReviewResponse::class.java))
            .subscribe { lce ->
                when (lce) {
                    is Lce.Error -> {
                        val throwable = lce.throwable
                        Timber.d(throwable)
                        // Branches are checked top to bottom, so the first matching exception type
                        // decides the message.
                        when (throwable) {
                            is BadRequestException -> view?.showMessage(throwable.errorMessage)
                            is UserNotSmsValidated -> view?.showSmsCodeError(shopReviewForm.authorPhone)
                            is BackendException -> view?.showMessage(throwable.message)
                            is InternetException -> view?.showMessageRes(R.string.message_error_no_internet_available)
                            else -> view?.showMessage(null)
                        }
                        view?.hideLoading()
                    }
                    is Lce.Data -> {
                        view?.hideLoading()
                        val response = lce.value
                        // A response without a shopReview is treated as a failure and shows the
                        // default message.
                        if (response.shopReview != null) {
                            reviewCreated = true
                            id = response.shopReview?.id
                            view?.showShop(response.shopReview?.id ?: 0L)
                        } else view?.showMessage(null)
                    }
                }
            }
    }

    override fun goBack() {
        // If creation returned id 42, this calls showShop(42). Before success id is still -1, so
        // nothing happens. A null id passes the check and falls back to 0.
        if (reviewCreated && id != -1L) view?.showShop(id ?: 0L)
    }

}
