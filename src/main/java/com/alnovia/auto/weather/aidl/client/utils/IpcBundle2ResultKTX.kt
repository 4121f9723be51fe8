/*
 * Unpacks the result Bundle returned by the weather service. The status code sits under
 * IPC_RESULT_CODE, the message under IPC_RESULT_MSG, and the payload under IPC_RESULT_VALUE.
 * toIpcBeanResult produces a Kotlin Result that fails with a ResponseStatus for a non-success code
 * or an empty collection. toIpcResponse produces an IpcResponse. Both set the bundle's class
 * loader first, so parcelable payloads unmarshal with the SDK's classes.
 */
package com.alnovia.auto.weather.aidl.client.utils

import android.os.Bundle
import android.util.SparseArray
import com.alnovia.auto.weather.aidl.constant.ResponseStatus
import response.IpcResponse
import java.io.PrintWriter
import java.io.StringWriter

@Suppress("UNCHECKED_CAST")
fun <T> Bundle.toIpcBeanResult(loader: ClassLoader? = IpcResponse::class.java.classLoader): Result<T> {
    this.classLoader = loader
    // 获取 IPC 服务调用状态代码以及状态信息
    val code = getInt("IPC_RESULT_CODE", -1)
    val msg = getString("IPC_RESULT_MSG", "")
    // 判断状态代码
    return if (code != ResponseStatus.Success.Default.code) {
        // Looks up the default status whose code matches.
        var responseException = listOf<ResponseStatus>(ResponseStatus.Success.Default, ResponseStatus.Unknown.Default, ResponseStatus.Error.Default).firstNotNullOfOrNull {
            it.takeIf { status -> status.code == code }
        }
        // A non-empty message replaces an Unknown or Error default with an instance that carries
        // that message. Any other match is kept as is.
        if (msg.isNotEmpty()) {
            responseException = when (responseException?.code) {
                ResponseStatus.Unknown.Default.code -> ResponseStatus.Unknown(msg)
                ResponseStatus.Error.Default.code -> ResponseStatus.Error(msg)
                else -> responseException
            }
        }
        Result.failure(responseException ?: ResponseStatus.Unknown.Default)
    } else {
        // 获取服务数据
        kotlin.runCatching {
            // A List, Array or SparseArray with no elements is treated as a failure. Any other
            // value, including null, is returned as a success through an unchecked cast.
            when (val value = get("IPC_RESULT_VALUE")) {
                is List<*> -> {
                    if (value.isEmpty()) {
                        throw ResponseStatus.Unknown("发现List数组为空")
                    } else Result.success(value as T)
                }
                is Array<*> -> {
                    if (value.isEmpty()) {
                        throw ResponseStatus.Unknown("发现Array数组为空")
                    } else Result.success(value as T)
                }
                is SparseArray<*> -> {
                    if (value.size() <= 0) {
                        throw ResponseStatus.Unknown("发现SparseArray数组为空")
                    } else Result.success(value as T)
                }
                else -> Result.success(value as T)
            }
        }.getOrElse {
            // The caught throwable's full stack trace becomes the message of the Unknown failure.
            // This also applies to the empty-collection errors thrown above.
            val sw = StringWriter()
            PrintWriter(sw).also { printWriter ->
                it.printStackTrace(printWriter)
            }.also { printWriter -> printWriter.flush() }
            Result.failure(ResponseStatus.Unknown(sw.toString()))
        }
    }
}

fun <T> Bundle.toIpcResponse(loader: ClassLoader? = IpcResponse::class.java.classLoader): IpcResponse<T> {
    this.classLoader = loader
    // 获取 IPC 服务调用状态代码以及状态信息
    val code = getInt("IPC_RESULT_CODE", -1)
    val msg = getString("IPC_RESULT_MSG", "获取数据失败，未知异常")
    // This is null when the key is absent.
    val data = get("IPC_RESULT_VALUE") as? T
    val isEmpty = when (data) {
        is List<*> -> {
            data.isEmpty()
        }
        is Array<*> -> {
            data.isEmpty()
        }
        is SparseArray<*> -> {
            data.size() <= 0
        }
        else -> false
    }
    // An empty collection overrides the service's code. For example, code 0 with an empty list
    // gives IpcResponse(null, -1, …). Null data keeps the service's code and message.
    return if (!isEmpty) {
        IpcResponse(data, code, msg)
    } else {
        IpcResponse(null, -1, "解析数据时，发现数据为空")
    }
}
