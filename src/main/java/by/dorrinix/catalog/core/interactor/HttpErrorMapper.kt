/*
 * Turns a failure into an error Observable. For HTTP 409 or 500, the response body is read through
 * the interactor's authRepository, parsed into HttpErrors with its gson, and its key is mapped.
 * "erp_unavailable" becomes ServiceUnavailableException, and each listed erp key becomes a
 * ConflictException carrying the first error and the key. Any other case goes through
 * transformException.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.backend.HttpErrors
import api.errors.ServiceUnavailableException
import by.dorrinix.authentication.core.exception.ConflictException
import logging.Logger
import retrofit2.HttpException
import rx.Observable

class HttpErrorMapper(private val interactor: CartOrderInteractor) : (Throwable) -> Observable<*> {
    override fun invoke(error: Throwable): Observable<*> {
        if (error is HttpException) {
            val code = error.code()
            if (code == 409 || code == 500) {
                var result: Throwable? = null
                val json = interactor.authRepository.getResponseString(error)
                // An unparseable body is logged and treated as having no key, so it takes the same
                // path as an unknown key.
                val httpErrors = try {
                    interactor.gson.fromJson(json, HttpErrors::class.java)
                } catch (exception: Exception) {
                    Logger.e(exception)
                    null
                }

                // A key outside both lists leaves result null.
                httpErrors?.key?.let {
                    when (it) {
                        "erp_unavailable" ->
                            result = ServiceUnavailableException()

                        "erp_timeslot_full",
                        "erp_order_data_conflict",
                        "erp_timeslot_unavailable",
                        "erp_free_delivery_sum_changed",
                        "erp_tariff_changed",
                        "erp_unknown_client_error",
                        "erp_no_products_left",
                        "erp_delivery_unavailable",
                        "erp_validation_failed",
                        "erp_insufficient_product_quantity" ->
                            result = ConflictException(httpErrors?.firstError(), it)
                    }
                }

                // A 500 without a recognised key becomes a plain Exception. A 409 without one
                // falls through to transformException below.
                if (result == null && code == 500) {
                    return Observable.error<Any>(Exception())
                }
                result?.let {
                    return Observable.error<Any>(it)
                }
            }
        }

        return Observable.error<Any>(interactor.authRepository.transformException(error))
    }

}
