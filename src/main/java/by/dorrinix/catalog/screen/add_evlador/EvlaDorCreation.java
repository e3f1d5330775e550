/*
 * Mutable holder for the values entered while creating an EvlaDor: location, delivery choices,
 * product, price, contact data and photos. The constructor fills in defaults, and setProduct can
 * switch delivery off when the chosen product does not allow it.
 */
package by.dorrinix.catalog.screen.add_evlador;

import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery;
import by.dorrinix.catalog.core.backend.entity.delivery.PriceRange;
import by.dorrinix.catalog.core.backend.entity.delivery.WeightRange;
import by.dorrinix.catalog.core.backend.entity.geo.Town;
import by.dorrinix.catalog.core.backend.entity.price.Price;
import by.dorrinix.catalog.core.backend.entity.product.Product;
import by.dorrinix.catalog.core.backend.entity.upload.SecondPhotoUpload;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EvlaDorCreation {
  public Town town;
  public CityDelivery cityDelivery;
  public boolean deliveryAvailable;
  public WeightRange weightRange;
  public int quantity;
  public Price price;
  public Product product;
  public List<Integer> deliveryDays;
  public List<String> deliveryValues;
  public String title;
  public String comment;
  public String personName;
  public String personPhone;
  public String email;
  public PriceRange priceRange;
  public List<SecondPhotoUpload> photos;
  public boolean flag;

  public EvlaDorCreation() {
    photos = new ArrayList<>();
    // Copying into a new ArrayList gives each instance its own resizable list; the Arrays.asList
    // default is fixed-size and shared.
    deliveryDays = new ArrayList<>(Init.defaultDays);
    deliveryValues = new ArrayList<>(Init.defaultValues);
    quantity = 5;
    deliveryAvailable = true;
    priceRange = PriceRange.Companion.empty();
  }

  public void setProduct(Product product) {
    this.product = product;
    // Delivery is only ever turned off here, never back on, so choosing a deliverable product
    // after one without delivery leaves deliveryAvailable false; a null product throws
    // NullPointerException.
    if (!product.isDeliveryAvailable()) deliveryAvailable = false;
  }

  public static class Init {
    public static final List<Integer> defaultDays = Arrays.asList(9, 18);
    /**
     * Holds three null entries, which are copied into each new instance's deliveryValues.
     */
    public static List<String> defaultValues = new ArrayList<>();
    static {
      defaultValues.add(null);
      defaultValues.add(null);
      defaultValues.add(null);
    }
  }
}
