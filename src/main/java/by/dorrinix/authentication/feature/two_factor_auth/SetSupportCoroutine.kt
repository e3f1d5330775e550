/*
 * Publishes the given flag to the view model's supportState.
 */
package by.dorrinix.authentication.feature.two_factor_auth

class SetSupportCoroutine(
   private val viewModel: TwoFactorAuthViewModel,
   private val enable: Boolean
) {
   suspend fun run() {
      viewModel.supportState.emit(enable)
   }
}
