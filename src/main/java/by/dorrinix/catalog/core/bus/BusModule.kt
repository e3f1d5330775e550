/*
 * Dagger module with an empty constructor and no provider methods.
 */
package by.dorrinix.catalog.core.bus

import dagger.Module

@Module
class BusModule()
