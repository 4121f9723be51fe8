/*
 * Binds a service in another package for the current user while a vehicle property reads MOD_ON,
 * and unbinds it when the property reads MOD_OFF. start() registers for car service connection,
 * creates the Handler and begins user tracking. After the car service connects, property change
 * events, user switches and the initial read all go through handleModeChanged. Bind attempts run
 * on the Handler's thread through mConnectionRunnable. A failed bind is retried with exponential
 * backoff, and a bind that reports no connection within DEFERRED_CALLBACK_MILLIS is retried too.
 * If the bound binder dies, the service is rebound when the mode is still on. `service`, `mBound`
 * and the backoff counter are shared by all these callbacks.
 */
package com.alnovia.auto.systemuiplugin.wake

import android.car.Car
import android.car.hardware.CarPropertyValue
import android.car.hardware.property.CarPropertyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.RemoteException
import android.os.UserHandle
import android.util.Log
import app.systembar.CommonUtils
import app.dispatcher.BroadcastDispatcher
import com.android.systemui.car.CarBaseModule
import com.android.systemui.car.CarServiceProvider
import com.jallatec.xui.adaptapi.car.IWrapper
import users.UserTracker
import java.util.concurrent.Executor
import kotlin.math.min

class WakeUpCarExhibit(
    context: Context,
    val uiExecutor: Executor, val bgExecutor: Executor, val carServiceProvider: CarServiceProvider,
    val broadcastDispatcher: BroadcastDispatcher
) : CarBaseModule(context) {
    /**
     * Binder from onServiceConnected; unbindExhibitService unlinks the death recipient from it and
     * sets it to null.
     */
    private var service: IBinder? = null

    /** Whether the exhibit service is bound.  */
    private var mBound = false
    private var mCarPropertyManager: CarPropertyManager? = null
    /**
     * Forwards user switches so the mode is read again and binding follows the new user.
     */
    private var mUserTracker: UserTracker = object : UserTracker(broadcastDispatcher) {
        override fun onUserSwitched(newUserId: Int) {
            this@WakeUpCarExhibit.onUserSwitched(newUserId)
        }
    }
    private var mHandler: Handler? = null
    /**
     * Failures while wiring up the property manager are logged, not thrown.
     */
    private val mCarServiceLifecycleListener = CarServiceProvider.CarConnectionListener { car ->
        try {
            onCarServiceOnConnected(car)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to connect to car service ", e)
        }
    }
    private val mCarPropertyCallback: CarPropertyManager.CarPropertyEventCallback =
        object : CarPropertyManager.CarPropertyEventCallback {
        override fun onChangeEvent(value: CarPropertyValue<*>?) {
             Log.i(TAG, "onChangeEvent id : ${value?.propertyId}, status : ${value?.status}, value ${value?.value}")
            // Only events for this wrapped id change the mode; events for the other registered id
            // are only logged.
            val wrappedPropertyId: IWrapper.IPropertyId? = carServiceProvider.getWrappedPropertyId(2, 537857024)
            if (wrappedPropertyId?.propertyId == value?.propertyId) {
                handleModeChanged(value?.value as Int)
            }
        }

        override fun onErrorEvent(propId: Int, zone: Int) {}
    }

    /**
     * Exponent for the retry delay; reset to 0 when a connection arrives.
     */
    private var mConnectionBackoffAttempts = 0

    /**
     * A delayed callback that retries binding if no connection is reported in time after the bind.
     */
    private val mDeferredConnectionCallback: Runnable = Runnable {
        Log.w(
            TAG,
            "Binder supposed established connection but actual connection to service timed out, trying again"
        )
        retryConnectionWithBackoff()
    }
    private val exhibitServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            Log.i(TAG, "onServiceConnected $name")
            mConnectionBackoffAttempts = 0
            // A connection arrived, so the pending timeout retry is cancelled.
            mHandler?.removeCallbacks(mDeferredConnectionCallback)
            if (service != null) {
                try {
                    // linkToDeath throws if the binder has already died; in that case the binding
                    // is dropped and a retry is scheduled.
                    service.linkToDeath(mOverviewServiceDeathRcpt, 0)
                } catch (e: RemoteException) {
                    Log.e(TAG, "Lost connection to exhibit service", e)
                    unbindExhibitService()
                    retryConnectionWithBackoff()
                }
            }
            this@WakeUpCarExhibit.service = service
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Nothing is reset here; recovery after the remote process dies comes from the death
            // recipient linked on connect.
            Log.i(TAG, "onServiceDisconnected $name")
        }
    }

    /**
     * Rebinds the exhibit service after it dies, if the show mode is on.
     */
    private val mOverviewServiceDeathRcpt: IBinder.DeathRecipient = IBinder.DeathRecipient {
        cleanupAfterDeath()
    }
    /**
     * One shared instance, so hasCallbacks and removeCallbacks can find a queued attempt.
     */
    private val mConnectionRunnable: Runnable = Runnable { internalStartServiceToCurrentUser() }
    override fun start() {
        Log.i(TAG, "start")
        carServiceProvider.addCarConnectionListener(mCarServiceLifecycleListener)
        // Handler() attaches to the calling thread's Looper, so startServiceToCurrentUser treats
        // that thread as the binding thread.
        mHandler = Handler()
        mUserTracker.startTracking()
    }

    private fun retryConnectionWithBackoff() {
        // If an attempt is already queued, nothing new is scheduled and the counter is not raised.
        if (mHandler?.hasCallbacks(mConnectionRunnable) == true) {
            return
        }
        // The delay is 1000 * 2^attempts ms, capped at 600000 (MAX_BACKOFF_MILLIS). Attempts 0, 3
        // and 10 give 1000, 8000 and 600000 (from 1024000).
        val delay: Long = min(
            Math.scalb(1000f, mConnectionBackoffAttempts), 600000f
        ).toLong()
        mHandler?.postDelayed(mConnectionRunnable, delay)
        ++mConnectionBackoffAttempts
        Log.w(
            TAG,
            "Failed to connect on attempt " + mConnectionBackoffAttempts
                + " will try again in " + delay + "ms"
        )
    }

    private fun cleanupAfterDeath() {
        // The property is read again at death time; the rebind is handed to uiExecutor, and
        // startServiceToCurrentUser then moves it to the Handler thread if needed.
        if (getAutoShowMode() == MOD_ON
        ) {
            uiExecutor.execute(Runnable { this.startServiceToCurrentUser() })
        }
    }

    /**
     * Returns the raw property value, or 0 (MOD_OFF) before the car service has connected.
     */
    private fun getAutoShowMode(): Int {
        if (mCarPropertyManager != null) {
            val propertyId: IWrapper.IPropertyId? =
                carServiceProvider.getWrappedPropertyId(2, 537857024)
            val type = mCarPropertyManager!!.getIntProperty(propertyId!!.propertyId, 0)
            Log.i(TAG, "[getAutoShowMode]propertyId.propertyId " + propertyId.propertyId + ", mode " + type)

            return type
        }
        return 0
    }

    private fun handleModeChanged(mode: Int) {
        CommonUtils.logInfoBool(
            CommonUtils.newBuilderWithInt("handleModeChanged mode : ", mode, ", service : ").append(service)
                .append(", mBound : "), mBound, TAG
        )
        // Queued attempts and the timeout are cancelled before unbinding, so neither can bind
        // again afterwards. Mode values other than 0 or 1 are ignored.
        if (mode == MOD_OFF) {
            mHandler?.removeCallbacks(mConnectionRunnable)
            mHandler?.removeCallbacks(mDeferredConnectionCallback)
            unbindExhibitService()
        } else if (mode == MOD_ON) {
            // Each MOD_ON, including one read again after a user switch, rebinds from scratch,
            // because the bind path unbinds first.
            startServiceToCurrentUser()
        }
    }

    private fun internalStartServiceToCurrentUser() {

        // Ensure that previous connection is severed to the service
        unbindExhibitService()
        if (service != null) { // 已经绑定上了
            return
        }
        Log.i(TAG, "startExhibitService")
        // This attempt is running now, so any queued duplicate is dropped.
        mHandler?.removeCallbacks(mConnectionRunnable)
        val exhibitAPI =
            Intent().setComponent(ComponentName(PACKAGE_EXHIBIT, SERVICE_EXHIBIT))
        try {
            // mBound records whether the bind request was accepted; a SecurityException leaves it
            // false, which leads to the backoff retry.
            mBound = mContext.bindServiceAsUser(
                exhibitAPI,
                exhibitServiceConnection,
                33554433,
                UserHandle.of(mUserTracker.currentUserId)
            )
        } catch (e: SecurityException) {
            Log.e(TAG, "Unable to bind because of security error", e)
        }
        // Success waits 5 s for onServiceConnected; failure goes to backoff.
        if (mBound) {
            // Ensure that connection has been established even after the service is bound.
            mHandler?.postDelayed(mDeferredConnectionCallback, DEFERRED_CALLBACK_MILLIS)
        } else {
            retryConnectionWithBackoff()
        }
    }

    private fun onCarServiceOnConnected(car: Car) {
        val property: CarPropertyManager =
            car.getCarManager(Car.PROPERTY_SERVICE) as CarPropertyManager
        val wrappedPropertyId: IWrapper.IPropertyId? = carServiceProvider.getWrappedPropertyId(2, 537857024)
        if (wrappedPropertyId != null) {
            property.registerCallback(mCarPropertyCallback, wrappedPropertyId.propertyId, 0f)
        }
        // This property is registered with rate 0f as well; its events reach the callback but only
        // get logged.
        val id: Int = 289408001
        property.registerCallback(mCarPropertyCallback, id, 0f)
        // Stored before the mode is read, because getAutoShowMode returns 0 while this is null.
        mCarPropertyManager = property

        // Initial sync, so a mode that is already on binds without waiting for a change event.
        handleModeChanged(getAutoShowMode())
    }

    private fun onUserSwitched(newUserId: Int) {
        // newUserId is not used; binding reads mUserTracker.currentUserId instead.
        handleModeChanged(getAutoShowMode())
    }

    private fun startServiceToCurrentUser() {
        // Binding runs only on the Handler's thread; calls from other threads are posted there.
        if (mHandler!!.looper != Looper.myLooper()) {
            mHandler!!.post(mConnectionRunnable)
        } else {
            internalStartServiceToCurrentUser()
        }
    }

    private fun unbindExhibitService() {
        // unbindService is called only for an accepted bind, and mBound is reset so it is never
        // called twice.
        if (mBound) {
            Log.i(TAG, "unbindExhibitService")
            mContext.unbindService(exhibitServiceConnection)
            mBound = false
        }
        if (service != null) {
            // Unlinking first keeps the death of a released binder from triggering a rebind.
            service!!.unlinkToDeath(mOverviewServiceDeathRcpt, 0)
        }
        service = null
    }

    companion object {
        const val TAG = "WakeUpCarExhibit"

        const val SERVICE_EXHIBIT = "com.alnovia.auto.exhibit.CarExhibitService"
        const val PACKAGE_EXHIBIT = "com.alnovia.auto.exhibit"
        /**
         * Values compared with the mode property value.
         */
        const val MOD_OFF = 0
        const val MOD_ON = 1

        /** The minimum delay in ms between connection attempts.  */
        const val BACKOFF_MILLIS: Long = 1000

        /** The maximum delay in ms between connection attempts.  */
        const val MAX_BACKOFF_MILLIS: Long = 10 * 60 * 1000

        /** If no onServiceConnected event is received after this time, we will retry to bind.  */
        const val DEFERRED_CALLBACK_MILLIS = 5000L

        // Entry points for the shared runnable and death-recipient routers.
        @JvmStatic
        fun onDeferredConnectionTimeout(exhibit: WakeUpCarExhibit) = exhibit.mDeferredConnectionCallback.run()

        /**
         * Each entry point runs the instance's callback directly on the caller's thread, without
         * posting to the Handler.
         */
        @JvmStatic
        fun onServiceDeathRecipient(exhibit: WakeUpCarExhibit) = exhibit.mOverviewServiceDeathRcpt.binderDied()

        @JvmStatic
        fun runConnectionAttempt(exhibit: WakeUpCarExhibit) = exhibit.mConnectionRunnable.run()
    }
}
