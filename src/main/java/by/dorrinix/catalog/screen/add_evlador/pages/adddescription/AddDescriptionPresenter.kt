/*
 * Drives the description page of a draft offer: it writes phone and price input into the shared
 * EvlaDorCreationModel, attaches a chosen product and shows the draft on the view. While a view is
 * attached, text pushed into queryInput is debounced, filtered and turned into a town search whose
 * results reach the view on the main thread. The search is subscribed in attachView and disposed
 * in detachView, so it lives only while a view is attached.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.adddescription

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.model.second.EvlaDorCreationModel
import by.dorrinix.catalog.core.event.second.ProductChangedEvent
import by.dorrinix.catalog.core.interactor.CityInteractor
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import eventbus.EventBus
import screen.events.EvlaDorEvent
import rx.RxExtensions
import io.reactivex.subjects.PublishSubject
import moxy.InjectViewState
import app.rx.SchedulerProvider
import util.ViewUtils
import java.util.concurrent.TimeUnit

@InjectViewState
class AddDescriptionPresenter(val offerModel: EvlaDorCreationModel,
                              val townsInteractor: CityInteractor,
                              val connectionState: SchedulerProvider): BaseMvpPresenter<AddDescriptionView>() {

    /**
     * Kept so detachView can dispose the town search; each attachView replaces it.
     */
    var searchSubscription: io.reactivex.disposables.Disposable? = null
    /**
     * A PublishSubject keeps no values, so queries pushed while no view is attached are lost.
     */
    val queryInput: PublishSubject<String> = PublishSubject.create()


    override fun attachView(view: AddDescriptionView) {
        super.attachView(view)
        // Example: typing "Mi" and then "Min" within 200 ms gives one search for "Min"; switchMap
        // also drops an older search once a newer query passes the filter.
        val townsSearch = queryInput.debounce(200L, TimeUnit.MILLISECONDS)
            .filter(TrimmedLengthValidator)
            .switchMap(TownSearchFunction(this))
        // Search failures arrive as Lce errors through onErrorReturn, so they do not end this
        // subscription.
        searchSubscription = RxExtensions.subscribeOnIo(connectionState, townsSearch)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(TownsLceConsumer(this), ErrorLogger)
    }

    override fun detachView(view: AddDescriptionView?) {
        super.detachView(view)
        // Without this, every later attach would leave another search subscription running.
        searchSubscription?.dispose()
    }

    /**
     * Does nothing until the model is initialized, and it expects the draft and its priceOptions
     * to exist because of the !!.
     */
    fun setPhone(phoneIndex: Int, phone: String) {
        if (!this.offerModel.isInitialized()) return
        // Only the first two phones may be cleared; an empty value is ignored for a phone that isn't set.
        if (phoneIndex != 0 && phoneIndex != 1 && TextUtils.isEmpty(phone) && this.offerModel.evlaDorCreation()?.priceOptions?.get(phoneIndex) == null) {
            return
        }
        // For example, setPhone(1, "") stores the empty phone, while setPhone(2, "") with nothing
        // at index 2 stores nothing.
        this.offerModel.evlaDorCreation()?.priceOptions!![phoneIndex] = phone
    }

    /**
     * Null or unparseable text clears the draft's price; only a parsed amount is stored, as a BYN
     * Price, and echoed through showPrice.
     */
    fun setPrice(priceAmount: String?) {
        val offerModel = this.offerModel
        if (priceAmount == null) {
            offerModel.evlaDorCreation()?.price = null
        } else {
            try {
                val amount = ViewUtils.toPriceAmount(priceAmount, "BYN", false)
                // A null amount counts as no price and leaves the view untouched, unlike an
                // exception, which also calls clearDescription and is logged.
                if (amount == null) {
                    offerModel.evlaDorCreation()?.let { it.price = null }
                } else {
                    val price = Price(amount, "BYN")
                    offerModel.evlaDorCreation()?.let { it.price = price }
                    viewState.showPrice(price)
                }
            } catch (e: Exception) {
                if (offerModel.evlaDorCreation() != null) {
                    offerModel.evlaDorCreation()?.let { it.price = null }
                }
                viewState.clearDescription()
                timber.log.Timber.e(e)
            }

        }
    }

    /**
     * The product search screen, which hands the chosen product back under "KEY_PRODUCT".
     */
    fun productChooserIntent(context: Context): Intent =
        Intent().setClassName(context, "by.dorrinix.catalog.screen.search_product.SearchProductActivity")

    /**
     * A chosen product goes into the draft and is shown; the other pages hear of it through
     * ProductChangedEvent. A cancelled search changes nothing.
     */
    fun onProductChosen(result: ActivityResult) {
        val product = result.data?.getParcelableExtra<Product>("KEY_PRODUCT")
        val creation = offerModel.evlaDorCreation()
        // Besides a cancelled result, a missing product extra or a missing draft also returns
        // before anything changes.
        if (result.resultCode != Activity.RESULT_OK || product == null || creation == null) return
        creation.product = product
        viewState.showEvlaDor(creation)
        // Passes true unless isDeliveryAvailable is exactly true, so null counts the same as
        // false.
        viewState.setLoadingState(product.isDeliveryAvailable != true)
        // Posted after the draft is updated, so the other pages find the new product when they
        // handle the event.
        EventBus.post(ProductChangedEvent())
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A ready model is shown at once; otherwise display waits for the next EvlaDorEvent.
        if (this.offerModel.isInitialized()) {
            this.offerModel.evlaDorCreation()?.let { viewState.showEvlaDor(it) }
            val product = offerModel.evlaDorCreation()?.product
            // Without a product this branch passes false.
            if (product != null) {
                viewState.setLoadingState(offerModel.evlaDorCreation()?.product?.isDeliveryAvailable != true)
            } else {
                viewState.setLoadingState(false)
            }
        } else {
            val eventsObservable = EventBus.eventsOfType(EvlaDorEvent::class.java)

            // Runs on every later EvlaDorEvent, not only the first. Unlike the branch above, a
            // missing product passes true here. The subscription is registered through
            // addDisposable.
            addDisposable(eventsObservable.subscribe { evlaDorEvent ->
                offerModel.evlaDorCreation()?.let { viewState.showEvlaDor(it) }
                viewState.setLoadingState(offerModel.evlaDorCreation()?.product?.isDeliveryAvailable != true)
            })
        }
    }
}
