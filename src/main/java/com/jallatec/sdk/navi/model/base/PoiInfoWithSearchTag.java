/*
 * Extends PoiInfo with one int search tag and carries that tag through Parcel serialization after
 * the inherited fields.
 */
package com.jallatec.sdk.navi.model.base;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class PoiInfoWithSearchTag extends PoiInfo {

    /**
     * The platform uses this creator to rebuild instances from a Parcel. It delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<PoiInfoWithSearchTag> CREATOR
            = new Parcelable.Creator<PoiInfoWithSearchTag>() {
        public PoiInfoWithSearchTag createFromParcel(Parcel in) {
            return new PoiInfoWithSearchTag(in);
        }

        public PoiInfoWithSearchTag[] newArray(int size) {
            return new PoiInfoWithSearchTag[size];
        }
    };

    private int poiSearchTag;

    /**
     * The tag keeps its default of 0 when an instance is built this way.
     */
    public PoiInfoWithSearchTag() {
        super();
    }

    /**
     * Reads must follow the order that writeToParcel writes: inherited fields first, then the tag
     * int. Reordering either side would shift every later read.
     */
    public PoiInfoWithSearchTag(Parcel in) {
        super(in);
        this.poiSearchTag = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getPoiSearchTag() {
        return poiSearchTag;
    }

    public void setPoiSearchTag(int poiSearchTag) {
        this.poiSearchTag = poiSearchTag;
    }

    @Override
    public String toString() {
        return "PoiInfoWithSearchTag{" +
                "poiSearchTag=" + poiSearchTag +
                "{base=" + super.toString() + "}; " +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.poiSearchTag);
    }
}
