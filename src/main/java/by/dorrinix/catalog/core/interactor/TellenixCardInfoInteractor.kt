/*
 * Wraps two paygate requests, the card details lookup and the card-owner identification, each
 * authorized by the access token from accountModel, and rewrites their failures. On HTTP errors
 * with selected status codes, the error body is parsed with Gson into UserIdentifyException, and
 * its errorId chooses a screen-level exception. Anything unmatched falls through to
 * errorTransformer.transformException. The two public methods differ only in the request made and
 * in 400 being checked only for card details.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.backend.ErrorTransformer
import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixCardInformation
import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixRegistrationRequest
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel
import by.dorrinix.catalog.screen.tellenix.create.exceptions.TellenixVerificationMessageException
import by.dorrinix.catalog.screen.tellenix.create.exceptions.UserIdentifyException
import by.dorrinix.catalog.screen.tellenix.create.exceptions.UserLockException
import by.dorrinix.catalog.util.DataParsing

import com.google.gson.Gson

import io.reactivex.Observable

import retrofit2.HttpException

import timber.log.Timber

class TellenixCardInfoInteractor(
    private val paygateModel: PaygateModel,
    private val accountModel: AccountModel,
    private val errorTransformer: ErrorTransformer,
    private val gson: Gson
) {

    fun fetchCardDetails(data: TellenixRegistrationRequest): Observable<TellenixCardInformation> {
        return accountModel.accessTokenOrError()
            .flatMap { paygateModel.getCardDetailInfo(it, data).toObservable() }
            .onErrorResumeNext { t: Throwable ->
                if (t is HttpException && (t.code() == 404 || t.code() == 409 || t.code() == 400)) {
                    // The labelled return leaves the lambda with the specific error. A null result
                    // lets control reach the generic transform below.
                    toVerificationError(t)?.let {
                        return@onErrorResumeNext Observable.error(it)
                    }
                }
                // Non-HTTP failures, unlisted status codes and unrecognised error bodies all end
                // here.
                Observable.error(errorTransformer.transformException(t))
            }
    }

    fun identifyCardOwner(): Observable<IdentifyTellenixResponse> {
        return accountModel.accessTokenOrError()
            .flatMap { paygateModel.identifyCardOwner(it).toObservable() }
            .onErrorResumeNext { t: Throwable ->
                if (t is HttpException && (t.code() == 404 || t.code() == 409)) {
                    // Unlike fetchCardDetails, a 400 here skips body parsing and always gets the
                    // generic transform.
                    toVerificationError(t)?.let {
                        return@onErrorResumeNext Observable.error(it)
                    }
                }
                Observable.error(errorTransformer.transformException(t))
            }
    }

    // Maps a backend error body to a specific exception, or null when it is not recognised
    private fun toVerificationError(e: Throwable): Throwable? {
        // The raw error body text is read through errorTransformer before it is parsed as JSON.
        val json = errorTransformer.getResponseString(e)

        var error: UserIdentifyException? = null

        // If parsing fails, the exception is only logged and error stays null, so no when branch
        // matches and the method returns null.
        try {
            error = gson.fromJson(json, UserIdentifyException::class.java)
        } catch (ex: Exception) {
            Timber.d(ex)
        }

        // The meta value is cast to Double? and truncated by toInt, so 59.9 becomes 59. A missing
        // key leaves lockTime null.
        val lockedTime = DataParsing.getValue(error?.meta, "locked_time") as Double?
        val lockTime = lockedTime?.toInt()

        when {
            error != null && error.errorId == "tellenix.user_not_found" -> {
                return TellenixVerificationMessageException(error.errorDetail)
            }

            error != null && error.errorId == "tellenix.sms_sending_locked" -> {
                // Without a lock time this branch returns nothing and falls through to the final
                // null.
                lockTime?.let {
                    try {
                        // A failure while building the exception is logged, and the method then
                        // returns null.
                        return UserLockException(it, error.errorDetail)
                    } catch (e: Exception) {
                        Timber.d(e)
                    }
                }
            }
            error != null && error.errorId == "tellenix.card_inactive" -> {
                return TellenixVerificationMessageException(error.errorDetail)
            }
            error != null && error.errorId == "tellenix.invalid_grant" -> {
                // invalid_grant and both sms expiry ids pass true as the second argument, unlike
                // user_not_found and card_inactive.
                return TellenixVerificationMessageException(error.errorDetail, true)
            }
            error != null && error.errorId == "tellenix.sms_attempt_expired" -> {
                return TellenixVerificationMessageException(error.errorDetail, true)
            }
            error != null && error.errorId == "tellenix.sms_code_expired" -> {
                return TellenixVerificationMessageException(error.errorDetail, true)
            }
        }

        // Reached for any other errorId, or when a matched branch produced nothing.
        return null
    }

}
