/*
 * Plain class wrapping a PickupPointEntity, so instances compare by reference.
 */
package screen.events

import pickup.point.PickupPointEntity

class ItemEvent(val item: PickupPointEntity)
