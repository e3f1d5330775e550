package by.dorrinix.catalog.core.interactor

import retrofit2.HttpException
import io.reactivex.Observable as o_2

/**
 * Maps a failure into an error result whose payload type is String.
 */
class TellenixRegistrationErrorMapper(private val interactor: TellenixRegistrationInteractor) : ((Throwable) -> o_2<*>) {
    override fun invoke(error: Throwable): o_2<*> {
        // Only 404 and 409 HTTP errors get the interactor's own error parsing.
        return if (error is HttpException && (error.code() == 404 || error.code() == 409)) {
            val parsed = interactor.parseError(error)

            // When parsing yields null, fall back to the backend's generic translation.
            return if (parsed != null) {
                o_2.error<String>(parsed)
            } else {
                transformException(interactor, error)
            }
        } else {
            transformException(interactor, error)
        }
    }

    /**
     * Every other failure is routed through the authentication backend's transformer.
     */
    private fun transformException(interactor: TellenixRegistrationInteractor, e: Throwable): o_2<String> {
        return o_2.error<String>(interactor.authenticationBackend.transformException(e))
    }
}
