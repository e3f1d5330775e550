package by.dorrinix.catalog.screen.evlador

/**
 * Fetches the offer for a device id, using the presenter's defaultOfferId.
 */
class EvlaDorFetcher(
  private val presenter: EvlaDorPresenter,
) : (String) -> Any? {
  override fun invoke(deviceId: String): Any? {
    return presenter.evlaDorModel.evlaDor(deviceId, presenter.defaultOfferId)
  }
}
