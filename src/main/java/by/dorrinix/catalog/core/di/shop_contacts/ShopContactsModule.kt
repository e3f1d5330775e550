/*
 * Declares an empty Dagger module class that has no provider methods.
 */
package by.dorrinix.catalog.core.di.shop_contacts

import dagger.Module

@Module
class ShopContactsModule
