package by.dorrinix.catalog.screen.evlador

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.core.network.Lce

object EvlaDorWrapper : (Any) -> Lce<EvlaDor> {

    /**
     * Tags any value with EvlaDor's class without checking its type.
     */
    override fun invoke(value: Any): Lce<EvlaDor> = Lce.Data(EvlaDor::class.java, value)
}
