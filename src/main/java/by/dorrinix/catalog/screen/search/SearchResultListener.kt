package by.dorrinix.catalog.screen.search

/**
 * The search screen's view as SearchActivity implements it: the commands of SearchView2, which
 * SearchPresenter sends and SearchViewState records.
 */
interface SearchResultListener : SearchView2
