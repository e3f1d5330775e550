/*
 * Declares an empty Dagger module class that has no provider methods.
 */
package by.dorrinix.catalog.core.di.selvivex

import dagger.Module

@Module
class SelviVexModule
