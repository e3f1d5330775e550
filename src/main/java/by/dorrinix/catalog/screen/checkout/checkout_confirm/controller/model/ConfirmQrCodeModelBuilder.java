/*
 * Chainable setters for the QR code row model, implemented by ConfirmQrCodeModel_.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model;

import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType;

public interface ConfirmQrCodeModelBuilder {
    ConfirmQrCodeModelBuilder setText(CharSequence text);
    ConfirmQrCodeModelBuilder setDeliveryType(DeliveryType deliveryType);
}
