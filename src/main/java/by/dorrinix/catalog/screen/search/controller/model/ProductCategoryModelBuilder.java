/*
 * Declares the chained setters for a product category row model: id, the category and its
 * listener, each returning the builder.
 */
package by.dorrinix.catalog.screen.search.controller.model;

import by.dorrinix.catalog.core.backend.entity.product.ProductCategory;

public interface ProductCategoryModelBuilder {
  ProductCategoryModelBuilder id(CharSequence key);

  ProductCategoryModelBuilder productCategory(ProductCategory category);

  ProductCategoryModelBuilder listener(ProductCategoryModel.Listener listener);
}
