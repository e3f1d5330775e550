package by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector.model;

import by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector.CheckoutSelectorChangeListener;
import by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector.DeliveryAndPaymentTypeEntity;

/**
 * A builder interface to be implemented by the item model generated for {@link CheckoutSelectorItemModel}.
 */
public interface CheckoutSelectorItemModelBuilder {
    /**
     * The key becomes the model id. Items given equal keys end up with equal ids.
     */
    CheckoutSelectorItemModelBuilder setKey(CharSequence key);

    /**
     * Each setter returns the builder so calls can be chained.
     */
    CheckoutSelectorItemModelBuilder setEntity(DeliveryAndPaymentTypeEntity entity);

    CheckoutSelectorItemModelBuilder setListener(CheckoutSelectorChangeListener listener);

}
