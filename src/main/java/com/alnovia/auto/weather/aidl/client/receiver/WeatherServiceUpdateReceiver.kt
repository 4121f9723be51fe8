/*
 * Receives the weather-info-changed broadcast and passes it on to a lambda supplied at
 * registration. register creates a new receiver on each call, sets its callback, stores it in a
 * companion map keyed by context.toString(), and registers it with that context for the single
 * action. unregister, by default, looks up the stored receiver for the same context, unregisters
 * it, and drops the map entry only if the entry still points at that receiver. register must
 * therefore come before the default form of unregister.
 */
package com.alnovia.auto.weather.aidl.client.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

/**
 * 天气信息变化广播接收器，按 Context 注册与注销。
 */
class WeatherServiceUpdateReceiver : BroadcastReceiver() {

  /**
   * Must be set before any broadcast arrives; register assigns it before calling registerReceiver,
   * so the lateinit is initialized in time.
   */
  lateinit var callback: (context: Context, intent: Intent) -> Unit

  override fun onReceive(context: Context, intent: Intent?) {
    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
    // A null intent or any other action is ignored.
    when (intent?.action) {
      "com.alnovia.auto.weather.broadcast.RECEIVER_WEATHER_INFO_CHANGED" -> {
        callback(context, intent)
      }
    }
  }

  companion object {
    private val receivers: HashMap<String, BroadcastReceiver> = HashMap()

    @JvmStatic
    fun register(context: Context, callback: (context: Context, intent: Intent) -> Unit): BroadcastReceiver {
      val receiver = WeatherServiceUpdateReceiver()
      receiver.callback = callback
      // A second register on the same context overwrites this entry, so a later default unregister
      // reaches only the newest receiver.
      receivers[context.toString()] = receiver
      val intentFilter = IntentFilter()
      intentFilter.addAction("com.alnovia.auto.weather.broadcast.RECEIVER_WEATHER_INFO_CHANGED")
      context.registerReceiver(receiver, intentFilter)
      Log.d("${WeatherServiceUpdateReceiver::class.simpleName}", "register Context： $context, BroadcastReceiver: $receiver")
      return receiver
    }

    @JvmStatic
    @JvmOverloads
    fun unregister(context: Context, receiver: BroadcastReceiver? = receivers[context.toString()]) {
      Log.d("${WeatherServiceUpdateReceiver::class.simpleName}", "unregister Context： $context, BroadcastReceiver: $receiver")
      if (receiver != null) {
        context.unregisterReceiver(receiver)
        // The identity check keeps the map entry when an older receiver for this context, since
        // replaced, is unregistered explicitly.
        if (receivers[context.toString()] === receiver) receivers.remove(context.toString())
      }
    }
  }
}
