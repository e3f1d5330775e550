/*
 * Carries only the clicked product's position, in a final field.
 */
package by.dorrinix.catalog.core.event;

// событие. продукт нажат
public final class ProductClickedEvent {
    public final int productPosition;

    public ProductClickedEvent(int productPosition) {
        this.productPosition = productPosition;
    }

    @Override
    public String toString() {
        // Prints product as the literal null; position 3 gives ProductClickedEvent{product=null,
        // productPosition=3}.
        return "ProductClickedEvent{" +
                "product=" + null +
                ", productPosition=" + productPosition +
                '}';
    }
}
