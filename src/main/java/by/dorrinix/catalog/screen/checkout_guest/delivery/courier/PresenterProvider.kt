/*
 * Supplies GuestCourierDeliveryPresenter from the Koin scope of the given Android component and
 * serves as the initializer for the fragment's presenterLazy. Qualifier and parameters are always
 * null, so the lookup is by type alone.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class PresenterProvider(
    private val thisInject: ComponentCallbacks
) : Function0<GuestCourierDeliveryPresenter> {
  private val qualifier: Qualifier? = null
  private val parameters: ParametersDefinition? = null

  @OptIn(org.koin.core.annotation.KoinInternalApi::class)
  override operator fun invoke(): GuestCourierDeliveryPresenter {
    val callbacks = this.thisInject
    val requestedQualifier = this.qualifier
    val parametersDefinition = this.parameters


    // Koin throws if no definition for the presenter can be resolved from this scope.
    return callbacks.getKoinScope().get(
      GuestCourierDeliveryPresenter::class, requestedQualifier, parametersDefinition)
  }

}
