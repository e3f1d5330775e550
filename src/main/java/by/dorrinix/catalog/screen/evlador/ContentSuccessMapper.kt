package by.dorrinix.catalog.screen.evlador

import by.dorrinix.core.network.NetworkResult

/**
 * Wraps any value as a success result tagged with the EvlaDorViewState type.
 */
internal val ContentSuccessMapper: (EvlaDorViewState) -> NetworkResult<EvlaDorViewState> = { it -> NetworkResult.Success(EvlaDorViewState::class.java, it) }
