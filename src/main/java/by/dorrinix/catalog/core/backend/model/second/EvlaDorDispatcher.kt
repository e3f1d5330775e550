/*
 * Wraps one untyped callback so it can be passed where RxJava expects a Consumer or a Function.
 * accept hands each value straight to the callback. apply passes both the callback and the value
 * to one EvlaDorModel handler picked by selector and returns that handler's result. The selector
 * is fixed at construction, so one instance always routes to the same handler.
 */
package by.dorrinix.catalog.core.backend.model.second

import io.reactivex.functions.Function
import io.reactivex.functions.Consumer

/**
 * Adapts [callback] to the consumer and mapping interfaces; [selector] picks the
 * EvlaDorModel mapping used by [apply].
 */
class EvlaDorDispatcher(val callback: (p1: Any?) -> Any?, val selector: Int) : Consumer<Any?>, Function<Any?, Any?> {
    /**
     * The callback's return value is discarded here.
     */
    override fun accept(value: Any?) {
        // Every branch, else included, makes the same call, so the selector does not change what
        // accept does.
        when (selector) {
            0 -> callback.invoke(value)
            1 -> callback.invoke(value)
            2 -> callback.invoke(value)
            3 -> callback.invoke(value)
            4 -> callback.invoke(value)
            5 -> callback.invoke(value)
            6 -> callback.invoke(value)
            7 -> callback.invoke(value)
            8 -> callback.invoke(value)
            9 -> callback.invoke(value)
            10 -> callback.invoke(value)
            11 -> callback.invoke(value)
            12 -> callback.invoke(value)
            13 -> callback.invoke(value)
            14 -> callback.invoke(value)
            15 -> callback.invoke(value)
            16 -> callback.invoke(value)
            17 -> callback.invoke(value)
            18 -> callback.invoke(value)
            19 -> callback.invoke(value)
            20 -> callback.invoke(value)
            21 -> callback.invoke(value)
            22 -> callback.invoke(value)
            23 -> callback.invoke(value)
            24 -> callback.invoke(value)
            25 -> callback.invoke(value)
            26 -> callback.invoke(value)
            27 -> callback.invoke(value)
            28 -> callback.invoke(value)
            else -> callback.invoke(value)
        }
    }

    /**
     * Selectors 0 to 6 pick the named EvlaDorModel handler; any other value, such as 7, 99 or
     * a negative number, goes to the validate-product handler.
     */
    override fun apply(t1: Any?): Any? = when (selector) {
        // Each handler gets the callback together with the incoming value; for example selector 3
        // sends both to the create handler, and its result becomes the mapped value.
        0 -> EvlaDorModel.`access$invokeEditEvlaDor`(callback, t1)
        1 -> EvlaDorModel.`access$invokeAddComplaint`(callback, t1)
        2 -> EvlaDorModel.`access$invokeLastUserEvlaDor`(callback, t1)
        3 -> EvlaDorModel.`access$invokeCreateEvlaDor`(callback, t1)
        4 -> EvlaDorModel.`access$invokeOpenEvlaDor`(callback, t1)
        5 -> EvlaDorModel.`access$invokeSelviVex`(callback, t1)
        6 -> EvlaDorModel.`access$invokeValidateProductForEvlaDorError`(callback, t1)
        else -> EvlaDorModel.`access$invokeValidateProductForEvlaDor`(callback, t1)
    }
}
