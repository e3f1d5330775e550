/*
 * Pairs a loaded UserName with its UserName class token in NetworkResult.Success. It gives the
 * same result type that UserNameErrorMapper produces for failures.
 */
package by.dorrinix.catalog.screen.advertising_game

import by.dorrinix.catalog.core.backend.entity.user.UserName
import by.dorrinix.core.network.NetworkResult

internal object UserNameResultWrapper : Function1<UserName, NetworkResult<UserName>> {
  /**
   * The loaded UserName is wrapped as Success.
   */
  override fun invoke(value: UserName): NetworkResult<UserName> = NetworkResult.Success(
      UserName::class.java, value
  )
}
