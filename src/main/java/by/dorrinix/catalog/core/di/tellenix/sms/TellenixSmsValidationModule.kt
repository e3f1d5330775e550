/*
 * Empty Dagger module; the presenter factory takes an instance of it.
 */
package by.dorrinix.catalog.core.di.tellenix.sms

import dagger.Module

@Module
class TellenixSmsValidationModule
