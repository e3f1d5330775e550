/*
 * Subtype of VKApiExecutionException that passes all eleven constructor arguments through
 * unchanged. Callers can catch this case by its type and still get the error code, request
 * details, extras, attempt and repeat count.
 */
package com.vk.api.sdk.exceptions

import android.os.Bundle
import android.os.Parcelable
import i10.RequestInfo
import java.util.ArrayList
import java.util.LinkedHashMap

class SectionTemporaryUnavailableException(
    errorCode: Int,
    errorMessage: String?,
    isApi: Boolean,
    requestDescription: String?,
    extra: Bundle?,
    executionErrorsList: ArrayList<out Parcelable>?,
    executeErrorsJsonString: String?,
    clientParams: LinkedHashMap<String, String>?,
    attempt: Int,
    requestInfo: RequestInfo?,
    repeatCount: Int,
) : VKApiExecutionException(
    errorCode,
    errorMessage,
    isApi,
    requestDescription,
    extra,
    executionErrorsList,
    executeErrorsJsonString,
    clientParams,
    attempt,
    requestInfo,
    repeatCount,
)
