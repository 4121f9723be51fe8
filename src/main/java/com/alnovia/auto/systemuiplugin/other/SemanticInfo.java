/*
 * A serializable holder for semantic fields: a domain, an intent and its group, and a list of
 * string-keyed entry maps, exposed through plain getters and setters.
 */
package com.alnovia.auto.systemuiplugin.other;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SemanticInfo implements Serializable {

    private String domain;
    private String intent;
    private String intentGroup;

    /**
     * The getter and setter store and return the same list reference, so callers share it, and the
     * field stays null until it is set.
     */
    private List<Map<String, String>> entrylist;

    public String getDomain() {
        return domain;
    }

    public List<Map<String, String>> getEntrylist() {
        return entrylist;
    }

    public String getIntent() {
        return intent;
    }

    public String getIntentGroup() {
        return intentGroup;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setEntrylist(List<Map<String, String>> entrylist) {
        this.entrylist = entrylist;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public void setIntentGroup(String intentGroup) {
        this.intentGroup = intentGroup;
    }
}
