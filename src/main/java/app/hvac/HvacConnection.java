/*
 * Links HvacApi to its bound service. On connect it wraps the binder as an HvacApiService proxy,
 * stores it, cancels the 10 s rebindTask and the 5 s message 202 so both retry loops stop, then
 * notifies listeners with true. On disconnect it clears the proxy, notifies listeners with false
 * and starts reBind2.
 */
package app.hvac;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.alnovia.auto.hvac.HvacApiService;

public final class HvacConnection implements ServiceConnection {
    public final HvacApi owner;

    public HvacConnection(HvacApi hvacApi) {
        this.owner = hvacApi;
    }

    @Override // android.content.ServiceConnection
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        HvacApiService service = HvacApiService.Stub.asInterface(iBinder);
        HvacApi hvacApi = this.owner;
        hvacApi.service = service;
        Log.i("HvacApi", "onServiceConnected, service=" + hvacApi.service);
        hvacApi.handler.removeCallbacks(hvacApi.rebindTask);
        hvacApi.handler.removeMessages(202);
        hvacApi.notifyConnected(true);
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName componentName) {
        HvacApi hvacApi = this.owner;
        Log.i("HvacApi", "onServiceDisconnected Forget Service: " + hvacApi.service);
        hvacApi.service = null;
        hvacApi.notifyConnected(false);
        HvacApi.reBind2(hvacApi);
    }
}
