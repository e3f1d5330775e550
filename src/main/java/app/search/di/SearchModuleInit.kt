package app.search.di

import by.dorrinix.catalog.screen.search.SearchActivity
import org.koin.dsl.ModuleDeclaration

val SearchModuleInit: ModuleDeclaration = {
    // The presenter lives as long as the search screen's scope.
    scope<SearchActivity> {
        // Each SearchActivity scope gets its own presenter, created on first request.
        scoped(definition = SearchPresenterDefinition)
    }
}
