package by.dorrinix.catalog.ui.base.presenter

import yu.o_2
import yu.t_2
import yu.u_2

class SideEffectTransformer<T>(
    private val consumerBefore: cv.f,
    private val actionAfter: cv.a_2
) : u_2<T, T> {

    /**
     * actionAfter covers both ends: normal termination and early disposal.
     */
    override fun apply(upstream: o_2<T>): t_2<T> =
        upstream
            .doOnDispose(actionAfter)
            .doOnSubscribe(consumerBefore)
            .doOnTerminate(actionAfter)
}
