/*
 * Runs the co-brand card registration steps against the paygate backend, making most requests with
 * the account's access token. Registration, reactivation and mapError share parseError, which
 * reads a failed response body as an ApiProblem and maps its id to an app exception such as a long
 * wait, a locked account or missing profile data. A failure that parseError cannot map goes
 * through the authentication backend's transformer instead. requestSmsCode takes its token from
 * the caller rather than fetching one.
 */
package by.dorrinix.catalog.core.interactor

import api.errors.AccountLockedException
import api.errors.ApiProblem
import api.errors.ApiProblemWithMeta
import api.errors.TellenixRegistrationException
import api.errors.LongWaitException
import api.errors.MessageException
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixRegistrationRequest
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixRequest
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse
import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixRegistrationResponse
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel
import com.google.gson.Gson
import retrofit2.HttpException
import logging.Logger
import io.reactivex.Observable

class TellenixRegistrationInteractor(
    internal val authenticationBackend: HttpErrorTransformer,
    val accountModel: AccountModel,
    val paygateModel: PaygateModel,
    private val gson: Gson
) {

    /**
     * Binds the registration request, so the token from accessTokenOrError is the only input of
     * the flatMap step.
     */
    private inner class RegisterTellenixRequestFunction(private val request: TellenixRegistrationRequest) :
        Function1<String, Observable<TellenixRegistrationResponse>> {
        override fun invoke(token: String): Observable<TellenixRegistrationResponse> {
            return paygateModel.registerTellenix(request, token).toObservable()
        }
    }

    fun registerTellenix(
        type: TellenixRegistrationType,
        phone: String,
        nonce: String
    ): Observable<TellenixRegistrationResponse> {
        // The request is built once, when registerTellenix is called, from the type's lowercase
        // value, the phone and the nonce.
        return accountModel.accessTokenOrError()
            .flatMap(
                RegisterTellenixRequestFunction(
                    TellenixRegistrationRequest(
                        type.getType(),
                        phone,
                        nonce
                    )
                )
            )
            .onErrorResumeNext { it: Throwable ->
                if (it is HttpException) {
                    // Only 400, 404 and 409 responses are checked for a tellenix problem. A 500, a
                    // non-HTTP error or a body with an unmapped id falls through to the generic
                    // transform.
                    if (it.code() == 400 || it.code() == 404 || it.code() == 409) {
                        val parseError = parseError(it)
                        parseError?.let {
                            return@onErrorResumeNext Observable.error(it)
                        }
                    }
                }

                Observable.error(authenticationBackend.transformException(it))
            }
    }

    /**
     * Asks the bank whether it knows the user (name and phone): its answer carries the SMS
     * details for the next step. The caller maps the errors.
     */
    fun identifyUserTellenix(request: IdentifyTellenixRequest): Observable<IdentifyTellenixResponse> {
        return accountModel.accessTokenOrError()
            .flatMap { paygateModel.identifyUserTellenix(request, it).toObservable() }
    }

    /**
     * Re-issues (activates) the card with the SMS code in the request: true when the backend
     * accepts it. Errors are mapped as in registration.
     */
    fun makeReactivation(request: TellenixRegistrationRequest): Observable<Boolean> {
        // The reply's isSuccessful flag is emitted as is, so the stream can complete with false.
        // Unlike registration, every error here, whatever its HTTP code or none, is tried with
        // parseError first.
        return accountModel.accessTokenOrError()
            .flatMap { paygateModel.makeReactivation(it, request).toObservable() }
            .map { it.isSuccessful }
            .onErrorResumeNext { e: Throwable ->
                Observable.error(parseError(e) ?: authenticationBackend.transformException(e))
            }
    }

    /** Asks the bank to send a new SMS code to the user it identified (its bank user id). */
    fun requestSmsCode(token: String, request: IdentifyTellenixResponse): Observable<IdentifyTellenixResponse> =
        paygateModel.requestSms(request, token).toObservable()

    /** A failure of a co-brand request, as the tellenix problem it names or the generic error. */
    fun mapError(e: Throwable): Observable<IdentifyTellenixResponse> =
        Observable.error(parseError(e) ?: authenticationBackend.transformException(e))

    /**
     * Returns null when the body cannot be read as an ApiProblem, has no id, or has an id not
     * handled below; callers then fall back to the generic transform. Gson parse failures are
     * logged, not thrown.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun parseError(rawE: Throwable): Throwable? {
        val string = authenticationBackend.getResponseString(rawE)
        val error = try {
            gson.fromJson(string, ApiProblem::class.java)
        } catch (e: Exception) {
            Logger.e(e)
            null
        }

        var exception: Throwable? = null

        val id = error?.id

        // Checking error for null beside id lets the branches use error.detail without safe calls.
        if (id != null && error != null) {
            when (id) {
                "tellenix.invalid_grant" -> {
                    // Several ids map to the same LongWaitException, built from the server's
                    // detail text with false as its second argument.
                    exception = LongWaitException(error.detail, false)
                }
                "tellenix.order_create_error" -> {
                    exception = LongWaitException(error.detail, false)
                }
                "tellenix.product_not_available" -> {
                    exception = LongWaitException(error.detail, false)
                }
                // SMS sending is locked, ApiProblemWithMeta, meta: locked_time
                "tellenix.sms_sending_locked" -> {
                    // The body is parsed a second time with the meta-carrying type so that
                    // locked_time can be read.
                    val errorWithMeta = try {
                        gson.fromJson(string, ApiProblemWithMeta::class.java)
                    } catch (e: Exception) {
                        Logger.e(e)
                        null
                    }

                    val meta = errorWithMeta?.meta

                    // Gson reads untyped JSON numbers as Double, so locked_time is cast to Double
                    // and truncated, e.g. 59.9 becomes 59. A missing meta or key leaves it null,
                    // no exception is set, and the method returns null.
                    val lockedTime = (try {
                        meta?.takeIf { it.containsKey("locked_time") }?.get("locked_time")
                    } catch (ex: Exception) {
                        null
                    } as Double?)?.toInt()

                    // The exception is built inside a try, so a failing constructor is logged and
                    // leaves the result null.
                    lockedTime?.let {
                        try {
                            exception = AccountLockedException(it, error.detail)
                        } catch (e: Exception) {
                            Logger.e(e)
                        }
                    }
                }
                "tellenix.empty_strong_info" -> {
                    exception = MessageException(error.detail)
                }
                "tellenix.user_not_found" -> {
                    exception = LongWaitException(error.detail, false)
                }
                "tellenix.card_issue_failed" -> {
                    exception = LongWaitException(error.detail, false)
                }
                // User profile data is missing, ApiProblemWithMeta, meta: process_id, missing_data[], sign_expiration_time
                "tellenix.missing_profile_data" -> {
                    val errorWithMeta = try {
                        gson.fromJson(string, ApiProblemWithMeta::class.java)
                    } catch (e: Exception) {
                        Logger.e(e)
                        null
                    }

                    errorWithMeta?.let {
                        // The meta values are cast without checks. sign_expiration_time arrives as
                        // a JSON number, is read as a Double and is truncated to Int.
                        val processId = it.meta?.get("process_id") as String?
                        val missingData = it.meta?.get("missing_data") as List<String>?
                        val expirationTime = (it.meta?.get("sign_expiration_time") as Double?)?.toInt()

                        // Without process_id or sign_expiration_time no exception is set, so the
                        // method returns null. A missing missing_data list is passed on as null.
                        if (processId != null && expirationTime != null) {
                            // The caller gets the process id, the expiration time and the missing
                            // fields wrapped as a registration response inside the exception.
                            exception = TellenixRegistrationException(
                                TellenixRegistrationResponse(
                                    processId,
                                    expirationTime,
                                    missingData
                                )
                            )
                        }
                    }
                }
                "tellenix.sms_code_expired" -> {
                    exception = LongWaitException(error.detail, false)
                }
                "tellenix.sms_attempt_expired" -> {
                    exception = LongWaitException(error.detail, false)
                }
            }
        }

        return exception
    }

    /**
     * The lowercase string is the value sent as the type in TellenixRegistrationRequest.
     */
    enum class TellenixRegistrationType(private val type: String) {
        SMS("sms"), MSI("msi");

        fun getType(): String {
            return type
        }
    }
}
