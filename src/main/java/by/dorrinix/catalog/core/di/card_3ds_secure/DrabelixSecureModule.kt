/*
 * Empty Dagger module; its body declares no bindings of its own.
 */
package by.dorrinix.catalog.core.di.card_3ds_secure

import dagger.Module

@Module
class DrabelixSecureModule
