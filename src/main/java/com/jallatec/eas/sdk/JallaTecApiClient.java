package com.jallatec.eas.sdk;

/**
 * API client class
 */
public abstract class JallaTecApiClient {

    /**
     * @see JallaTecApiClient.Callback
     */
    public interface SubCallback extends Callback{

        /**
         * remote service api callback
         * @param isReady api is ready
         * @param error more info
         */
        void onRemoteAPIReady(boolean isReady, String error);
    }

    /**
     * api ready callback
     */
    public interface Callback {
        /**
         * api callback
         * @param isReady api is ready
         */
        void onAPIReady(boolean isReady);
    }


    /**
     * remote api callback
     */
    public interface RemoteCallback {
        /**
         * api callback
         * @param isReady api is ready
         * @param error more info
         */
        void onAPIReady(boolean isReady, String error);
    }

}
