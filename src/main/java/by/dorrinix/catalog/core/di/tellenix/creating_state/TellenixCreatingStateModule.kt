/*
 * Empty Dagger module; the presenter factory takes an instance of it.
 */
package by.dorrinix.catalog.core.di.tellenix.creating_state

import dagger.Module

@Module
class TellenixCreatingStateModule
