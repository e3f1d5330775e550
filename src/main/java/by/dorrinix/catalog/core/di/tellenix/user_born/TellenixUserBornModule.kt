/*
 * Declares an empty class held by the user-born presenter factory.
 */
package by.dorrinix.catalog.core.di.tellenix.user_born

class TellenixUserBornModule
