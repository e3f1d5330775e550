/*
 * Empty Dagger module for products; its body declares no bindings.
 */
package by.dorrinix.catalog.core.di.catalog

import dagger.Module

@Module
class ProductsModule
