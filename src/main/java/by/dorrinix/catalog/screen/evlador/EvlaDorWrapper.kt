package by.dorrinix.catalog.screen.evlador

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.core.network.NetworkResult

private object EvlaDorWrapper : (Any) -> NetworkResult<*> {

    /**
     * Tags any value with EvlaDor's class without checking its type.
     */
    override fun invoke(value: Any): NetworkResult<*> = NetworkResult.Success(EvlaDor::class.java, value)
}
