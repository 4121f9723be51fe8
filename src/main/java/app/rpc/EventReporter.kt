/*
 * Sends stored event payloads to a remote service and prepares new event payloads for sending.
 * emitAsync moves emitHistory onto ScheduledExecutor; emitHistory loads the stored rows from
 * config, sends only their bodies through bindManager and hands the full rows to a
 * SendHistoryPayloadsCallback with the same send time. buildPayloads drops events that have no
 * name or whose name is in ConfigHelper.eventFilterList, tags each kept payload with its event id,
 * and merges in a shared map of device and network fields that is filled on first use.
 */
package app.rpc

import android.content.BroadcastReceiver
import android.content.Context
import android.graphics.Point
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import android.view.Display
import android.view.WindowManager
import app.climate.StringUtils
import app.config.ConfigHelper
import app.log.LogUtils
import common.CommonFields
import app.executor.ScheduledExecutor
import app.report.Payload
import com.alnovia.auto.data.sdk.utils.NetworkInfoUtils
import talrivex.LocalTalriVex
import app.bind.RemoteBindManager
import com.alnovia.auto.data.sdk.remote.SendHistoryPayloadsCallback

class EventReporter {
    /**
     * Source of the stored payloads; emitHistory returns without sending while this is null.
     */
    var config: LocalTalriVex? = null
    var receiver: BroadcastReceiver? = null

    /**
     * emitHistory also returns without sending while this is null.
     */
    var bindManager: RemoteBindManager? = null

    /**
     * The work runs on ScheduledExecutor rather than on the caller's thread.
     */
    fun emitAsync(context: Context) {
        ScheduledExecutor.instance.execute { emitHistory(context) }
    }

    /** Sends the stored payloads; the callback deletes them once the data service has them. */
    fun emitHistory(context: Context) {
        val store = config ?: return
        val manager = bindManager ?: return
        @Suppress("UNCHECKED_CAST")
        val stored = store.loadPayloads() as ArrayList<payload.Payload>
        if (stored.isEmpty()) {
            return
        }
        val bodies = ArrayList<Any>()
        for (row in stored) {
            bodies.add(row.body)
        }
        val sendTime = System.currentTimeMillis()
        // Only the bodies are sent, while the callback gets the original rows and the same
        // sendTime so it can act on exactly those rows.
        manager.send(context, sendTime, bodies, SendHistoryPayloadsCallback(sendTime, this, stored, context))
    }

