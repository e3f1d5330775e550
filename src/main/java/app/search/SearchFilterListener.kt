package app.search

/**
 * Позволяет фрагменту фильтра сигнализировать об изменении запроса
 */
interface SearchFilterListener {
    /**
     * Called when the filter fragment reports a new query string.
     */
    fun onQueryChanged(query: String)

    fun onTextChanged(query: CharSequence)
}
