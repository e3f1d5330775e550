package by.dorrinix.catalog.screen.add_evlador.pages.adddescription

/**
 * The lambda, which validates the search query. Such query is considered valid if its trimmed
 * length is greater than one.
 */
object TrimmedLengthValidator: Function1<String, Boolean> {
    public override fun invoke(town: String): Boolean {
        // Trims spaces and control characters: " a " fails, " ab " passes.
        return town.trim { it <= ' ' }.length > 1
    }
}
