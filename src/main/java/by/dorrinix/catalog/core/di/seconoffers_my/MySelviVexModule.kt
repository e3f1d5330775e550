/*
 * Declares an empty Dagger module class that has no provider methods.
 */
package by.dorrinix.catalog.core.di.seconoffers_my

import dagger.Module

@Module
class MySelviVexModule
