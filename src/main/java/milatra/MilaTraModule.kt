package milatra

import by.dorrinix.catalog.screen.pickup_points_list.MilaTraFragment
import by.dorrinix.catalog.screen.pickup_points_list.MilaTraPresenter
import definition.FactoryBeanDefinition
import app.util.registerDefinition
import dsl.KoinContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

object MilaTraModule {

  /**
   * Initialized once, when MilaTraModule is first accessed.
   */
  val milaTraModule = KoinContext.createModule(MilaTraModuleDefinition)

  private object MilaTraModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module){
      // Keyed by the MilaTraFragment class. The same instance serves both the definition
      // and module.scopes.
      val scope = TypeQualifier(MilaTraFragment::class)
      val definition =  FactoryBeanDefinition(scope, MilaTraPresenter::class, null, MilaTraPresenterFactory, 3)
      registerDefinition(definition, module)
      module.scope(scope) {}
    }
  }
}
