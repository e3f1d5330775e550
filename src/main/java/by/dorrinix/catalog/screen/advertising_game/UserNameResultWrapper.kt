package by.dorrinix.catalog.screen.advertising_game

import by.dorrinix.catalog.core.backend.entity.user.UserName
import by.dorrinix.core.network.NetworkResult

internal object UserNameResultWrapper : Function1<UserName?, NetworkResult<UserName>> {
  /**
   * A null UserName is wrapped as Success rather than as an error.
   */
  override fun invoke(value: UserName?): NetworkResult<UserName> = NetworkResult.Success(
      UserName::class.java, value
  )
}