    companion object {
        @JvmStatic
        fun buildPayloads(context: Context, list: List<Payload>): ArrayList<Any> {
            val payloads = ArrayList<Any>()
            val message: String
            if (list.isEmpty()) {
                message = "processPayload interrupt, payloadList is empty"
            } else if (ConfigHelper.isConfigValid(context) && !ConfigHelper.isActive) {
                message = "processPayload interrupt, config not active"
            } else {
                for (payload in list) {
                    val name = payload.params.get("name")
                    if (name != null) {
                        val packageKey = ConfigHelper.packageKey
                        val eventName = name.toString()
                        val active: Boolean
                        // The filter list blocks names: with ["login"], an event named "login" is
                        // skipped and "open" is kept, and an empty list keeps every event.
                        if (ConfigHelper.eventFilterList.size == 0 || !ConfigHelper.eventFilterList.contains(eventName)) {
                            active = true
                        } else {
                            LogUtils.logWarn("ConfigHelper", "isActiveEvent, eventName: $eventName active is false")
                            active = false
                        }
                        if (active) {
                            val eventId = payload.eventId.toString()
                            // The event id is written into params before the common fields, so a
                            // common field with this key would replace it.
                            payload.params["event_id"] = eventId
                            val commonFields = CommonFields.commonFields
                            // The common fields are collected once and then reused for every payload
                            if (commonFields.size == 0) {
                                // The screen size comes from the default display; if getSize
                                // throws, the display's width and height are used, and without a
                                // display the point stays 0 by 0.
                                val point = Point()
                                var display: Display? = null
                                try {
                                    val windowService = context.getSystemService(Context.WINDOW_SERVICE)
                                    display = (windowService as WindowManager).defaultDisplay
                                    display!!.getSize(point)
                                } catch (e: Exception) {
                                    LogUtils.logError("SystemUtils", "Display.getSize isn't available on older devices.")
                                    if (display != null) {
                                        point.x = display.width
                                        point.y = display.height
                                    } else {
                                        LogUtils.logError("SystemUtils", "error get display")
                                    }
                                }
                                // For example, width 1080 and height 1920 give "1080.1920".
                                commonFields["sre"] = point.x.toString() + "." + point.y
                                // The country stays empty when the configuration or its locale is
                                // null or reading it throws.
                                var country = ""
                                try {
                                    val configuration = context.resources.configuration
                                    country =
                                        if (configuration != null && configuration.locale != null) {
                                            context.resources.configuration.locale.country
                                        } else {
                                            ""
                                        }
                                } catch (e: Exception) {
                                    LogUtils.logError("SystemUtils", StringBuilder("getCountry error ").append(e.message).toString())
                                }
                                commonFields["country"] = country
                                commonFields["os"] = "Flyme"
                                commonFields["os_type"] = "android"
                                var osVersion = Build.VERSION.RELEASE
                                if (!osVersion.isNullOrEmpty()) {
                                    // Line breaks are removed so the release string stays on one
                                    // line.
                                    osVersion = osVersion.replace("\n", "").replace("\r", "")
                                }
                                commonFields["os_version"] = osVersion
                                commonFields["flyme_ver"] = Build.DISPLAY
                                var buildMask: String?
                                try {
                                    // SystemProperties is reached by reflection; if that fails or
                                    // the property is empty, Build.DISPLAY is used, and an empty
                                    // string if that is null.
                                    val method = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String::class.java)
                                    method.isAccessible = true
                                    buildMask = method.invoke(null as Any?, "ro.build.mask.id")?.toString()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    LogUtils.logError("SystemUtils", "get system properties error, " + e.message)
                                    buildMask = null
                                }
                                if (buildMask == null || buildMask.isEmpty()) {
                                    buildMask = Build.DISPLAY ?: ""
                                }
                                commonFields["build_mask"] = buildMask
                                commonFields["ter_type"] = "1"
                                val locale = context.resources.configuration.locale
                                val language = locale.language
                                val localeCountry = locale.country
                                // Language and country are joined with an underscore, for example
                                // "en_US"; a null part becomes empty.
                                commonFields["lla"] = (language ?: "") + "_" + (localeCountry ?: "")
                                commonFields["root"] = false
                                commonFields["international"] = false
                                commonFields["app_key"] = CommonFields.pkgKey
                                commonFields["app_type"] = ""
                                commonFields["sdk_ver"] = "1.0.10"
                                // The labelled run lets early returns inside the try give the
                                // network value directly.
                                val network = run getNetworkType@{
                                    try {
                                        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                        val activeNetworkInfo = connectivityManager.activeNetworkInfo ?: return@getNetworkType "unknown"
                                        // No active network gives "unknown" and an unavailable one
                                        // gives "off".
                                        if (!activeNetworkInfo.isAvailable) return@getNetworkType "off"
                                        val type = activeNetworkInfo.type
                                        // Connectivity types 1, 9 and 7 map straight to a name;
                                        // every other type goes through the telephony network
                                        // type.
                                        if (type == 1) "wifi" else if (type == 9) "ethernet" else if (type == 7) "bluetooth" else {
                                            var telephonyNetworkType = try {
                                                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                                                telephonyManager.getNetworkType()
                                            } catch (e: Exception) {
                                                LogUtils.logError("NetworkInfoUtils", StringBuilder("getTelephonyNetworkType error: ").append(e.message).toString())
                                                -1
                                            }
                                            // When the telephony lookup fails with -1 and the
                                            // connectivity type is 0, the network subtype is used
                                            // instead.
                                            if (telephonyNetworkType == -1 && type == 0) {
                                                telephonyNetworkType = activeNetworkInfo.subtype
                                            }
                                            // Telephony type 18 gives "4g" and 20 gives "5g"
                                            // before the grouped cases are checked.
                                            if (telephonyNetworkType != 18) {
                                                if (telephonyNetworkType != 20) {
                                                    when (telephonyNetworkType) {
                                                        1, 2, 4, 7, 11 -> "2g"
                                                        3, 5, 6, 8, 9, 10, 12, 14, 15 -> "3g"
                                                        // Code 13 gives "5g" or "4g" depending on
                                                        // NetworkInfoUtils.isNrConnected(context).
                                                        13 -> if (NetworkInfoUtils.isNrConnected(context)) "5g" else "4g"
                                                        else -> "unknown"
                                                    }
                                                } else {
                                                    "5g"
                                                }
                                            } else {
                                                "4g"
                                            }
                                        }
                                    } catch (e: Exception) {
                                        // Any exception while reading the network gives "unknown".
                                        LogUtils.logError("NetworkInfoUtils", "getNetworkType error: " + e + " - Cause: " + e.cause)
                                        "unknown"
                                    }
                                }
                                commonFields["network"] = network
                                // These values are not refreshed on later calls, so the network
                                // kept here is the one found on the first call.
                                commonFields["channel_id"] = "0"
                            }
                            // Common fields overwrite any existing param with the same key in each
                            // payload.
                            for ((key, value) in commonFields) {
                                payload.params[key] = value
                            }
                            payloads.add(payload.build())
                            // Continue skips the warning below, which runs only for events with no
                            // name or with a blocked name.
                            continue
                        }
                    }
                    LogUtils.logWarn("RemoteEmitter", "processPayload, isActiveEvent $name is false")
                }
                // The built payloads are returned here, so the message log below runs only for the
                // two early stops.
                return payloads
            }
            LogUtils.logWarn("RemoteEmitter", message)
            return payloads
        }
    }
}
