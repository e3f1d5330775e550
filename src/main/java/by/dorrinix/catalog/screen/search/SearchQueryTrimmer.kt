package by.dorrinix.catalog.screen.search

/** Returns `true` if the provided query should be sent to load results.  */
class SearchQueryTrimmer(private val presenter: SearchPresenter) : (String) -> Boolean {
	override fun invoke(query: String): Boolean {
		// The trimmed query is stored even when rejected. For example, " ab " stores "ab" and only
		// onShortQuery(2) runs.
		presenter.query = query.trim()
		return if (presenter.query.length < 3) {
			presenter.onShortQuery(presenter.query.length)
			false
		} else {
			true
		}
	}
}
