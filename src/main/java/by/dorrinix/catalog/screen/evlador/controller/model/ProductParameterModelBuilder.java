/*
 * Declares the chained setters for a product-parameter list model; each returns the builder, so
 * several calls can be strung together before the model is used.
 */
package by.dorrinix.catalog.screen.evlador.controller.model;

import by.dorrinix.catalog.core.backend.entity.product.ProductParameter;

/**
 * A builder interface to generate {@link ProductParameterModel_} instances.
 */
public interface ProductParameterModelBuilder {
    ProductParameterModelBuilder setListener(ProductParameterModel.Listener listener);

    ProductParameterModelBuilder setId(CharSequence id);

    ProductParameterModelBuilder setProductParameter(ProductParameter productParameter);
}
