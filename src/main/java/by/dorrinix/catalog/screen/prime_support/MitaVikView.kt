/*
 * View contract for the order message screen; SkipStrategy drops commands sent while no view is
 * attached.
 */
package by.dorrinix.catalog.screen.prime_support

import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.mvp.email.ReviewView

@StateStrategyType(value = SkipStrategy::class)
interface MitaVikView : ReviewView
