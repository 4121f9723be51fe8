/*
 * Holds a label and a list of PendingIntents that can be flattened to and rebuilt from a Parcel;
 * the Parcel constructor must read the fields in the same order that writeToParcel writes them.
 */
package com.jallatec.eas.xsf.mediacenter;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class PendingIntentBundle implements Parcelable {

    public String label;
    public List<PendingIntent> pendingIntents;

    public PendingIntentBundle() {}

    public PendingIntentBundle(Parcel in) {
        label = in.readString();
        // Rebuilds each element with PendingIntent.CREATOR; a null list written by writeTypedList
        // comes back as null.
        pendingIntents = in.createTypedArrayList(PendingIntent.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeTypedList(pendingIntents);
    }

    public static final Creator<PendingIntentBundle> CREATOR = new Creator<PendingIntentBundle>() {
        public PendingIntentBundle createFromParcel(Parcel in) {
            return new PendingIntentBundle(in);
        }

        public PendingIntentBundle[] newArray(int size) {
            return new PendingIntentBundle[size];
        }
    };
}
