/*
 * Builds binder callback stubs that the weather service calls with its result Bundle.
 * createIpcCallbackStub converts the bundle with toIpcResponse, and ipcCallbackStub converts it
 * with toIpcBeanResult.
 */
package com.alnovia.auto.weather.aidl.client.utils

import android.os.Bundle
import com.alnovia.auto.weather.aidl.callback.IpcResultCallback
import com.alnovia.auto.weather.aidl.constant.ResponseStatus
import response.IpcResponse

/**
 * 异步结果服务调用后的数据返回。
 *
 */
fun <T> createIpcCallbackStub(resultCallback: (IpcResponse<T>) -> Unit)= object : IpcResultCallback.Stub() {
    override fun onResult(bundle: Bundle?) {
        // A null bundle still produces exactly one failure response, with code -1.
        if (bundle == null) {
            resultCallback(IpcResponse(null, -1, "客户端: 未知异常，天气服务无法返回数据"))
        }else{
            resultCallback(bundle.toIpcResponse())
        }
    }
}

/**
 * 异步结果服务调用后的数据返回。
 *
 */
fun <T> ipcCallbackStub(resultCallback: (result: Result<T>) -> Unit) = object : IpcResultCallback.Stub() {
    override fun onResult(bundle: Bundle?) {
        // A null bundle becomes an Unknown failure rather than being skipped.
        if (bundle == null) {
            resultCallback(Result.failure(ResponseStatus.Unknown("WeatherIpcSDK: 未知异常，天气服务无法返回数据")))
        }else{
            resultCallback(bundle.toIpcBeanResult())
        }
    }
}
