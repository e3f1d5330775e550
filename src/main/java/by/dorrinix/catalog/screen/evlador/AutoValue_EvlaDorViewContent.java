/*
 * Immutable value holder for what the EvlaDor screen shows. The constructor stores six values in
 * public final fields, and each getter returns one of them. equals, hashCode and toString are
 * built from all six fields. equals and hashCode dereference every field except cityDeliveryFrom,
 * so only cityDeliveryFrom can be null without those two methods throwing a NullPointerException.
 */
package by.dorrinix.catalog.screen.evlador;

import by.dorrinix.catalog.core.backend.entity.delivery.BelpostOrder;
import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery;
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterGroup;
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor;

import java.util.List;

/**
 * The getter names differ from the field names, so isDeliveryAvailable reads isMine and
 * getCityDeliveries reads cities.
 */
public final class AutoValue_EvlaDorViewContent extends EvlaDorViewContent {

  public final EvlaDor evlaDor;
  public final boolean isMine;
  public final List<CityDelivery> cities;
  public final BelpostOrder belpostOrder;
  public final List<ProductParameterGroup> parameters;
  public final CityDelivery cityDeliveryFrom;

  private AutoValue_EvlaDorViewContent(
      EvlaDor evlaDor,
      boolean isMine,
      List<CityDelivery> cities,
      BelpostOrder belpostOrder,
      List<ProductParameterGroup> parameters,
      CityDelivery cityDeliveryFrom) {
    this.evlaDor = evlaDor;
    this.isMine = isMine;
    this.cities = cities;
    this.belpostOrder = belpostOrder;
    this.parameters = parameters;
    this.cityDeliveryFrom = cityDeliveryFrom;
  }

  @Override
  public EvlaDor getEvlaDor() {
    return evlaDor;
  }

  @Override
  public boolean isDeliveryAvailable() {
    // Returns the isMine flag exactly as passed to the constructor.
    return isMine;
  }

  @Override
  public List<CityDelivery> getCityDeliveries() {
    return cities;
  }

  @Override
  public BelpostOrder getBelpostOrder() {
    return belpostOrder;
  }

  @Override
  public List<ProductParameterGroup> getParameterGroups() {
    return parameters;
  }

  @Override
  public CityDelivery getCityDelivery() {
    return cityDeliveryFrom;
  }

  @Override
  public String toString() {
    // Labels use the field names rather than the getter names, e.g. isMine=true.
    return "EvlaDorViewContent{"
        + "evlaDor=" + evlaDor + ", "
        + "isMine=" + isMine + ", "
        + "cities=" + cities + ", "
        + "belpostOrder=" + belpostOrder + ", "
        + "parameters=" + parameters + ", "
        + "cityDeliveryFrom=" + cityDeliveryFrom
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any EvlaDorViewContent can compare equal to this one, since it is compared through its
    // getters rather than by class.
    if (o instanceof EvlaDorViewContent) {
      EvlaDorViewContent that = (EvlaDorViewContent) o;
      // Each field except cityDeliveryFrom is compared by calling equals on this object's value,
      // so a null there throws instead of comparing; isMine is compared by value with
      // that.isDeliveryAvailable().
      return (this.evlaDor.equals(that.getEvlaDor()))
       && (this.isMine == that.isDeliveryAvailable())
       && (this.cities.equals(that.getCityDeliveries()))
       && (this.belpostOrder.equals(that.getBelpostOrder()))
       && (this.parameters.equals(that.getParameterGroups()))
       && ((this.cityDeliveryFrom == null) ? (that.getCityDelivery() == null) : this.cityDeliveryFrom.equals(that.getCityDelivery()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each step multiplies the running hash by 1000003 and XORs in the next field, so field order
    // matters: starting from 1, the first step gives 1000003, and only then is evlaDor's hash
    // mixed in.
    h *= 1000003;
    h ^= evlaDor.hashCode();
    h *= 1000003;
    // Uses the same constants as Boolean.hashCode, 1231 for true and 1237 for false.
    h ^= isMine ? 1231 : 1237;
    h *= 1000003;
    h ^= cities.hashCode();
    h *= 1000003;
    h ^= belpostOrder.hashCode();
    h *= 1000003;
    h ^= parameters.hashCode();
    h *= 1000003;
    // A null cityDeliveryFrom contributes 0, which matches the null-tolerant comparison in equals.
    h ^= (cityDeliveryFrom == null) ? 0 : cityDeliveryFrom.hashCode();
    return h;
  }

}
