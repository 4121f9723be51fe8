package com.alnovia.auto.hvac;

/**
 * The car property ids a widget listens to, with one update rate per id. BaseHvacWidget
 * registers a callback for each id in getEvents().
 */
public final class Event {
    private int id;
    private int[] events = new int[0];
    private int[] rates = new int[0];

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int[] getEvents() {
        return events;
    }

    public void setEvents(int[] events) {
        this.events = events;
    }

    public int[] getRates() {
        return rates;
    }

    public void setRates(int[] rates) {
        this.rates = rates;
    }
}
