package by.dorrinix.catalog.screen.evlador

import results.ErrorResultFactory

/**
 * Builds an error result for a failed open request, tagged with the EvlaDorViewState type.
 */
internal val OpenOfferErrorMapper = { it: Throwable -> ErrorResultFactory.create(it, "it", it, EvlaDorViewState::class.java) }
