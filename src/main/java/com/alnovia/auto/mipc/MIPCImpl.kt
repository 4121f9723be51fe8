/*
 * Client side of a binder link to a service in another process: it binds to a fixed component,
 * tracks a connection state and forwards calls to the remote MIPC interface. Calls made while no
 * live binder exists are queued in cacheNotifyList and replayed in order once onServiceConnected
 * runs. Callers of tryConnect are parked in callbackConnect and told the outcome. A 3-second bind
 * timeout and a 1-second retry loop capped by TRY_RE_MAX rebind when the link does not come up or
 * drops. In the other direction the instance registers itself with the service, and invoke serves
 * incoming bundles. init must run first, since it stores the context that connect, the receivers
 * and sendBroadcast use.
 */
package com.alnovia.auto.mipc

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.RemoteException
import android.text.TextUtils
import com.alnovia.auto.api.IAPI
import com.meizu.log.Log
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import outcome.CallOutcome
import proxy.ProxyCache
import proxy.RemoteProxy
import api.registry.ApiRegistry
import util.BundleParams
import java.lang.reflect.Method
import java.util.Collections
import java.util.LinkedList

/**
 * Each constructed instance becomes sInstance. type identifies this client to the service in
 * register and is compared with re_type in service broadcasts.
 */
class MIPCImpl(val type: Int) : MRegCallback.Stub() {

    private val remoteProxy: RemoteProxy = object : RemoteProxy {}

    /**
     * Remote interface set in onServiceConnected. It is null before that and after a disconnect or
     * onDestroy, which isAlive and the call methods check.
     */
    var mipc: MIPC? = null
    /**
     * Kept only so isAlive can test isBinderAlive. It is not cleared on disconnect, so isAlive
     * also requires mipc to be non-null.
     */
    var binder: IBinder? = null
    /**
     * Fallback handler for incoming bundles that carry neither __action__ nor the __broadcast__
     * flag. Its result is what invoke returns.
     */
    var regCallback: Function1<Bundle, CallResult?>? = null
    // Each receiver with the action it was registered for.
    private var receiverList = Collections.synchronizedList(mutableListOf<Pair<String, BundleCallback>>())
    /**
     * One shared receiver, created lazily by the first registerReceive. It dispatches each intent
     * to every receiverList entry whose action matches.
     */
    private var mipcReceiver: BroadcastReceiver? = null
    /**
     * Calls made while isAlive was false, kept in arrival order. onServiceConnected replays them
     * and then clears the list.
     */
    var cacheNotifyList: MutableList<CallRequest> = Collections.synchronizedList(mutableListOf())
    var context: Context? = null
    private var mipcServiceImpl: PluginMarker? = null
    var serviceConnnection: ServiceConnection? = null
    /**
     * Set when a broadcast on the fixed action carries an int extra action equal to 0. Nothing in
     * this class resets it.
     */
    var isUnityInit = false

    /**
     * Guards init so that only the first call binds and registers receivers.
     */
    var isInit = false
    /**
     * Enables autoTryConnect retries. init and forced retries set it; onDestroy clears it.
     */
    var isReconnnect = false
    /**
     * Goes UNCONNECT to CONNECTING when bindService is issued, then CONNECTED in
     * onServiceConnected. It returns to UNCONNECT on disconnect, bind timeout or onDestroy.
     */
    var connectType = ConnectionState.UNCONNECT

    var connectStateCb: ((Boolean) -> Unit)? = null

    /**
     * Callbacks from tryConnect waiting for a connection result. Each is invoked once with true or
     * false, and then the list is cleared.
     */
    var callbackConnect: MutableList<Function1<Boolean, Unit>?> =
            Collections.synchronizedList(mutableListOf<Function1<Boolean, Unit>?>())


    init {
        // The most recently constructed instance replaces any earlier one.
        sInstance = this
    }

    fun setServiceImpl(impl: PluginMarker) {
    }

