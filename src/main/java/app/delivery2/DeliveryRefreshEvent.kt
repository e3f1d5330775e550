package app.delivery2

/**
 * Событие: данные доставки нужно загрузить заново. Полей нет, получатели реагируют на сам тип.
 */
class DeliveryRefreshEvent
