/*
 * Loads one shop and drives a Moxy ShopView through loading, error, not-found and content states.
 * After the first view attaches, it subscribes to the event bus and starts loadShop. loadShop
 * fetches the shop on the io scheduler, wraps the outcome in NetworkResult items and maps each
 * item to a view command, choosing the pages from the shop's status. Page selection is recorded so
 * that onFilterClick can open the matching filter screen, and destroying the presenter clears the
 * review filter.
 */
package by.dorrinix.catalog.screen.new_shop

import android.net.Uri
import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.catalog.core.backend.entity.filter.ShopReviewFilter
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.shop.ShopInfo
import by.dorrinix.catalog.core.backend.entity.shop.ShopStatus
import by.dorrinix.catalog.core.interactor.ShopCatalogInteractor
import by.dorrinix.catalog.core.storage.TaskDispatcher
import by.dorrinix.catalog.screen.new_shop.ShopPagerAdapter.PageType
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.NetworkResult
import eventbus.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState
import app.rx.SchedulerProvider
import timber.log.Timber

@InjectViewState
class ShopPresenter(
    val dataSource: SchedulerProvider,
    val interactor: ShopCatalogInteractor,
    val reviewFilter: ShopReviewFilter
) : BaseMvpPresenter<ShopView>() {

    /**
     * The value -1 means no id: loadShop fetches by id for any value above -1, including 0, and by
     * shopUri otherwise.
     */
    var shopId: Long = -1L
    var shopUri: Uri? = null
    var navigationElement: NavigationElement? = null

    override fun onDestroy() {
        super.onDestroy()
        reviewFilter.clearFilterAndOrder()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // This subscription is registered under key 1, the same key that every loadShop
        // subscription uses.
        EventBus.publisher
            .subscribe(TaskDispatcher(0))
            .addDisposableForEvent(1)

        loadShop()
    }

    /** The page the pager shows; the filter button opens that page's filter screen. */
    private var selectedPage: PageType? = null

    fun onPageSelected(page: PageType) {
        selectedPage = page
    }

    fun onFilterClick() {
        // A click does nothing before any onPageSelected call, and nothing on the info page.
        when (selectedPage) {
            PageType.PAGE_PRODUCTS -> viewState.showProducts()
            PageType.PAGE_REVIEWS -> viewState.showReviews()
            else -> Unit
        }
    }

    /** The error screen's retry. */
    fun reload() = loadShop()

    fun loadShop() {
        // Empty is emitted first, and because it sits after observeOn it reaches showLoading on
        // the thread that calls loadShop. onErrorReturn turns a failure into an Error item, so the
        // stream completes instead of erroring into a subscribe that has no error handler.
        interactor
            .shopModel
            .run {
                when {
                    shopId > -1L -> { getPersonalShop(shopId) }
                    else -> { getPersonalShop(shopUri) }
                }
            }
            .subscribeOn(dataSource.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .map<NetworkResult<ShopInfo>> { NetworkResult.Success(ShopInfo::class.java, it) }
            .onErrorReturn { NetworkResult.Error(it, ShopInfo::class.java) }
            .startWith(NetworkResult.Empty(ShopInfo::class.java))
            .subscribe {
                when(it) {
                    is NetworkResult.Empty -> viewState.showLoading()
                    is NetworkResult.Error -> {
                        Timber.e(it.error)

                        // Only a NotFoundException gets the not-found screen, and every other
                        // error goes to showError; the line above logs all errors first.
                        if (it.error is NotFoundException) {
                            viewState.showNotFound()
                        } else {
                            viewState.showError(it.error)
                        }
                    }
                    is NetworkResult.Success -> {
                        // An ACTIVE shop gets products, reviews and info; any other status drops
                        // products, so reviews sits at position 0.
                        val pages = when(it.value.status) {
                            ShopStatus.ACTIVE -> {
                                arrayListOf(
                                    PageType.PAGE_PRODUCTS,
                                    PageType.PAGE_REVIEWS,
                                    PageType.PAGE_INFO
                                )
                            }
                            else -> {
                                arrayListOf(
                                    PageType.PAGE_REVIEWS,
                                    PageType.PAGE_INFO
                                )
                            }
                        }

                        viewState.showShop(it.value, pages, navigationElement)
                    }
                }
            }
            .addDisposableForEvent(1)
    }
}
