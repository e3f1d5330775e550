/*
 * Presenter for registering a profile from a social account. GetUser mappers wrap a User, and
 * RegisterProfile mappers wrap UserCredentials, into Lce.Data, or wrap a Throwable into Lce.Error.
 * handleError converts failures into SocialRegisterView calls. Unlike the link presenters, it
 * handles a separate profile-already-exists case. All view calls use a safe call and do nothing
 * while no view is attached.
 */
package by.dorrinix.authentication.feature.social_register

import by.dorrinix.authentication.core.backend.Backend
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.ProfileExistException
import by.dorrinix.authentication.core.exception.TwoAuthCodeException
import by.dorrinix.authentication.core.presenter.BasePresenter
import by.dorrinix.catalog.R
import by.dorrinix.core.network.Lce
import io.reactivex.functions.Function
import timber.log.Timber

class SocialRegisterPresenter(val backend: Backend) : BasePresenter<SocialRegisterView>() {

    class GetUserToLce1: Function<User, Lce<User>> {
        override fun apply(it: User): Lce<User> {
            return Lce.Data(it, User::class.java)
        }
    }
    /**
     * Can serve as an onErrorReturn function, so a failed user fetch emits Lce.Error tagged with
     * User::class.java.
     */
    class GetUserToLce2: Function<Throwable, Lce<User>> {
        override fun apply(it: Throwable): Lce<User> {
            return Lce.Error(it, User::class.java)
        }
    }

    class RegisterProfileToLce1: Function<UserCredentials, Lce<UserCredentials>> {
        override fun apply(it: UserCredentials): Lce<UserCredentials> {
            return Lce.Data(it, UserCredentials::class.java)
        }
    }
    /**
     * Error counterpart for registration results, tagged with UserCredentials::class.java.
     */
    class RegisterProfileToLce2: Function<Throwable, Lce<UserCredentials>> {
        override fun apply(it: Throwable): Lce<UserCredentials> {
            return Lce.Error(it, UserCredentials::class.java)
        }
    }

    /**
     * Progress is cleared before logging and dispatch so the screen leaves its loading state on
     * every failure.
     */
    fun handleError(it: Throwable) {
        view?.showProgress(false)
        Timber.d(it)

        // when picks the first matching branch, so ProfileExistException is tested before
        // BackendException. It therefore reaches showProfileExists even if it is also a
        // BackendException. Its message is passed as the uid argument.
        when (it) {
            is ProfileExistException -> view?.showProfileExists(it.message)
            is BackendException -> view?.showErrorMessage(it.message)
            is InternetException -> view?.showErrorResId(R.string.message_error_no_internet_available)
            is TwoAuthCodeException -> view?.showTwoAuthCodeError(it.socialNetworkId, it.profileUid, it.email, it.secret, it.password, it.token)
            else -> view?.showGeneralError()
        }
    }
}
