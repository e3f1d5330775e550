package screen.events

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor

/**
 * Unlike UpOfferClickedEvent, a plain class: instances compare by reference, not content.
 */
class EvlaDorEvent(val evlaDor: EvlaDor)
