package by.dorrinix.catalog.screen.advertising_game

import by.dorrinix.core.network.NetworkResult

internal object BooleanResultWrapper : Function1<Boolean, NetworkResult<Boolean>> {
  /**
   * The confirmed response becomes Success, carrying its value.
   */
  override fun invoke(value: Boolean): NetworkResult<Boolean> = NetworkResult.Success(
      Boolean::class.javaObjectType, value
  )
}
