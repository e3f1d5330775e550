/*
 * Empty Dagger module for the cart; its body declares no bindings.
 */
package by.dorrinix.catalog.core.di.cart

import dagger.Module

@Module
class CartPositionsModule
