/*
 * Builds a Koin module, once on first access, that ties a TellenixProductInfoPresenter definition
 * to a scope qualified by TellenixProductInfoActivity and then declares that scope.
 */
package tallaza

import by.dorrinix.catalog.screen.tellenix.product_info.TellenixProductInfoActivity
import by.dorrinix.catalog.screen.tellenix.product_info.TellenixProductInfoPresenter
import definition.FactoryBeanDefinition
import registry.registerDefinition
import dsl.KoinContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

object TellenixProductInfoModule {

  /**
   * Initialized once, when TellenixProductInfoModule is first accessed.
   */
  val tellenixProductInfoModule = KoinContext.createModule(TellenixProductInfoModuleDefinition)

  private object TellenixProductInfoModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module){
      // One scope instance, keyed by TellenixProductInfoActivity, serves both the definition and
      // module.scopes.
      val scope = TypeQualifier(TellenixProductInfoActivity::class)
      val definition =  FactoryBeanDefinition(scope, TellenixProductInfoPresenter::class, null, TellenixProductInfoPresenterFactory, 3)
      // Uses the extension form of registerDefinition from the registry package to add the
      // definition to the module.
      definition.registerDefinition(module)
      // The empty block adds nothing beyond the definition registered above.
      module.scope(scope) {}
    }
  }
}
