package by.dorrinix.catalog.core.interactor

import retrofit2.HttpException
import io.reactivex.Observable as o_2

// An HTTP 422 response is not passed on as an error.
object UnprocessableEntityErrorMapper : Function1<Throwable, o_2<*>> {

    /**
     * Only code 422 is swallowed. Every other throwable, including other HTTP codes, is emitted
     * again.
     */
    override fun invoke(throwable: Throwable): o_2<*> = when {
        throwable is HttpException && throwable.code() == 422 -> o_2.just<Any>(emptyList<Any>())
        else -> o_2.error<Any>(throwable)
    }
}
