/*
 * Drives the birth place and registration address step of tellenix creation, and keeps the entered
 * values in the shared TellenixCache rather than in the presenter. On first attach it starts a
 * resend countdown from the cached delay and passes the cache's birthCity and registerCity flags
 * to the view. ResendCodeTimer and TellenixUserBornResultHandler call back into its viewState.
 * finishCreate builds the sign request from the cache and sends it, and onDestroy clears the
 * cached form fields and stops the timer.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_born

import by.dorrinix.catalog.core.interactor.TellenixSignInteractor
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.core.cache.TellenixCache
import java.util.concurrent.TimeUnit
import by.dorrinix.catalog.core.backend.entity.tellenix.sign.TellenixBirthPlace
import by.dorrinix.catalog.core.backend.entity.tellenix.sign.TellenixProfile
import by.dorrinix.catalog.core.backend.entity.tellenix.sign.TellenixRegistrationAddress
import by.dorrinix.catalog.core.backend.entity.tellenix.sign.TellenixSignData
import by.dorrinix.core.network.NetworkResult
import moxy.InjectViewState
import app.rx.SchedulerProvider

@InjectViewState
class TellenixUserBornPresenter(
	val interactor: TellenixSignInteractor,
	val repository: SchedulerProvider,
	val formState: TellenixCache
) : BaseMvpPresenter<TellenixUserBornView>() {

	var resendTimer: ResendCodeTimer? = null

	/** The contract terms switch, as the form last reported it. */
	var licenseChecked = false

	fun onLicenseChecked(checked: Boolean) {
		licenseChecked = checked
	}

	/**
	 * Signs the card contract for the registration process: the birth place and the registration
	 * address go along only where the bank asked for them. Loading, success or the error reach the
	 * view through TellenixUserBornResultHandler.
	 */
	fun finishCreate(building: String, housing: String, apartment: String) {
		// Each part is sent only when its flag is set in the cache; otherwise it stays null in the
		// profile. Building, housing and apartment come from the caller, and the rest comes from
		// the cache.
		val birthPlace = if (formState.birthRequired) {
			TellenixBirthPlace(formState.selectedBirthCountryCode, formState.currentBirthCityRegion, formState.currentBirthCity)
		} else null
		val address = if (formState.addressRequired) {
			TellenixRegistrationAddress(
				formState.selectedCityCountryCode, formState.currentCityId, formState.cityName,
				formState.selectedStreetType, formState.selectedStreetName, building, housing, apartment
			)
		} else null
		val data = TellenixSignData(formState.processId.orEmpty(), TellenixProfile(birthPlace, address))
		// The token is fetched first, and the sign call then runs with it on the io scheduler.
		// Errors become NetworkResult.Error instead of ending the stream, and Empty is emitted
		// first so the view shows loading. Each emission goes to a new
		// TellenixUserBornResultHandler.
		val disposable = interactor.accountModel.accessTokenOrError()
			.flatMap { interactor.paygateModel.tellenixSign(it, data) }
			.subscribeOn(repository.io())
			.observeOn(repository.ui())
			.map<NetworkResult<*>> { NetworkResult.Success(it) }
			.onErrorReturn { NetworkResult.Error<Any>(it) }
			.startWith(NetworkResult.Empty<Any>())
			.subscribe { TellenixUserBornResultHandler(this)(it) }
		addDisposableForEvent(disposable, 1)
	}

	override fun onDestroy() {
		super.onDestroy()

		// Clear the entered form data
		with(formState) {
			// Resets the form fields and the delay, so the cache no longer holds this step's
			// entries or countdown.
			selectedBirthCountryCode = null
			selectedBirthCountryName = null
			currentBirthCity = null
			currentBirthCityRegion = null
			currentCityId = null
			cityName = null
			selectedCityRegion = null
			selectedStreetName = null
			selectedStreetType = null
			selectedCityCountryCode = null
			selectedCityCountryName = null
			delaySeconds = 0
		}

		// Cancelled so that no further ticks reach the view state after destroy.
		resendTimer?.cancel()
		resendTimer = null
	}

	override fun onFirstViewAttach() {
		super.onFirstViewAttach()

		val delaySeconds = formState.delaySeconds
		// Example: a delaySeconds of 60 gives 60000 ms with ticks every 1000 ms, while 0 makes the
		// timer finish right away.
		val delayMillis = TimeUnit.SECONDS.toMillis(delaySeconds.toLong())

		val millisInFuture = delayMillis
		val countDownInterval = TimeUnit.SECONDS.toMillis(1)

		resendTimer = ResendCodeTimer(this, millisInFuture, countDownInterval)
		resendTimer?.start()

		viewState.setFieldsState(formState.birthCity, formState.registerCity)
	}
}
