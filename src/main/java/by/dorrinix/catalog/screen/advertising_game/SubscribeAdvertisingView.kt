/*
 * Declares the commands the presenter sends to the subscribe screen. Each command carries a Moxy
 * strategy that decides whether it is replayed to a view that reattaches.
 */
package by.dorrinix.catalog.screen.advertising_game

import android.content.Intent
import androidx.annotation.StringRes
import by.dorrinix.catalog.core.backend.entity.user.UserFields
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * This default only applies to commands without their own annotation, and every command below sets
 * one.
 */
@StateStrategyType(value = SkipStrategy::class)
interface SubscribeAdvertisingView : MvpView {

  /**
   * AddToEndSingle keeps only the latest call of a command, so a reattached view gets, for
   * example, the last showProgress value and not every toggle.
   */
  @StateStrategyType(value = AddToEndSingleStrategy::class)
  fun showProgress(show: Boolean)

  @StateStrategyType(value = AddToEndSingleStrategy::class)
  fun showNotFound()

  /**
   * One-execution commands reach the view once and are never replayed. When they are left out,
   * code defaults to -1 and message to null.
   */
  @StateStrategyType(value = OneExecutionStateStrategy::class)
  fun showErrorMessage(code: Int = -1, message: String? = null)

  @StateStrategyType(value = AddToEndSingleStrategy::class)
  fun showShareIntents(intents: List<Intent>)

  @StateStrategyType(value = AddToEndSingleStrategy::class)
  fun showSuccess()

  @StateStrategyType(value = AddToEndSingleStrategy::class)
  fun showValidationErrors(errors: List<Pair<String, String>>)

  /**
   * A dialog can be given either a string resource id or raw text; both are null by default.
   */
  @StateStrategyType(value = AddToEndSingleStrategy::class)
  fun showErrorDialog(@StringRes code: Int? = null, s: String? = null)

  @StateStrategyType(value = OneExecutionStateStrategy::class)
  fun showBadge(items: Int, favorites: Int)

  @StateStrategyType(value = AddToEndSingleStrategy::class)
  fun showUserFields(fields: UserFields)

  @StateStrategyType(value = OneExecutionStateStrategy::class)
  fun showText(text: String)

  @StateStrategyType(value = OneExecutionStateStrategy::class)
  fun showSmsNotValidated(phone: String?)
}
