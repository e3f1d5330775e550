package by.dorrinix.catalog.screen.tellenix.create.user_born

import by.dorrinix.catalog.core.interactor.TellenixSignInteractor as PaygateInteractor
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.core.cache.TellenixCache as CobrandUserBornFormTracker
import java.util.concurrent.TimeUnit
import moxy.InjectViewState
import app.rx.SchedulerProvider as SALoginRepository

@InjectViewState
class TellenixUserBornPresenter(
	val interactor: PaygateInteractor,
	val repository: SALoginRepository,
	val formState: CobrandUserBornFormTracker
) : BaseMvpPresenter<TellenixUserBornView>() {

	var resendTimer: ResendCodeTimer? = null

	override fun onDestroy() {
		super.onDestroy()

		// Clear the entered form data
		with(formState) {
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

		// Cancelling stops further ticks reaching the view state after the presenter is destroyed.
		resendTimer?.cancel()
		resendTimer = null
	}

	/**
	 * Countdown length comes from formState.delaySeconds, for example 60 gives 60000 ms ticking
	 * every 1000 ms; 0 finishes at once.
	 */
	override fun onFirstViewAttach() {
		super.onFirstViewAttach()

		val delaySeconds = formState.delaySeconds
		val delayMillis = TimeUnit.SECONDS.toMillis(delaySeconds.toLong())

		val millisInFuture = delayMillis
		val countDownInterval = TimeUnit.SECONDS.toMillis(1)

		resendTimer = ResendCodeTimer(this, millisInFuture, countDownInterval)
		resendTimer?.start()

		viewState.setFieldsState(formState.birthCity, formState.registerCity)
	}
}
