package screen.events

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor

/**
 * Wraps the clicked EvlaDor; equality follows EvlaDor's own equals method.
 */
data class UpOfferClickedEvent(val evlaDor: EvlaDor)
