/*
 * Sends a content URI to the weather service over a binder and delivers the answer either through
 * a callback or by blocking the caller. syncTransfer wraps transferWithCallback: the callback
 * stores the response and unparks the waiting thread, which parks until a result arrives or the
 * timeout passes. transferWithCallback gets its binder from IpcEventBus. IpcEventBus caches an
 * IpcTransmitter and fetches a fresh one through a content provider call whenever the cached
 * binder is no longer alive. Failures reach the callback as an IpcResponse with code -1.
 */
package com.alnovia.auto.weather.aidl.client.request

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.DeadObjectException
import android.util.Log
import com.alnovia.auto.weather.aidl.IpcTransmitter
import com.alnovia.auto.weather.aidl.client.WeatherManager
import com.alnovia.auto.weather.aidl.client.utils.createIpcCallbackStub
import com.alnovia.auto.weather.aidl.client.utils.toIpcResponse
import com.alnovia.auto.weather.aidl.constant.ResponseStatus
import provider.IpcConstants
import response.IpcResponse
import java.util.concurrent.locks.LockSupport

object RealIpcService {

    /** The name under which WeatherManager (Java) reaches this object. */
    @JvmField
    val instance: RealIpcService = this

    /**
     * 正式提供数据请求的接口
     *
     */
    @Suppress("UNCHECKED_CAST")
    // WeatherManager (Java) calls this under the JVM name of the SDK module's internal function.
    @JvmName("syncTransfer\$aidl_sdk_clientRelease")
    internal fun <T> syncTransfer(uri: Uri): IpcResponse<T> {
        // Set by the callback below. Null means no answer has arrived yet.
        var result: IpcResponse<T>? = null
        val thread: Thread = Thread.currentThread()
        transferWithCallback<T>(uri) {
            result = it
            LockSupport.unpark(thread)
        }
        // 在超时时间（毫秒）内阻塞等待回调结果
        var remainingNanos = WeatherManager.requestTimeout * 1000 * 1000
        val deadline = System.nanoTime() + remainingNanos
        // parkNanos can return early, so the remaining time is recomputed from the fixed deadline.
        // If the callback already ran, the permit left by unpark makes the next park return at
        // once.
        while (result == null && remainingNanos > 0L) {
            LockSupport.parkNanos(remainingNanos)
            remainingNanos = deadline - System.nanoTime()
            Thread.yield()
        }
        return result ?: IpcResponse<T>(null, -1, "客户端在等待天气服务数据发生超时！")
    }

    /**
     * 正式提供数据请求的接口
     *
     */
    internal fun <T> transferWithCallback(uri: Uri, resultCallback: (result: IpcResponse<T>) -> Unit) {
        runCatching {
            // If getBinder returns null, the safe call skips the transfer and the callback is
            // never invoked, so syncTransfer waits out its full timeout.
            IpcEventBus.getBinder()?.transfer(Bundle().apply { putParcelable("WeatherContentUri", uri) }, Bundle(0), createIpcCallbackStub<T>(resultCallback))
        }.onFailure { e ->
            when (e) {
                is DeadObjectException -> {
                    // The cached binder is dead. getBinder sees that isBinderAlive is false,
                    // reconnects, and the request is sent once more with a new callback stub.
                    Log.e("AutoWeather", "客户端: 连接已经失效，正在重新连接")
                    runCatching {
                        IpcEventBus.getBinder()?.transfer(Bundle().apply { putParcelable("WeatherContentUri", uri) }, Bundle(0), createIpcCallbackStub<T>(resultCallback))?.toIpcResponse<T>()
                    }.onFailure {
                        // If the retry also throws, the caller still gets exactly one failure
                        // response.
                        resultCallback(IpcResponse(null, -1, "客户端: 发生异常，原因：$it"))
                    }
                }
                else -> {
                    // Any other exception, including a null context from getBinder's default
                    // argument, is reported with code -1 and the exception text.
                    if (e is ResponseStatus) {
                        resultCallback(IpcResponse(null, -1, "客户端: 发生异常，原因：$e"))
                    } else {
                        resultCallback(IpcResponse(null, -1, "客户端: 发生异常，原因：$e"))
                    }
                }
            }
        }
    }

    /**
     * 公用事件管理总线
     *
     */
    @Suppress("PrivatePropertyName")
    object IpcEventBus {
        private var binder: IpcTransmitter? = getBinder()

        /**
         * 获取最新的binder，如果当前binder不可用，则创建一个新的binder
         *
         */
        fun getBinder(context: Context = WeatherManager.getContext()!!): IpcTransmitter? {
            return runCatching {
                // A live cached binder is reused; only a missing or dead one triggers a provider
                // call.
                if (binder?.asBinder()?.isBinderAlive != true) {
                    val bundle = context.contentResolver.call(IpcConstants.BASE_URI, "com.alnovia.auto.weather.service.provider.IpcTransmitter", "IpcTransmitter", Bundle())
                    // The provider's reply bundle carries the service binder under this key.
                    val iBinder = bundle?.getBinder("IpcWeatherServiceBinder")
                    val temp = iBinder?.let { IpcTransmitter.Stub.asInterface(it) }
                    // Another caller may have reconnected while this provider call ran. In that
                    // case its live binder is kept.
                    if (iBinder != null && binder?.asBinder()?.isBinderAlive == true) {
                        // 其他调用已经重新连接成功
                        return@runCatching binder
                    }
                    if (temp == null) {
                        Log.e("AutoWeather", "天气服务连接失败，请确保天气服务存活！")
                        // This is thrown inside runCatching, so getOrNull turns it into a null
                        // return.
                        throw IllegalStateException("WeatherIpcSDK: 天气服务连接失败，请确保天气服务存活！")
                    }
                    binder = temp
                }
                binder
            }.getOrNull()
        }
    }
}
