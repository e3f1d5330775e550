/*
 * Holds a request's data type with an optional payload string.
 */
package peltedor

import peltedor.data.PeltedorDataType

class RequestConfig(
    val requestType: PeltedorDataType,
    val payload: String?
)
