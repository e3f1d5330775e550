package catalog.subscribeadvertising

import dsl.KoinContext
import org.koin.core.module.Module as KoinModule

/**
 * Top-level value, built once from SubscribeAdvertisingModuleInit when this file's class first
 * loads.
 */
@JvmField
val subscribeAdvertisingModule: KoinModule = KoinContext.module(SubscribeAdvertisingModuleInit)
