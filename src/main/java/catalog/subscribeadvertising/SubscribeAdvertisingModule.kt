/*
 * Exposes a Koin module built by passing SubscribeAdvertisingModuleInit to KoinContext.module.
 */
package catalog.subscribeadvertising

import dsl.KoinContext
import org.koin.core.module.Module

@JvmField
val subscribeAdvertisingModule: Module = KoinContext.module(SubscribeAdvertisingModuleInit)
