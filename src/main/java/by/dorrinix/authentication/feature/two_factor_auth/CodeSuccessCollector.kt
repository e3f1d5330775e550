/*
 * Forwards each UserEntity received from the two-factor code request into the view model's event
 * flow as a success result.
 */
package by.dorrinix.authentication.feature.two_factor_auth

import by.dorrinix.core.network.NetworkResult
import app.authentication.entity.UserEntity

class CodeSuccessCollector(
   private val viewModel: TwoFactorAuthViewModel
) : suspend (UserEntity) -> Unit {
   override suspend operator fun invoke(data: UserEntity) {
      viewModel.events.emit(NetworkResult.Success(UserEntity::class.java, data))
   }
}
