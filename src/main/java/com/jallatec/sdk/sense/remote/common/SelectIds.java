/*
 * Identifies a provider and camera pair by value. equals and hashCode both use the same two
 * fields, so equal instances behave as one key in hash-based maps and sets.
 */
package com.jallatec.sdk.sense.remote.common;

public class SelectIds {
    public String providerId;
    /**
     * Defaults to -1 when the no-arg constructor is used.
     */
    public int cameraId = -1;

    public SelectIds() {
    }

    public SelectIds(String providerId, int cameraId) {
        this.providerId = providerId;
        this.cameraId = cameraId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            SelectIds ids = (SelectIds)o;
            if (this.cameraId != ids.cameraId) {
                return false;
            } else {
                // Two null providerIds count as equal.
                return this.providerId != null ? this.providerId.equals(ids.providerId) : ids.providerId == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // For example, a null providerId with cameraId -1 gives 31 * 0 + -1 = -1, and a null
        // providerId is handled the same way here as in equals.
        int result = this.providerId != null ? this.providerId.hashCode() : 0;
        result = 31 * result + this.cameraId;
        return result;
    }
}
