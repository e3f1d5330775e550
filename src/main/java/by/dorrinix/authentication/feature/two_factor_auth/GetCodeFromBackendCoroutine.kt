/*
 * Requests a two-factor code through the view model's use case and routes the outcome into its
 * event flow through the success and error collectors.
 */
package by.dorrinix.authentication.feature.two_factor_auth

import androidx.lifecycle.viewModelScope
import by.dorrinix.core.network.FlowUtils
import by.dorrinix.core.network.NetworkResult
import app.authentication.entity.UserEntity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class GetCodeFromBackendCoroutine(
   private val viewModel: TwoFactorAuthViewModel,
   private val code: String?
) {
   suspend fun run() {
      // Both states go false before Loading is emitted.
      viewModel.enableState.emit(false)
      viewModel.supportState.emit(false)
      //кидаем в флоу событие загрузки
      viewModel.events.emit(NetworkResult.Loading(UserEntity::class.java))

      //запрос
      val response = viewModel.useCase.getAuthCode(
         viewModel.url,
         viewModel.method!!,
         viewModel.body.orEmpty(),
         code
      )

      // launchIn starts collection in viewModelScope and returns at once, so run finishes before
      // any result arrives; a null method has already thrown at the !! above.
      FlowUtils.handleErrors(CodeErrorCollector(viewModel), response.onEach(CodeSuccessCollector(viewModel))).launchIn(viewModel.viewModelScope)
   }

}
