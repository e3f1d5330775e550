package by.dorrinix.catalog.screen.evlador

import by.dorrinix.core.network.NetworkResult

object ViewStateSuccess : (Any) -> NetworkResult<*> {

    /**
     * Tags the value with EvlaDorViewState's class without checking its actual type.
     */
    override fun invoke(state: Any): NetworkResult<*> = NetworkResult.Success(EvlaDorViewState::class.java, state)
}
