package proxy;

import com.alnovia.auto.mipc.BundleCallback;

/**
 * Receives the result Bundle of an asynchronous call made to the MIPC server.
 */
public interface RemoteCallback extends BundleCallback {
}
