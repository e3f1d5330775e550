/*
 * Drives the user validation screen. On first attach it listens for account changes, subscribes to
 * the event bus, calls firebaseDBModel.getTellenixPercent with ShowFieldErrorsAction and
 * ShowFallbackErrorAction as callbacks, and starts loadUserName. The name load ends by asking the
 * view to send an identify request built from the name and a formatted phone. identifyUser then
 * calls the registration interactor, maps some HTTP errors to typed exceptions and turns each
 * result into view calls. smsValidationRequired and pendingRequest are shared with
 * RetryValidationAction, which uses them to choose between resending the request and reloading;
 * every subscription is disposed on DESTROY.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_validation

import android.accounts.Account
import android.accounts.OnAccountsUpdateListener
import android.telephony.PhoneNumberUtils
import api.errors.AccountLockedException
import api.errors.ApiProblemWithMeta
import api.errors.MsiRedirectException
import app.rx.SchedulerProvider
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.UserNotSmsValidated
import by.dorrinix.authentication.core.exception.ValidationException
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixRequest
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse
import by.dorrinix.catalog.core.backend.entity.user.UserName
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.TellenixRegistrationInteractor
import by.dorrinix.catalog.core.interactor.UserNameInteractor
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.network.Lce
import com.google.gson.Gson
import eventbus.EventBus
import logging.Logger
import moxy.InjectViewState
import retrofit2.HttpException
import io.reactivex.Observable

@InjectViewState
class TellenixUserValidationPresenter(
    private val schedulers: SchedulerProvider,
    private val getUserDataInteractor: UserNameInteractor,
    private val identifyUserInteractor: TellenixRegistrationInteractor,
    private val errorTransformer: HttpErrorTransformer,
    private val accountModel: AccountModel,
    private val gson: Gson,
    private val firebaseDBModel: FirebaseDBModel
): BaseMvpPresenter<TellenixUserValidationView>(), OnAccountsUpdateListener {

    /**
     * Set to true only when identifyUser fails with UserNotSmsValidated, and reset to false on
     * every other error, so a retry knows whether to resend pendingRequest.
     */
    var smsValidationRequired = false
    /**
     * Holds the last request passed to identifyUser. It is stored before the call so a retry can
     * resend it, and this class never clears it.
     */
    var pendingRequest: IdentifyTellenixRequest? = null

    override fun onDestroy() {
        // Undoes the addListener from onFirstViewAttach before the base class tears down.
        accountModel.removeListener(this)
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        accountModel.addListener(this)
        // The consumer receives this presenter, and the subscription stays active until the
        // DESTROY lifecycle event.
        EventBus.publisher
            .subscribe(TellenixUserValidationEventConsumer(this))
            .addDisposableForEvent(Lifecycle.DESTROY)
        firebaseDBModel.getTellenixPercent(ShowFieldErrorsAction(this), ShowFallbackErrorAction(this))
        loadUserName()
    }

    /**
     * Without an account it only hides progress. If the user is not SMS-validated, it shows the
     * message with the phone and stops. Otherwise it fetches the user name, and both success and
     * failure end in sendIdentifyRequest; a failure sends null first and last names.
     */
    fun loadUserName() {
        val account = accountModel

        if (!account.isAccountAvailable()) {
            viewState.hideProgress()
            return
        }

        val currentUser = account.user()

        if (account.isAccountAvailable() && currentUser != null) {
            // Only an explicit false stops here; any other value falls through to the name
            // request.
            when (currentUser.isSmsValidated) {
                false -> {
                    viewState.showMessage(currentUser.phone)
                    return
                }
                else -> {}
            }
        }

        getUserDataInteractor.getUserName()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<Lce<UserName>> { Lce.Data(UserName::class.java, it) }
            .onErrorReturn { Lce.Error(it, UserName::class.java) }
            .startWith(Lce.Progress(UserName::class.java))
            .subscribe { result ->
                if (result is Lce.Error) {
                    // The phone is normalised to E.164 with "BY" as the default region and then
                    // reformatted. Any exception leaves phone null, and the request is still sent
                    // with it.
                    val phoneE164 = accountModel.user()?.phone
                    var phone: String? = null
                    try {
                        phone = PhoneNumberUtils.formatNumberToE164(phoneE164, "BY")
                                .let { PhoneNumberUtils.formatNumber(it, "BY") }
                    } catch (ex: Exception) {
                    }
                    viewState.sendIdentifyRequest(IdentifyTellenixRequest(null, null, phone))
                } else if(result is Lce.Data) {
                    val phoneE164 = accountModel.user()?.phone
                    var phone: String? = null
                    try {
                        phone = PhoneNumberUtils.formatNumberToE164(phoneE164, "BY")
                                .let { PhoneNumberUtils.formatNumber(it, "BY") }
                    } catch (ex: Exception) {
                    }
                    // A missing userFields gives null for both names.
                    viewState.sendIdentifyRequest(IdentifyTellenixRequest(result.data.userFields?.firstName, result.data.userFields?.lastName, phone))
                }
            }
            .addDisposableForEvent(Lifecycle.DESTROY)

    }

    /**
     * Records the request, calls the interactor and renders the result. The view sees Progress
     * first, then either Data or Error.
     */
    fun identifyUser(entity: IdentifyTellenixRequest) {
        pendingRequest = entity
        identifyUserInteractor.identifyUserTellenix(entity)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .onErrorResumeNext { error: Throwable ->
                // 404 and 409 responses may carry tellenix-specific error details
                if (error is HttpException && (error.code() == 404 || error.code() == 409)) {
                    // The error body is parsed as ApiProblemWithMeta; a parse failure is logged
                    // and leaves errorData null, which later falls back to the transformer.
                    val responseString = errorTransformer.getResponseString(error)
                    val errorData = try { gson.fromJson(responseString, ApiProblemWithMeta::class.java) }
                    catch (ex: Exception) {Logger.e(ex); null}
                    // Meta values are read by key; locked_time arrives as a Double and toInt
                    // truncates it, so 90.0 becomes 90.
                    val msiUrl = (try {errorData?.meta?.get("msi_url")} catch (ex: Exception) {null}) as String?
                    val lockedTime = ((try {errorData?.meta?.get("locked_time")} catch (ex: Exception) {null}) as Double?)?.toInt()
                    // The rules are: "tellenix.unknown_user" with a URL gives
                    // MsiRedirectException, and "tellenix.sms_sending_locked" with a lock time
                    // gives AccountLockedException. If that constructor throws, the exception is
                    // logged and the result is null. Every other case yields null, and the
                    // transformed HTTP error is used instead.
                    val exception = when {
                        errorData?.id == "tellenix.unknown_user" && msiUrl != null -> MsiRedirectException(msiUrl)
                        errorData != null && errorData.id == "tellenix.sms_sending_locked" && lockedTime != null -> {
                            try { AccountLockedException(lockedTime, errorData.detail) }
                            catch (ex: Exception) {Logger.e(ex); null}
                        }
                        else -> null
                    }
                    if (exception != null) Observable.error(exception)
                    else Observable.error(errorTransformer.transformException(error))
                } else {
                    Observable.error(errorTransformer.transformException(error))
                }
            }
            .map<Lce<IdentifyTellenixResponse>> { Lce.Data(IdentifyTellenixResponse::class.java, it) }
            .onErrorReturn { Lce.Error(it, IdentifyTellenixResponse::class.java) }
            .startWith(Lce.Progress(IdentifyTellenixResponse::class.java))
            .subscribe { result ->
                when (result) {
                    is Lce.Data -> {
                        // The button is enabled only while the request is in Progress, and it is
                        // disabled again on Data and on Error.
                        viewState.setButtonEnabled(false)
                        viewState.showIdentifyResult(result.data, entity.firstName)
                    }
                    is Lce.Progress -> {
                        viewState.setButtonEnabled(true)
                    }
                    is Lce.Error -> {
                        viewState.setButtonEnabled(false)
                        val error = result.error
                        val firstName = entity.firstName
                        // It is reset before the branch, so only UserNotSmsValidated leaves it
                        // true for RetryValidationAction.
                        smsValidationRequired = false
                        when (error) {
                            is UserNotSmsValidated -> {
                                smsValidationRequired = true
                                val account = accountModel.user()
                                viewState.showMessage(account?.phone)
                            }
                            is ValidationException -> {
                                // If the message holder or its pair list is null, no field errors
                                // are shown.
                                error.httpErrorsMessages
                                    ?.getErrorsPairList()
                                    ?.let { viewState.showFields(it) }
                            }
                            is InternetException -> {
                                // Passes a string resource id and a null text; other branches do
                                // the reverse.
                                viewState.showErrorCode(by.dorrinix.catalog.R.string.message_error_no_internet_available, null)
                            }
                            is MsiRedirectException -> viewState.showDialog(error.msiUrl, firstName)
                            is AccountLockedException -> viewState.showErrorCode(null, error.lockMessage)
                            else -> viewState.showErrorCode(null,error.message)
                        }
                    }
                    else -> {}
                }
            }
            .addDisposableForEvent(Lifecycle.DESTROY)
    }

    /**
     * This is the account listener callback. It reacts only when the account has become
     * unavailable, by switching the view to loading.
     */
    override fun onAccountsUpdated(accounts: Array<out Account>?) {
        if (!accountModel.isAccountAvailable()) viewState.showLoading()
    }
}
