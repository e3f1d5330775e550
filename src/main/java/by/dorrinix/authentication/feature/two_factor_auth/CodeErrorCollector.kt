/*
 * Forwards a failed two-factor code request into the view model's event flow as an error result
 * tagged with UserEntity.
 */
package by.dorrinix.authentication.feature.two_factor_auth

import by.dorrinix.core.network.NetworkResult
import app.authentication.entity.UserEntity

class CodeErrorCollector(
   private val viewModel: TwoFactorAuthViewModel
) : suspend (Throwable) -> Unit {
   override suspend operator fun invoke(error: Throwable) {
      viewModel.events.emit(NetworkResult.Error(error, UserEntity::class.java))
   }
}