    /**
     * Schedules one tryConnect a second later on the shared main-looper handler. force resets the
     * counter and re-enables retrying; without force nothing is scheduled after onDestroy.
     * Example: with TRY_RE_MAX 10, ten unforced calls post ten attempts and the eleventh is
     * ignored. The count restarts only after a successful connect, an incoming invoke or a forced
     * call.
     */
    fun autoTryConnect(force: Boolean = false) {
        if (force) {
            tryReCount = 0
            isReconnnect = true
        }
        Log.i("MIPCImpl", "autoTryConnect:force$force tryReCount:$tryReCount isReconnnect:$isReconnnect, connectType:$connectType")
        if (isReconnnect && tryReCount < TRY_RE_MAX) {
            handler.postDelayed({
                tryConnect(null)
            }, 1000L)
            // Counted when the attempt is scheduled, not when it runs.
            tryReCount++
        }
    }

    fun init(context: Context): MIPCImpl {
        return init(context, null)
    }

    /**
     * Later calls return this unchanged, so a different connectStateCb passed then is ignored.
     * Only the application context is kept. Binding starts before the two listeners are
     * registered.
     */
    fun init(ctx: Context, connectStateCb: ((Boolean) -> Unit)?): MIPCImpl {
        if (isInit) {
            Log.e("MIPCImpl", "init ignore")
            return this
        }
        isInit = true
        Log.e("MIPCImpl", "init type:$type")
        isReconnnect = true
        context = ctx.applicationContext
        this.connectStateCb = connectStateCb
        connect(context!!)
        // Any announcement from the service forces a reconnect unless already connected. A re_type
        // equal to this client's type also tears everything down and rebinds.
        registerReceive(context!!, "com.alnovia.auto.mipc_service", object :
                BundleCallback {
            override fun onResult(data: Bundle) {
                Log.i("MIPCImpl", "registerReceive connectType:$connectType")
                if (connectType != ConnectionState.CONNECTED) {
                    autoTryConnect(true)
                }
                val reType = data.getInt(
                        "re_type",
                        -1
                )
                // A bundle without re_type yields -1. Example: with type 2 and re_type 2,
                // onDestroy runs and removes every receiverList entry, this listener included,
                // before the forced reconnect.
                if (reType == type) {
                    Log.i("MIPCImpl", "re_type:$type")
                    onDestroy()
                    isReconnnect = true
                    autoTryConnect(true)
                }
            }
        })

        // A separate receiver on the fixed action, registered through the companion register. It
        // is not stored in mipcReceiver, so unregister does not remove it.
        register(context!!, object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)

                val action: Int? = intent?.getIntExtra("action", -1)
                Log.i("MIPCImpl", "CarService Init action:$action")
                // getIntExtra gives -1 when the extra is absent, so only an explicit 0 sets the
                // flag.
                if(action != null && action == 0) {
                    isUnityInit = true
                }
            }
        })

        return this
    }

    /**
     * Returns at once unless connectType is UNCONNECT, so repeated calls from onCall during a
     * pending bind do not stack. It starts and binds the fixed component in defaultServerProcess,
     * marks CONNECTING and arms a 3-second timeout. onServiceConnected cancels that timeout.
     */
    private fun connect(ctx: Context) {
        if (connectType != ConnectionState.UNCONNECT) {
            return
        }
        serviceConnnection = object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
                // connectState is a companion flag shared by every instance.
                connectState = true
                // Cancels the pending 3-second rebind armed by connect.
                timeouthandler.removeCallbacksAndMessages(null)
                tryReCount = 0
                Log.w("MIPCImpl", "mipc onServiceConnected")
                synchronized(connectType) {
                    binder = iBinder
                    mipc = MIPC.Stub.asInterface(iBinder)
                    mipc?.let {
                        // cacheMipc is shared across instances. onServiceDisconnected removes this
                        // entry again.
                        cacheMipc.add(it)
                        connectType = ConnectionState.CONNECTED
                        // Registers this instance with the service under type, so the service can
                        // reach invoke.
                        mipc?.register(type, this@MIPCImpl)
                        // connectStateCb hears true before the queued calls are replayed.
                        connectStateCb?.invoke(true)
                        Log.w("MIPCImpl", "mipc cacheNotifyList.size：%d", cacheNotifyList.size)
                        if (cacheNotifyList.size > 0) {
                            // replay the calls queued while the service was not connected
                            for (request in cacheNotifyList) {
                                // Requests queued with a callback go through onCallCb, so their
                                // results still arrive.
                                if (request.callback != null) {
                                    mipc?.onCallCb(request.requestId, request.payload, request.callback)
                                } else {
                                    mipc?.onCall(request.requestId, request.payload)
                                }
                            }
                            cacheNotifyList.clear()
                        }
                    }
                }

                // Waiters queued by tryConnect are told of success once and then dropped.
                synchronized(callbackConnect) {
                    for (cb in callbackConnect) {
                        Log.w("MIPCImpl", "callbackConnect service connected")
                        cb?.invoke(true)
                    }
                    callbackConnect.clear()
                }
            }

            // Unbinds explicitly before any later bind, drops the dead interface and reports
            // false. A retry follows only if isReconnnect is still set and tries remain.
            override fun onServiceDisconnected(componentName: ComponentName) {
                Log.e("MIPCImpl", "onServiceDisconnected")
                connectState = false
                timeouthandler.removeCallbacksAndMessages(null)
                try {
                    ctx.unbindService(this)
                } catch (ex: Exception) {
                }
                mipc?.run {
                    cacheMipc.remove(this)
                }
                mipc = null
                connectType = ConnectionState.UNCONNECT
                connectStateCb?.invoke(false)
                autoTryConnect()
            }
        }
        try {
            val intent = Intent()
            // The component lives in the package named by defaultServerProcess, so that value must
            // be set before connect runs.
            intent.component = ComponentName(defaultServerProcess, "com.alnovia.auto.mipcser.MIPCService")
            // Under Android rules, starting the service before binding keeps it running after this
            // binding ends.
            ctx.startService(intent)
            ctx.bindService(intent, serviceConnnection!!, Context.BIND_AUTO_CREATE)
            connectType = ConnectionState.CONNECTING
            // retry the connection if it has not been established in time
            timeouthandler.postDelayed({
                // Reset first because connect returns early unless the state is UNCONNECT.
                connectType = ConnectionState.UNCONNECT
                // the binding that did not connect gives way to the new one
                try {
                    ctx.unbindService(serviceConnnection!!)
                } catch (ex: Exception) {
                }
                // This nested connect arms a new timeout. A service that never answers is
                // therefore retried every 3 seconds, independent of TRY_RE_MAX.
                connect(ctx)
            }, 3000L)


            Log.w(
                    "MIPCImpl",
                    "startService MIPCService:" + defaultServerProcess + ", packname:" + ctx.packageName + ", version:0.1.28"
            )
        } catch (e: Exception) {
            // Reached when startService or bindService throws. connectType stays UNCONNECT because
            // it is set only after bindService returns, and no timeout is armed.
            connectState = false
            Log.e("MIPCImpl", e, "startService error")
            synchronized(callbackConnect) {
                connectStateCb?.invoke(false)
                for (cb in callbackConnect) {
                    Log.w("MIPCImpl", "callbackConnect startService connect failed")
                    cb?.invoke(false)
                }
                callbackConnect.clear()
            }
        }
    }

    fun isAlive(): Boolean {
        // Needs both the interface and a binder that still answers. A binder that dies before
        // onServiceDisconnected arrives already counts as not alive.
        return mipc != null && binder?.isBinderAlive == true
    }

    /**
     * Consecutive scheduled retries. It is reset by forced autoTryConnect, onServiceConnected and
     * every incoming invoke.
     */
    var tryReCount = 0
    var TRY_RE_MAX = 10
    /**
     * Holds only connect's 3-second timeout, so removeCallbacksAndMessages(null) cancels just
     * that.
     */
    var timeouthandler = Handler(Looper.getMainLooper())

    /**
     * Reports true at once if connected. Otherwise callback is queued for the result of the
     * pending or new connection. Without a context, meaning init was never called, callback is
     * invoked with false.
     */
    fun tryConnect(callback: Function1<Boolean, Unit>?) {
        Log.w("MIPCImpl", "tryConnect $connectType callbackConnectSize:${callbackConnect.size}")
        synchronized(connectType) {
            when (connectType) {
                ConnectionState.CONNECTED -> {
                    callback?.invoke(true)
                    return
                }
                ConnectionState.CONNECTING -> {
                    synchronized(callbackConnect) {
                        callback?.let {
                            callbackConnect.add(it)
                        }
                    }
                    return
                }
                ConnectionState.UNCONNECT -> {
                    synchronized(callbackConnect) {
                        callback?.let {
                            callbackConnect.add(it)
                        }
                    }
                    if (context != null) {
                        // Message 1 on the shared handler marks a pending connect, so a second
                        // post is skipped while one waits.
                        if (!handler.hasMessages(1)) {
                            val msg = Message()
                            msg.what = 1
                            // The companion handler runs this lambda, so connect executes on the
                            // main thread.
                            msg.obj = {
                                connect(context!!)
                            }
                            handler.sendMessage(msg)
                        } else {
                            Log.w("MIPCImpl", " reconnecting will wait")
                        }
                    } else {
                        callback?.invoke(false)
                    }
                    return
                }
            }
        }
    }

    /**
     * Fire-and-forget. Without a live binder the request is queued for replay and a connect is
     * attempted, which does nothing if a bind is already pending.
     */
    fun onCall(requestId: Int, payload: Bundle) {
        if (!isAlive()) {
            Log.w("MIPCImpl", "onCall mipc is null")
            cacheNotifyList.add(CallRequest(requestId, payload, null))
            context?.let {
                connect(it)
            }
            return
        }
        mipc?.onCall(requestId, payload)
    }

    /**
     * Queues like onCall but keeps callback, so the replay goes through onCallCb and the result
     * still reaches it.
     */
    fun onCallCb(requestId: Int, payload: Bundle, callback: MCallback) {
        if (!isAlive()) {
            Log.w("MIPCImpl", "onCallCb mipc is null")
            Log.printStackTrace()
            cacheNotifyList.add(CallRequest(requestId, payload, callback))
            context?.let {
                connect(it)
            }
            return
        }
        mipc?.onCallCb(requestId, payload, callback)
    }

    @Throws(RemoteException::class)
    fun onCallSync(requestId: Int, payload: Bundle): CallResult? {
        if (!isAlive()) {
            Log.w("MIPCImpl", "onCallCb mipc is null")
            cacheNotifyList.add(CallRequest(requestId, payload, null))
            context?.let {
                connect(it)
            }
            return null
        }
        return mipc?.onCallSync(requestId, payload)
    }

    /**
     * Unregisters from the service, drops every receiver added through registerReceive, unbinds
     * and disables automatic retries. cacheNotifyList and the cacheMipc entry are left as they
     * are.
     */
    fun onDestroy() {
        Log.i("MIPCImpl", "onDestroy type:$type")
        mipc?.unRegister(this)
        unregister()
        serviceConnnection?.let {
            context?.unbindService(it)
        }
        mipc = null
        isReconnnect = false
        connectType = ConnectionState.UNCONNECT
    }

    /**
     * Replaces any earlier callback, since only one is kept.
     */
    fun registerCallback(callback: Function1<Bundle, CallResult?>): MIPCImpl {
        regCallback = callback
        return this
    }

    fun registerReceive(context: Context, receiver: BundleCallback): MIPCImpl {
        return registerReceive(context, "com.alnovia.auto.car3d.wallpaper", receiver)
    }

    /**
     * Several receivers may share an action, and all of them feed the one mipcReceiver. The
     * Android filter is added only for the first receiver of each action. Example: registering A
     * and B for X, then C for Y, registers two filters. An X intent then calls A and then B.
     */
    fun registerReceive(context: Context?, action: String, receiver: BundleCallback): MIPCImpl {
        // Computed before the add, so it is true only for an action not seen yet.
        val newAction = receiverList.none { it.first == action }
        receiverList.add(Pair(action, receiver))
        if (mipcReceiver == null) {
            mipcReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)

                    Log.d("MIPCImpl", "onReceive receiverList:" + receiverList.size + " action:" + intent?.action)
                    // Intents without extras are ignored.
                    val extras = intent?.extras ?: return
                    // a copy: a receiver may destroy this client, which clears the list
                    for ((receiverAction, bundleReceiver) in receiverList.toList()) {
                        if (receiverAction == intent.action) {
                            bundleReceiver.onResult(extras)
                        }
                    }
                }
            }
        }
        if (newAction) {
            val filter = IntentFilter()
            filter.addAction(action)
            Log.i("MIPCImpl", "registerReceive action:$action")
            try {
                // Uses the application context; with a null context nothing is registered.
                context?.applicationContext?.registerReceiver(mipcReceiver, filter)
            } catch (e: Exception) {
                Log.e("MIPCImpl", e, "registerReceive error")
            }
        }
        return this
    }

    fun registerReceive(receiver: BundleCallback): MIPCImpl {
        return registerReceive(
                context,
                "com.alnovia.auto.car3d.wallpaper",
                receiver
        )
    }

    /**
     * Sends on the same fixed action that register and the default registerReceive listen on, so
     * receivers in this process get it too.
     */
    fun sendBroadcast(data: Bundle) {
        val intent = Intent("com.alnovia.auto.car3d.wallpaper")
        intent.putExtras(data)
        context?.sendBroadcast(intent)
        Log.d("MIPCImpl", "sendBroadcast")
    }


    /**
     * After receiverList is cleared, every later registerReceive counts its action as new again.
     */
    fun unregister() {
        if (mipcReceiver != null) {
            try {
                context?.unregisterReceiver(mipcReceiver)
            } catch (e: Exception) {
                Log.e("MIPCImpl", e, "unregister")
            }
            mipcReceiver = null
        }
        receiverList.clear()
    }


    /**
     * The service calls this through MRegCallback, and the bundle content decides the path. An
     * __action__ string runs a reflective API call. A true __broadcast__ flag passes the bundle to
     * every registered receiver. Anything else goes to regCallback, giving null if none is set.
     */
    override fun invoke(bundle: Bundle?): CallResult? {

        // Any incoming call proves the link works, so the retry budget is reset.
        tryReCount = 0
        if (bundle == null) {
            Log.e("MIPCImpl", "invoke bundle is null")
            return null
        }
        // Lets Parcelable values in the bundle unparcel with this class's loader.
        bundle.classLoader = this::class.java.classLoader
        val action = bundle.getString("__action__")

        if (action != null) {
            // action format: callType$className$methodName
            if (!TextUtils.isEmpty(action) && action.contains("$")) {
                // Example: callApi$a.b.Api$getName splits into three parts. Any other part count
                // is rejected.
                val actionArray = action.split("$").toTypedArray()
                if (actionArray.size != 3) {
                    IllegalStateException("wrong action, action = $action")
                } else {
                    val callType = actionArray[0]
                    // Only the callApi call type is served here. Other types fall through to
                    // CallResult.createFailure.
                    if (callType.compareTo("callApi") == 0) {
                        val methodCache: HashMap<String, Method> = ProxyCache.methodCache
                        var outcome: CallOutcome
                        if (!TextUtils.isEmpty(action) && action.contains("$")) {
                            val parts = action.split("\\$".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            if (parts.size != 3) {
                                outcome = CallOutcome(bundle, IllegalStateException("wrong action, action = $action"))
                            } else {
                                val className = parts[1]
                                val methodName = parts[2]
                                try {
                                    val classCache = ProxyCache.classCache
                                    val clazz: Class<*>
                                    // Classes and methods are cached in the shared ProxyCache
                                    // maps. Classes are keyed by name; methods are keyed by action
                                    // plus argument types.
                                    if (classCache.containsKey(className)) {
                                        clazz = classCache[className] as Class<*>
                                    } else {
                                        clazz = Class.forName(className)
                                        classCache[className] = clazz
                                    }
                                    // The method runs on the implementation ApiRegistry loads for
                                    // this class, not on the class itself.
                                    val api: IAPI = ApiRegistry.ApiLoader.loadImpl(clazz)
                                    // Switches to the API class's loader before arguments are
                                    // read, so its own types unparcel.
                                    bundle.classLoader = clazz.classLoader
                                    // A missing __parameterTypes__ list throws here, and the catch
                                    // turns that into a failed outcome.
                                    val parameterTypes = bundle.getStringArrayList("__parameterTypes__")!!
                                    val size = parameterTypes.size
                                    val argTypes = arrayOfNulls<Class<*>>(size)
                                    val args = arrayOfNulls<Any>(size)
                                    val signature = StringBuffer("_args_")
                                    for (i in 0 until parameterTypes.size) {
                                        // Arguments are read from __arg+0__, __arg+1__ and so on,
                                        // in parameter order.
                                        val argKey = "__arg+" + i + "__"
                                        val typeName = parameterTypes[i]
                                        signature.append("__$typeName")
                                        argTypes[i] = BundleParams.typeToClass(typeName)
                                        args[i] = BundleParams.readArg(typeName, argKey, bundle)
                                    }
                                    // Including the type names keeps overloads apart. Example: an
                                    // (int, String) call gets key action +
                                    // _args___int__java.lang.String.
                                    val methodKey = action + signature
                                    val method: Method
                                    if (methodCache[methodKey] != null) {
                                        method = methodCache[methodKey]!!
                                    } else {
                                        // getDeclaredMethod finds only methods declared on clazz
                                        // itself with exactly these parameter classes.
                                        method = clazz.getDeclaredMethod(methodName, *argTypes)
                                        methodCache[methodKey] = method
                                    }
                                    // Exceptions thrown by the method arrive wrapped and are
                                    // handled by the catch.
                                    val returnValue = method.invoke(api, *args)
                                    outcome = CallOutcome(bundle)
                                    // The result is written back into the same bundle, and its
                                    // type name is stored under resultType, so the caller reads
                                    // both from extras.
                                    BundleParams.putResult(bundle, method.returnType.name, returnValue)
                                    bundle.putString("resultType", method.returnType.name)
                                } catch (e: Exception) {
                                    // Any failure empties the whole method cache, so later calls
                                    // look their methods up again.
                                    methodCache.clear()
                                    e.printStackTrace()
                                    outcome = CallOutcome(bundle, e)
                                    Log.e("MRemoteProxy", e, "onCall exception")
                                }
                            }
                        } else {
                            outcome = CallOutcome(bundle, IllegalStateException("wrong acton"))
                        }
                        // Copies the outcome's code and data into the CallResult returned over
                        // binder.
                        val result = CallResult()
                        result.code = outcome.code
                        result.extras = outcome.data as Bundle?
                        return result
                    }
                    IllegalStateException(
                            "MRemoteProxy.callInMainProcess result is null, callType=" + actionArray[0]
                    )
                }
            } else {
                IllegalStateException("wrong action")
            }
            return CallResult.createFailure()
        } else if (bundle.getBoolean("__broadcast__")) {
            // Iterates over a copy, so a receiver that calls onDestroy does not disturb the loop.
            // Every receiver is called, whatever action it was registered for.
            for ((_, receiver) in receiverList.toList()) {
                receiver.onResult(bundle)
            }
            // Broadcasts always report code 0 and echo the bundle back.
            val result = CallResult()
            result.code = 0
            result.extras = bundle
            return result
        }
        return regCallback?.invoke(bundle)

    }

    companion object {
        /**
         * Written by the connection callbacks of every instance, so it reflects the last connect
         * or disconnect event.
         */
        var connectState = false
            private set

        @SuppressLint("StaticFieldLeak")
        var sInstance: MIPCImpl? = null
            private set

        /**
         * Live remote interfaces for all instances. Entries are added on connect and removed on
         * disconnect.
         */
        private val cacheMipc = LinkedList<MIPC>()

        var defaultServerProcess = "com.alnovia.auto.launcher"

        /**
         * Shared main-thread handler. Message 1 carries the connect lambda from tryConnect, and
         * autoTryConnect posts its delayed retries here too.
         */
        var handler: Handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (msg.what == 1) {
                    // obj carries the connect action posted by tryConnect
                    @Suppress("UNCHECKED_CAST")
                    val pending = msg.obj as () -> Unit
                    pending.invoke()
                }
            }
        }

        @JvmStatic
        fun register(context: Context, receiver: BroadcastReceiver): BroadcastReceiver {
            val filter = IntentFilter()
            filter.addAction("com.alnovia.auto.car3d.wallpaper")
            context.applicationContext.registerReceiver(receiver, filter)
            return receiver
        }
    }

}
