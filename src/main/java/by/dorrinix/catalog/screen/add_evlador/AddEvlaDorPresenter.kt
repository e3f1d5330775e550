/*
 * Drives the add-or-edit offer form. loadData fetches what the form needs, fillFromOffer fills the
 * shared evlaDorCreationModel from a stored draft or a loaded offer, and saveOffer sends that
 * model to the backend. All three share the draft in EvlaDorCreationStorage.instance, and the
 * forms counter on the model ties its release to the number of live presenters. Rx streams are
 * registered through addDisposable, their progress hooks go through PresenterAction codes (0 to 4
 * for loading, 5 and 6 for saving), and results reach the view only through viewState.
 */
package by.dorrinix.catalog.screen.add_evlador

import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.UserNotSmsValidated
import by.dorrinix.catalog.core.backend.Empty
import by.dorrinix.catalog.core.backend.entity.delivery.Resources
import by.dorrinix.catalog.core.backend.entity.geo.Town
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.second.CreateEvlaDorError
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.catalog.core.backend.model.geo.GeoModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorCreationModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorModel
import by.dorrinix.catalog.core.interactor.DeliveryInteractor
import by.dorrinix.catalog.core.storage.second.SecondSyncService
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import eventbus.EventBus
import events2.IdFlagPair
import by.dorrinix.catalog.core.event.second.EvlaDorCreationModelInitializedEvent
import by.dorrinix.catalog.core.event.second.ProductChangedEvent
import by.dorrinix.catalog.core.storage.second.EvlaDorCreationStorage
import moxy.InjectViewState
import rxutil.ObservableExtensions
import app.rx.SchedulerProvider

