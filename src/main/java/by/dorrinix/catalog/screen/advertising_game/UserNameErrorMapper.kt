/*
 * Hands any throwable to ErrorResultFactory with the UserName class, so a failed user-name load
 * becomes a NetworkResult<UserName>.
 */
package by.dorrinix.catalog.screen.advertising_game

import by.dorrinix.catalog.core.backend.entity.user.UserName
import by.dorrinix.core.network.NetworkResult
import results.ErrorResultFactory

internal object UserNameErrorMapper : Function1<Throwable, NetworkResult<UserName>> {
  override fun invoke(it: Throwable): NetworkResult<UserName> =
      ErrorResultFactory.create(it, "it", it, UserName::class.java)
}
