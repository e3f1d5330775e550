package by.dorrinix.catalog.screen.evlador

class EvlaDorOpenLogger(
  private val presenter: EvlaDorPresenter,
) : (String) -> Any? {

  /**
   * Logs the open with offerId, unlike the fetcher, which uses defaultOfferId.
   */
  override fun invoke(deviceId: String): Any? {
    return presenter.evlaDorModel.logEvlaDorOpen(deviceId, presenter.offerId)
  }
}