@InjectViewState
class AddEvlaDorPresenter(
	val evlaDorCreationModel: EvlaDorCreationModel,
	val catalogModel: CatalogModel,
	val accountModel: AccountModel,
	val geoModel: GeoModel,
	val evlaDorModel: EvlaDorModel,
	val evlaDorStorage: SecondSyncService,
	val interactor: DeliveryInteractor,
	val schedulerProvider: SchedulerProvider
) : BaseMvpPresenter<AddEvlaDorView>() {
	/**
	 * When set, loadData validates this product before loading, and fillFromOffer keeps a stored
	 * draft only if that draft's product key matches this product's key.
	 */
	var product: Product? = null
	/**
	 * Offer being edited; its product, location and id feed the edit branch of loadData and the
	 * edit request in saveOffer.
	 */
	var editedOffer: EvlaDor? = null
	/**
	 * Chooses edit over create in loadData, in saveOffer and in PresenterAction code 5.
	 */
	var editing = false

	/**
	 * Counts this form as open; onDestroy takes the count back.
	 */
	init {
		if (editedOffer != null) {
			editing = true
		}
		evlaDorCreationModel.forms++
	}

	public override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		loadData()
	}

	/**
	 * The creation model is released only when the presenter ends, not when a view detaches, and
	 * only by the last open form: a form opened before this one ended has filled it with its own draft.
	 */
	public override fun onDestroy() {
		super.onDestroy()
		if (--evlaDorCreationModel.forms == 0) evlaDorCreationModel.release()
	}

	/**
	 * Without an account the view only moves to the next step. In edit mode the edited offer's
	 * product, the cached resources and its town are fetched together. Otherwise the product is
	 * validated if set, and the user's last offer is loaded. In both cases the presenter also
	 * listens for ProductChangedEvent.
	 */
	fun loadData() {
		if (accountModel.isAccountAvailable()) {
			if (editing) {
				val offerProduct = editedOffer?.product
				if (offerProduct != null) {
					val productKey = offerProduct.component2()
					val location = editedOffer?.location
					if (location != null) {
						val townId = location.component1()
						if (productKey != null) {

							// zip emits only after all three sources have produced a value, and
							// EvlaDorCreationAction combines them. If the offer lacks a product, a
							// location or a product key, nothing is loaded.
							val zip = io.reactivex.Observable.zip(
									catalogModel.getProduct(productKey),
									interactor.cachedResources(),
									geoModel.town(townId).toObservable(),
									EvlaDorCreationAction(this)
							)

							// Work runs on the io scheduler and results arrive on the main thread.
							// Code 3 calls showDone, and code 4 does nothing.
							addDisposable(zip
									.subscribeOn(io.reactivex.schedulers.Schedulers.io())
									.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
									.compose(
											createSideEffectTransformer(
													PresenterAction(this, 3),
													PresenterAction(this, 4)
											)
									)
									.subscribe(
											OnCreationResult(this),
											OnCreationError(this)
									)
							)
						}
					}
				}
			} else {

				// Emits one Empty, either after the token-backed product check when a product is
				// set or at once when none is.
				val userObservable =
					if (product != null) {
						accountModel.accessToken()
								.flatMap(
										ValidateProductRequest(this,
														product!!))
								.flatMap<Empty>(
										JustEmptyMapper(this))
					} else
						io.reactivex.Observable.just(Empty())

				// ResultZipper drops the resources, so this stream only waits for them.
				// UserCheckFunction then yields the user's last offer or nothing. Each offer goes
				// to fillFromOffer, and on completion code 2 calls fillFromOffer(null), so the
				// form is filled even when no offer arrives.
				addDisposable(
						io.reactivex.Observable.zip<Empty, Resources, Empty>(
								userObservable,
								interactor.cachedResources(),
								ResultZipper)
								.flatMap(
										UserCheckFunction(this))
								.subscribeOn(io.reactivex.schedulers.Schedulers.io())
								.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
								.compose(
										createSideEffectTransformer(
												PresenterAction(
														this, 0),
												PresenterAction(
														this, 1)))
								.doOnComplete(PresenterAction(this, 2))
								.subscribe(
										OfferLoadedFunction(
														this),
										ErrorFunction(
														this)))
			}
			addDisposable(
					EventBus.eventsOfType(ProductChangedEvent::class.java)
							.subscribe(OnCreationDataLoaded(this)))

		} else {
			viewState.showNextStep()
		}
	}


	/**
	 * Whichever branch runs, this ends by posting EvlaDorCreationModelInitializedEvent, showing success and
	 * updating the submit state.
	 */
	fun fillFromOffer(evlaDor: EvlaDor?) {

		// the saved creation state is reused only when it belongs to the current product
		var createDefaultState = true
		if (EvlaDorCreationStorage.instance != null) {
			val productToRestore = product
			val restoredProduct = EvlaDorCreationStorage.instance?.product
			// Example: a product key "abc" reuses a stored draft for "ABC". With no product set,
			// any stored draft is reused. A stored draft with no product is replaced when a
			// product is set.
			if (productToRestore == null || (restoredProduct != null && restoredProduct.key.equals(productToRestore.key, ignoreCase = true))) {
				evlaDorCreationModel.setEvlaDorCreation(EvlaDorCreationStorage.instance)
				createDefaultState = false
			}
		}

		if (createDefaultState) {
			// Replacing the stored draft discards a draft kept for a different product.
			EvlaDorCreationStorage.instance = null
			// A fresh draft becomes both the stored draft and the model's draft, then takes the
			// current product if there is one.
			EvlaDorCreationStorage.instance = EvlaDorCreation()
			evlaDorCreationModel.setEvlaDorCreation(EvlaDorCreationStorage.instance)
			product?.let { evlaDorCreationModel.evlaDorCreation()?.updateProduct(it) }

			if (evlaDor != null && evlaDorCreationModel.evlaDorCreation() != null) {
				val currentEvlaDorCreation = evlaDorCreationModel.evlaDorCreation()
				// The town is rebuilt only from the location's townId and town values; the other
				// Town fields get null or false.
				currentEvlaDorCreation!!.town = evlaDor.location?.let { Town(it.townId, it.town, null, null, false, false, null, null) }
				evlaDor.contact.let {
					if (!it?.phones.isNullOrEmpty()) {
						// Up to three phones go into priceOptions slots 0 to 2. set replaces
						// existing slots, so those slots must already exist. With two phones,
						// slots 0 and 1 change and slot 2 keeps its value.
						currentEvlaDorCreation.priceOptions.set(0, it?.phones!!.get(0))
					}
					val phonesCount = it?.phones?.count() ?: 0
					if (phonesCount > 1) {
						currentEvlaDorCreation.priceOptions.set(1, it?.phones!!.get(1))
					}
					if (phonesCount > 2) {
						currentEvlaDorCreation.priceOptions.set(2, it?.phones!!.get(2))
					}

					// callTime replaces weightOptions entirely, leaving it empty when callTime is
					// absent, and the contact name becomes packaging.
					currentEvlaDorCreation.weightOptions.clear()
					currentEvlaDorCreation.weightOptions.addAll(it?.callTime ?: emptyList())
					currentEvlaDorCreation.packaging = it?.name
				}
			}
		}

		EventBus.post(EvlaDorCreationModelInitializedEvent())
		viewState.showSuccess()

		updateDeliveryState()
	}


	/**
	 * Submit follows the draft product's isDeliveryAvailable, which counts as false when null.
	 * Submit stays enabled when the draft has no product.
	 */
	fun updateDeliveryState() {
		val productDelivery = evlaDorCreationModel.evlaDorCreation()?.product
		if (productDelivery != null) {
			val isDeliveryAvailable = evlaDorCreationModel.evlaDorCreation()?.product?.isDeliveryAvailable ?: false
			viewState.setSubmitEnabled(isDeliveryAvailable)
		} else {
			viewState.setSubmitEnabled(true)
		}
	}


	/**
	 * Without an account the view shows delivery as unavailable. Otherwise a fresh token is used
	 * to edit or create the offer from the current draft.
	 */
	fun saveOffer() {

		if (accountModel.isAccountAvailable()) {
			val request = accountModel.accessToken()
					.flatMap({ accessToken: String ->
						if (editing) {
							// A missing offer or id is sent as 0.
							evlaDorModel.editEvlaDor(accessToken, editedOffer?.id ?: 0L, evlaDorCreationModel.evlaDorCreation())
						} else {
							evlaDorModel.createEvlaDor(accessToken, evlaDorCreationModel.evlaDorCreation())
						}
					})

			// Code 5 calls hideLoading when editing or clearErrors when creating; code 6 calls
			// showLoading.
			addDisposable(ObservableExtensions.applySchedulers(schedulerProvider, request)
					.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

					.compose(createSideEffectTransformer(
							PresenterAction(this, 5),
							PresenterAction(this, 6)
					))

					.subscribe(io.reactivex.functions.Consumer<EvlaDor>(
							{
								// Only a created offer clears the stored draft, so the next new
								// form starts empty. After an edit the draft stays.
								if (!editing) {
									EvlaDorCreationStorage.instance = null
								}

								viewState.showEvlaDor(it)
								evlaDorStorage.syncInBackground()
								// Posts the saved offer's id with true, once a background sync has
								// been started.
								EventBus.post(IdFlagPair(it.id, true))

							}),
							io.reactivex.functions.Consumer<Throwable>({
								// For a user without SMS validation, the first priceOptions entry,
								// or null if there is none, is shown once.
								if (it is UserNotSmsValidated) {
									val message = evlaDorCreationModel.evlaDorCreation()?.priceOptions?.firstOrNull()
									viewState.showMessageOnce(message)
								} else if (it is CreateEvlaDorError) {
									// The error's first component splits into code and value;
									// value goes to showErrorCode with the code and is also shown
									// as a message.
									val (code, value) = it.component1()
									viewState.showErrorCode(code, value)
									viewState.showMessage(value)
								} else if (it is BackendException) {
									// A backend error with text shows that text. One without text
									// closes the screen, as any other error does.
									if (!it.message.isNullOrEmpty()) {
										viewState.showMessage(it.message.orEmpty())
									} else {
										viewState.closeScreen()
									}
								} else {
									viewState.closeScreen()
								}
							})
					)
			)

		} else {
			viewState.showDeliveryUnavailable()
		}
	}
}
