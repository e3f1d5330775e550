/*
 * Carries one boolean, withDelivery, in a public, non-final field.
 */
package by.dorrinix.catalog.core.event.second;

public class WithDeliveryChangedEvent {
    public boolean withDelivery;

    public WithDeliveryChangedEvent(boolean withDelivery) {
        this.withDelivery = withDelivery;
    }
}
