/*
 * Empty Dagger module with no fields or provider methods.
 */
package by.dorrinix.catalog.core.di.tellenix.create

import dagger.Module

@Module
class TellenixCreateCardModule
