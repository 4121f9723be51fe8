package com.alnovia.auto.hvacapi;

/**
 * One entry of the HVAC widget catalogue. Parsed by Gson, so the field names are the JSON keys:
 * clazz is the widget class built by HvacApiManager.createWidget, icon a drawable name and
 * targetCellWidth the number of bar cells the widget takes.
 */
public class WidgetInfo {
    private int id;
    private String name;
    private String clazz;
    private String icon;
    private int targetCellWidth;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getClazz() {
        return clazz;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getTargetCellWidth() {
        return targetCellWidth;
    }
}
