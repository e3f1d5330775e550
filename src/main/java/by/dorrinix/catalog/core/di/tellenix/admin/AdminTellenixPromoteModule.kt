package by.dorrinix.catalog.core.di.tellenix.admin

import dagger.Module

/**
 * Stateless module with no members; an instance is given to the promote page's presenter factory.
 */
@Module
class AdminTellenixPromoteModule
