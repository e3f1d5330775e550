/*
 * Immutable bundle passed to EvlaDorView.showContent. AutoValue generates its implementation, with
 * equals and hashCode over all six properties.
 */
package by.dorrinix.catalog.screen.evlador;

import by.dorrinix.catalog.core.backend.entity.delivery.BelpostOrder;
import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery;
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterGroup;
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class EvlaDorViewContent {

    public abstract EvlaDor getEvlaDor();

    public abstract List<ProductParameterGroup> getParameterGroups();

    public abstract List<CityDelivery> getCityDeliveries();

    public abstract CityDelivery getCityDelivery();

    public abstract BelpostOrder getBelpostOrder();

    /**
     * This property is primitive and so has no null case, unlike the unannotated object
     * properties, which AutoValue rejects when null.
     */
    public abstract boolean isDeliveryAvailable();

}
