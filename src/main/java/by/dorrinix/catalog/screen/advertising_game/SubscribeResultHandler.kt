/*
 * Turns the outcome of a subscribe request into updates on the presenter's viewState. On Success
 * it logs a confirm_promo_game analytics event, hides progress, shows success and posts a
 * SubscribeToPromoGame event with the game id. On Error it hides progress and picks a message by
 * exception type. On Empty it shows progress.
 */
package by.dorrinix.catalog.screen.advertising_game

import analytics.EcommerceTracker
import app.promo.PromoGameEntity
import app.widget.model.AdvertisingGameEntity
import by.dorrinix.authentication.core.exception.BackendBaseException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.authentication.core.exception.UserNotSmsValidated
import by.dorrinix.authentication.core.exception.ValidationException
import by.dorrinix.catalog.R
import by.dorrinix.core.network.NetworkResult
import eventbus.EventBus
import promo.SubscribeToPromoGame

internal class SubscribeResultHandler(
    private val game: AdvertisingGameEntity,
    private val presenter: SubscribeAdvertisingPresenter
) : Function1<NetworkResult<Boolean>, Unit> {

  override fun invoke(it: NetworkResult<Boolean>) {
    when (it) {
      is NetworkResult.Success -> with(presenter) {
        // If no EcommerceTracker instance exists, this throws, so neither the progress nor the
        // success UI is updated.
        val tracker = EcommerceTracker.instance ?: throw RuntimeException("Firebase Analytics not set up")
        // position is read from the presenter through with(presenter) and combined with this
        // handler's game.
        val bundle = PromoGameEntity.Factory.fromEntity(this@SubscribeResultHandler.game, position).toBundle()
        tracker.firebase.logEvent("confirm_promo_game", bundle)

        viewState.showProgress(false)
        viewState.showSuccess()

        EventBus.post(SubscribeToPromoGame(this@SubscribeResultHandler.game.id)) // event about subscribed
      }
      is NetworkResult.Error -> {
        presenter.viewState.showProgress(false)
        val error = it.error
        // The branches are tested top to bottom, so an exception that matches an earlier branch
        // never reaches the BackendBaseException case. Anything unmatched gets the general
        // message.
        when (error) {
          is InternetException -> presenter.viewState.showErrorDialog(R.string.message_error_no_internet_available)
          is ValidationException -> error.httpErrorsMessages?.errorsPairList?.let {
            presenter.viewState.showValidationErrors(it)
          }
          is NotFoundException -> presenter.viewState.showNotFound()
          is UserNotSmsValidated -> presenter.viewState.showSmsNotValidated(
              presenter.accountModel.user()?.phone
          )
          is BackendBaseException -> presenter.viewState.showErrorDialog(s = error.error)
          else -> presenter.viewState.showErrorDialog(code = R.string.message_error_general)
        }
      }
      is NetworkResult.Empty -> presenter.viewState.showProgress(true)
    }
  }
}
