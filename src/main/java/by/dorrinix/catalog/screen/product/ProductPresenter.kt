/*
 * Presenter for the product screen. loadTellenixPercent asks the source for a value and, on each
 * value or error callback, stores it and launches loadProductAndAccessories with it. That request
 * runs on first attach, on every account change and after a deep link is set. productId comes from
 * setDeepLink or a ChangeProductEvent and decides what loadAccessories fetches.
 */
package by.dorrinix.catalog.screen.product

import android.accounts.Account
import android.accounts.OnAccountsUpdateListener
import android.net.Uri
import eventbus.EventBus
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.AccessoriesInteractor
import by.dorrinix.catalog.core.interactor.ErrorFloatListenerFunction
import by.dorrinix.catalog.core.interactor.FirebaseValueSource
import by.dorrinix.catalog.core.interactor.FloatListenerAdapter
import by.dorrinix.catalog.core.interactor.ProductInteractor2
import by.dorrinix.catalog.screen.product.pages.description.PlaceholderMarker
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.mvvm.launchFlow
import by.dorrinix.catalog.screen.product.loadProductAndAccessories
import events.ChangeProductEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import moxy.InjectViewState
import app.rx.SchedulerProvider
import rxutil.subscribeOnIo
import app.widget.model.ProductWidgetEntity

@InjectViewState
class ProductPresenter
constructor(
	val eventSource: SchedulerProvider,
	val interactor: ProductInteractor2,
	val descriptionInteractor: AccessoriesInteractor,
	val accountModel: AccountModel,
	val tellenixInteractor: FirebaseValueSource,
) : BaseMvpPresenter<ProductView>(), OnAccountsUpdateListener {

	var productId: String? = null

	var product: Product? = null

	var deepLinkUri: Uri? = null

	// Stays 0.0f until the first callback from the source arrives.
	var tellenixPercent = 0.0f

	val tabItems = ArrayList<ProductWidgetEntity>()

	// Without a product id an empty accessory list is emitted.
	internal suspend fun loadAccessories(): Flow<List<ProductWidgetEntity>> {
		// The empty list is one item, so a missing product id produces one item and no network
		// call.
		val id = productId ?: return flowOf(emptyList())
		val marker = PlaceholderMarker()
		return AccessoryMappingFlow(descriptionInteractor.getProductAccessories(id), marker)
	}

	// Both fields are always replaced, so an argument left at its default clears the stored value;
	// for example, setDeepLink(uri = u) sets productId to null.
	fun setDeepLink(uri: Uri? = null, productId: String? = null) {
		this.productId = productId
		this.deepLinkUri = uri
	}

	// The error callback gets the same handler, so a failure updates tellenixPercent and reloads
	// the description like a value.
	fun loadTellenixPercent() {
		// Any Number is narrowed to Float; for example, a Double 12.5 becomes 12.5f.
		val onValue: (Number) -> Unit = { value ->
			val floatValue = value.toFloat()
			launchFlow(this) {
				// The value is stored before the load starts, so code reading tellenixPercent
				// during the load sees the new value.
				tellenixPercent = floatValue
				loadProductAndAccessories(floatValue)
			}
		}
		// The same handler serves both the value and the error callback.
		tellenixInteractor.source.getTellenixPercentValue(
			FloatListenerAdapter(onValue),
			ErrorFloatListenerFunction(onValue)
		)
	}

	override fun onFirstViewAttach() {
		super.onFirstViewAttach()

		// Registered here and removed in onDestroy; every account update re-runs
		// loadTellenixPercent.
		accountModel.addListener(this)
		loadTellenixPercent()

		// Events are received on the io scheduler and handled on the main thread; the subscription
		// is disposed at DESTROY.
		val disposable = subscribeOnIo(eventSource, EventBus.listen().ofType(ChangeProductEvent::class.java))
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				// Only the id changes, and nothing here reloads; a product without a key sets
				// productId to null.
				productId = it.product?.key
			}
		addDisposable(disposable, Lifecycle.DESTROY)
	}

	override fun onDestroy() {
		accountModel.removeListener(this)

		super.onDestroy()
	}

	override fun onAccountsUpdated(accounts: Array<out Account>?) {
		loadTellenixPercent()
	}

}
