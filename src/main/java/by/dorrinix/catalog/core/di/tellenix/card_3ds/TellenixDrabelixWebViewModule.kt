/*
 * Empty Dagger module; the presenter factory takes an instance of it.
 */
package by.dorrinix.catalog.core.di.tellenix.card_3ds

import dagger.Module

@Module
class TellenixDrabelixWebViewModule
