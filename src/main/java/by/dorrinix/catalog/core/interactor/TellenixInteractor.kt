/*
 * Calls paygate card endpoints with an access token taken from the account model, and turns
 * failures into domain errors. On error, each call tries to read a tellenix problem from the HTTP
 * body through the companion parser. If that yields an exception, it is emitted; otherwise the
 * error goes through HttpErrorTransformer, which the parser also uses together with the Gson
 * instance.
 */
package by.dorrinix.catalog.core.interactor

import api.errors.AccountLockedException
import api.errors.ApiProblemWithMeta
import api.errors.LongWaitException
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixCardInformation
import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixRegistrationRequest
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel
import com.google.gson.Gson
import io.reactivex.Observable
import logging.Logger
import retrofit2.HttpException

class TellenixInteractor(
    val errorTransformer: HttpErrorTransformer,
    val account: AccountModel,
    val paygate: PaygateModel,
    val gson: Gson
) {

    /**
     * A failure to get the token reaches the same error handler, so it too goes to the transformer
     * unless it is an HttpException with a listed status.
     */
    fun getCardDetailInfo(request: TellenixRegistrationRequest): Observable<TellenixCardInformation> {
        return account.accessTokenOrError().flatMap<TellenixCardInformation> {
            paygate.getCardDetailInfo(it, request).toObservable()
        }.onErrorResumeNext { e: Throwable ->
            val knownError = if (e is HttpException) {
                // Only 400, 404 and 409 bodies are parsed for tellenix problem ids. Other statuses
                // and non-HTTP errors go straight to the generic transformer.
                if (e.code() == 400 || e.code() == 404 || e.code() == 409) {
                    TellenixInteractor.parseTellenixError(this, e)
                } else {
                    null
                }
            } else {
                null
            }
            // The stream always ends with an error here, and a parsed known error takes precedence
            // over the generic transform.
            Observable.error(knownError ?: errorTransformer.transformException(e))
        }
    }

    fun identifyCardOwner(): Observable<IdentifyTellenixResponse> {
        return account.accessTokenOrError().flatMap<IdentifyTellenixResponse> {
            paygate.identifyCardOwner(it).toObservable()
        }.onErrorResumeNext { e: Throwable ->
            val knownError = if (e is HttpException) {
                // Unlike the card detail call, a 400 here is not parsed and goes to the generic
                // transformer.
                if (e.code() == 404 || e.code() == 409) {
                    parseTellenixError(this, e)
                } else {
                    null
                }
            } else {
                null
            }
            Observable.error(knownError ?: errorTransformer.transformException(e))
        }
    }



    companion object {

        /**
         * Maps a tellenix problem id to a domain exception. Returns null when the body can't be
         * read or the id is not listed.
         */
        private fun parseTellenixError(interactor: TellenixInteractor, e: Throwable): Throwable? {
            // An unreadable body is logged and treated as no problem, so every id check below
            // fails and null is returned.
            val response = interactor.errorTransformer.getResponseString(e)
            val problem = try {
                interactor.gson.fromJson(response, ApiProblemWithMeta::class.java)
            } catch (ex: Exception) {
                Logger.errorLogger.e(ex)
                null
            }

            val meta = problem?.meta

            // locked_time is cast to Double and truncated to Int, so 59.9 becomes 59; a missing
            // meta or key leaves it null.
            val lockedTime = (try {
                when {
                    meta == null -> null
                    meta.containsKey("locked_time") -> meta["locked_time"]
                    else -> null
                }
            } catch (ex: Exception) {
                null
            } as Double?)?.toInt()

            return when {
                // longTimeToShow is false for an unknown user and an inactive card. It is true for an
                // invalid grant and an expired SMS attempt or code.
                problem?.id == "tellenix.user_not_found" -> {
                    LongWaitException(problem.detail, longTimeToShow = false)
                }
                // Without a locked_time this id matches no later branch, so null is returned and
                // the generic transformer handles the error; a constructor failure is logged and
                // also gives null.
                problem?.id == "tellenix.sms_sending_locked" && lockedTime != null -> {
                    try {
                        AccountLockedException(lockedTime, problem.detail)
                    } catch (ex: Exception) {
                        Logger.errorLogger.e(ex)
                        null
                    }
                }
                problem?.id == "tellenix.card_inactive" -> {
                    LongWaitException(problem.detail, longTimeToShow = false)
                }
                problem?.id == "tellenix.invalid_grant" -> {
                    LongWaitException(problem.detail, longTimeToShow = true)
                }
                problem?.id == "tellenix.sms_attempt_expired" -> {
                    LongWaitException(problem.detail, longTimeToShow = true)
                }
                problem?.id == "tellenix.sms_code_expired" -> LongWaitException(problem.detail, longTimeToShow = true)
                else -> null
            }
        }
    }
}
