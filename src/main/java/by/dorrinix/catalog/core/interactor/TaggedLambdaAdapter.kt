/*
 * Lets one Kotlin function serve as either an RxJava Consumer or an RxJava Function. Both paths
 * call the function with the incoming value; accept discards the result, while apply returns it
 * after a cast chosen by the index fixed at construction.
 */
package by.dorrinix.catalog.core.interactor

import app.delivery.town.DeliveryTownEntity
import app.delivery.town.TownsEntity
import by.dorrinix.catalog.core.backend.entity.cart.CartOrder
import by.dorrinix.catalog.core.backend.entity.cart.DeliveryTown
import by.dorrinix.core.network.NetworkResult
import u7.CreditCardEntity
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.ObservableSource

/**
 * Wraps a function as an Rx consumer and mapping function; the index selects the result cast.
 */
class TaggedLambdaAdapter(private val function: (Any) -> Any, private val index: Int) : Function<Any, Any>, Consumer<Any> {

    /**
     * Every index, listed or not, takes the same call, so the index has no effect here.
     */
    override fun accept(t: Any) {
        when(index) {
            0,
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            12,
            13,
            14,
            15,
            16,
            17,
            18,
            19,
            20,
            21,
            22,
            23,
            24,
            25,
            26,
            27,
            28 -> function.invoke(t)
            else -> function.invoke(t)
        }
    }

    /**
     * A result that is not of the index's type throws ClassCastException; for generic types only
     * the raw class is checked, so a List of any element type passes.
     */
    override fun apply(t: Any): Any {
        return when(index) {
            0,
            1,
            4,
            8,
            9,
            10,
            12,
            14,
            15,
            17,
            20,
            22,
            23,
            25,
            28 -> function.invoke(t) as ObservableSource<*>
            2,
            3,
            5,
            11,
            13,
            16,
            24 -> function.invoke(t) as List<*>
            6 -> function.invoke(t) as TownsEntity
            7 -> function.invoke(t) as NetworkResult<*>
            18,
            19 -> function.invoke(t) as Pair<*, *>
            21 -> function.invoke(t) as CreditCardEntity
            26 -> function.invoke(t) as DeliveryTown
            // Any index not listed, such as 29 or -1, expects a CartOrder.
            27 -> function.invoke(t) as DeliveryTownEntity
            else -> function.invoke(t) as CartOrder
        }
    }
}
