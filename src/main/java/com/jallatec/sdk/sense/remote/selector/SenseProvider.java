package com.jallatec.sdk.sense.remote.selector;

/**
 * The composition of sense provider description.
 *
 */
public class SenseProvider {
    /**
     * The sense provider id.
     */
    public String providerId;

    /**
     * The sense provider name.
     */
    public String providerName;

    public SenseProvider() {
    }

    public SenseProvider(String providerId, String providerName) {
        this.providerId = providerId;
        this.providerName = providerName;
    }
}
