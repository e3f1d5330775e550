package by.dorrinix.catalog.screen.main

import app.widget.model.AdvertisingGameEntity

/**
 * Bus event about a promo game; with checkPromoGames set the home screen reloads its games.
 */
class CheckPermissionEvent(val entity: AdvertisingGameEntity, val checkPromoGames: Boolean)
