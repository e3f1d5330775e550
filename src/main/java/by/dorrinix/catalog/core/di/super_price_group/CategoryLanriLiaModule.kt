/*
 * Declares an empty Dagger module class that has no provider methods.
 */
package by.dorrinix.catalog.core.di.super_price_group

import dagger.Module

@Module
class CategoryLanriLiaModule
