package com.alnovia.auto.weather.aidl.constant

/**
 * Status of a weather service call, matched on the IPC_RESULT_CODE the service sends. A failed call
 * carries it as the Throwable of its Result.
 */
sealed class ResponseStatus(val code: Int, msg: String) : Throwable(msg) {

    open class Success(msg: String) : ResponseStatus(0, msg) {
        companion object Default : Success("成功")
    }

    open class Unknown(msg: String) : ResponseStatus(1, msg) {
        companion object Default : Unknown("未知异常")
    }

    open class Error(msg: String) : ResponseStatus(2, msg) {
        companion object Default : Error("天气服务发生错误")
    }
}
