package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.exception.NotFoundException
import retrofit2.HttpException
import io.reactivex.Observable as o_2

class OrderErrorTransformer(private val interactor: TellenixRegistrationInteractor) : Function1<Throwable, o_2<*>> {

    override fun invoke(throwable: Throwable): o_2<*> = when (throwable) {
        is HttpException -> when (throwable.code()) {
            // The original exception is not attached to NotFoundException.
            404 -> o_2.error<Nothing>(NotFoundException(null))
            // For 400 and 409, a parsed error is used when parseError yields one. Otherwise the
            // generic transformation applies, as for all other codes.
            400, 409 -> interactor.parseError(throwable)
                    ?.let { o_2.error<Nothing>(it) }
                    ?: o_2.error<Nothing>(interactor.authenticationBackend.transformException(throwable))
            else -> o_2.error<Nothing>(interactor.authenticationBackend.transformException(throwable))
        }
        else -> o_2.error<Nothing>(interactor.authenticationBackend.transformException(throwable))
    }
}
