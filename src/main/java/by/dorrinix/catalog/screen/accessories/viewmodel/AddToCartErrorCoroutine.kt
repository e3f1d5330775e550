/*
 * Logs a failed add-to-cart and reports it through the view model's error flows, checking the
 * cases in order. No internet and unknown errors emit a string resource id on generalError.
 * Validation and Retrofit HTTP errors emit message text on validationError. An HTTP error whose
 * transformer yields no first error still emits an empty string.
 */
package by.dorrinix.catalog.screen.accessories.viewmodel

import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.core.exception.backend.ValidationException
import by.dorrinix.catalog.R
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

internal class AddToCartErrorCoroutine(private val viewModel: AccessoriesViewModel) {

    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") collector: FlowCollector<*>, throwable: Throwable) {
        Logger.e(throwable)
        when {
            throwable is InternetException -> {
                viewModel.generalErrorFlow.emit(R.string.message_error_no_internet_available)
            }
            throwable is ValidationException -> {
                // A null errors object or pair list emits nothing, so the screen gets no error.
                throwable.errors?.errorsPairList?.let { validationErrorPairList ->
                    // Only the first validation error is shown
                    if (validationErrorPairList.isNotEmpty()) {
                        viewModel.validationErrorFlow.emit(validationErrorPairList.first().first)
                    }
                }
            }
            throwable is retrofit2.HttpException -> {
                val firsErrorMsg = viewModel.errorTransformer.errorFromHttpException(throwable)?.firstError()
                viewModel.validationErrorFlow.emit(firsErrorMsg ?: "")
            }
            else -> {
                viewModel.generalErrorFlow.emit(R.string.error_message_general_error)
            }
        }
    }
}
