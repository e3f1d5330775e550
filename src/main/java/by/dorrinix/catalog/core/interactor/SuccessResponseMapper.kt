package by.dorrinix.catalog.core.interactor

import retrofit2.HttpException
import retrofit2.Response
import io.reactivex.Observable as o_2

object SuccessResponseMapper : Function1<Response<*>, o_2<Boolean>> {

    /**
     * Any non-2xx response becomes an HttpException error instead of true.
     */
    override fun invoke(response: Response<*>): o_2<Boolean> = when {
        response.isSuccessful -> o_2.just(true)
        else -> o_2.error(HttpException(response))
    }
}
