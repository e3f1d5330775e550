package by.dorrinix.catalog.screen.evlador.controller.model;

/**
 * A builder interface to generate {@link ProductParametersInfoModel_} instances.
 */
public interface ProductParametersInfoModelBuilder {
    /**
     * The info model has no fields of its own, only an id.
     */
    ProductParametersInfoModelBuilder setId(CharSequence id);
}
