/*
 * Calls onMerged on each registered listener only when the merge result is Lce.Data; Lce.Error and
 * any other value are ignored.
 */
package by.dorrinix.catalog.core.usecase

import by.dorrinix.core.network.Lce

import io.reactivex.functions.Consumer

class MergeListenerNotifier(private val useCase: MergeCartUseCase) : Consumer<Any> {
    override fun accept(it: Any) {
        if (it is Lce.Data<*>) {
            useCase.listeners.forEach {
                it.onMerged()
            }
        }
    }
}
