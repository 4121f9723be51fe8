/*
 * Holds an integer id, a func string and a list of string values; create builds one from a String
 * array.
 */
package com.alnovia.auto.systemuiplugin.notification.entry;

import java.util.Arrays;
import java.util.List;

public class StkDataBean {
    private int id;
    private String func;

    /**
     * Arrays.asList wraps str without copying it, so the list is fixed-size (add or remove throws
     * UnsupportedOperationException), later writes to the array show in value, and a null str
     * throws NullPointerException.
     */
    public static StkDataBean create(int id, String func, String[] str) {
        List<String> value = Arrays.asList(str);
        StkDataBean bean = new StkDataBean();
        bean.setFunc(func);
        bean.setValue(value);
        bean.setId(id);
        return bean;
    }

    private List<String> value;

    public String getFunc() {
        return func;
    }

    public int getId() {
        return id;
    }

    public List<String> getValue() {
        return value;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }
}
