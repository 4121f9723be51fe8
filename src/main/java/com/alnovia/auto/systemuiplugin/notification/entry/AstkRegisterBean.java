/*
 * Holds a broadcast action string together with a list of StkDataBean entries; create fills both
 * in one call.
 */
package com.alnovia.auto.systemuiplugin.notification.entry;

import java.util.List;

public class AstkRegisterBean {
    private String broadcastAction;
    private List<StkDataBean> data;

    /**
     * Keeps the given list reference itself, so later changes to that list show through getData;
     * null arguments are stored as is.
     */
    public static AstkRegisterBean create(List<StkDataBean> data, String broadcastAction) {
        AstkRegisterBean bean = new AstkRegisterBean();
        bean.setData(data);
        bean.setBroadcastAction(broadcastAction);
        return bean;
    }


    public String getBroadcastAction() {
        return broadcastAction;
    }

    public List<StkDataBean> getData() {
        return data;
    }

    public void setBroadcastAction(String broadcastAction) {
        this.broadcastAction = broadcastAction;
    }

    public void setData(List<StkDataBean> data) {
        this.data = data;
    }
}
