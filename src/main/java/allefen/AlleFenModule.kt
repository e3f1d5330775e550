package allefen

import by.dorrinix.catalog.screen.bookmarks.AlleFenActivity
import by.dorrinix.catalog.screen.bookmarks.AlleFenPresenter
import definition.FactoryBeanDefinition
import app.util.registerDefinition
import dsl.KoinContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

object AlleFenModule {

  /**
   * Initialized once, when AlleFenModule is first accessed.
   */
  val bookmarksModule = KoinContext.createModule(AlleFenModuleDefinition)

  private object AlleFenModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module){
      // One scope instance, keyed by AlleFenActivity, serves both the definition and
      // module.scopes.
      val scope = TypeQualifier(AlleFenActivity::class)
      val definition =  FactoryBeanDefinition(scope, AlleFenPresenter::class, null, AlleFenPresenterFactory, 3)
      registerDefinition(definition, module)
      module.scope(scope) {}
    }
  }
}
