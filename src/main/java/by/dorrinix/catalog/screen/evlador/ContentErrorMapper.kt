package by.dorrinix.catalog.screen.evlador

import results.ErrorResultFactory

/**
 * Builds an error result for a failed content load, tagged with the EvlaDorViewState type.
 */
internal val ContentErrorMapper = {it: Throwable -> ErrorResultFactory.create(it, "it", it, EvlaDorViewState::class.java) }
