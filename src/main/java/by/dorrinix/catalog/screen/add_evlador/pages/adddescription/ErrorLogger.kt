package by.dorrinix.catalog.screen.add_evlador.pages.adddescription

/**
 * Writes the error into the log.
 */
object ErrorLogger: Function1<Throwable, Unit> {
    public override fun invoke(throwable: Throwable) {
        // Reached only if the outer stream fails; per-query errors arrive as Lce.
        timber.log.Timber.e(throwable)
    }
}
