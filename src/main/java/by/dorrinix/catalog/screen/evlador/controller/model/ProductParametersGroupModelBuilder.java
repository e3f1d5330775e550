package by.dorrinix.catalog.screen.evlador.controller.model;

/**
 * A builder interface to generate {@link ProductParametersGroupModel_} instances.
 */
public interface ProductParametersGroupModelBuilder {
    /**
     * Returns the builder so setId and setText can be chained.
     */
    ProductParametersGroupModelBuilder setId(CharSequence id);

    ProductParametersGroupModelBuilder setText(String text);
}
