package app.delivery2

/**
 * Событие об ошибке.
 *
 * @property error информация об ошибке.
 */
data class DeliveryErrorEvent(val error: Throwable)
