/*
 * Shows the user's fields only when loading a UserName succeeds and its userFields is non-null. A
 * null userFields or any non-Success result leaves the screen unchanged.
 */
package by.dorrinix.catalog.screen.advertising_game

import by.dorrinix.catalog.core.backend.entity.user.UserName
import by.dorrinix.core.network.NetworkResult

internal class UserFieldsHandler(private val presenter: SubscribeAdvertisingPresenter) : Function1<NetworkResult<UserName>, Unit> {
  override fun invoke(it: NetworkResult<UserName>) {
    when (it) {
      is NetworkResult.Success -> {
        it.value
            .userFields
            ?.let { presenter.viewState.showUserFields(it) }
      }
      else -> {
      }
    }
  }
}
