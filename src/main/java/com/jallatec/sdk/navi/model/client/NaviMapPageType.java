/*
 * Tells which map page to show, as a parcelable message with protocol ID 4103 whose own field is
 * one int type code stored after the base fields. The constants give the codes 0 to 3 for normal
 * favourite, home, company and search pages. The constructor stores the value as given, without
 * checking it against them.
 */
package com.jallatec.sdk.navi.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class NaviMapPageType extends NaviBaseModel {
    /**
     * 页面类型：正常fav
     */
    public static final int FAVI_TYPE_NORMAL = 0;
    /**
     * 页面类型：家
     */
    public static final int FAVI_TYPE_HOME = 1;
    /**
     * 页面类型：公司
     */
    public static final int FAVI_TYPE_COMPANY = 2;
    /**
     * 页面类型：搜索
     */
    public static final int SEARCH_TYPE = 3;

    /**
     * Holds one of the type constants; an instance built from a Parcel takes whatever int was
     * written.
     */
    private int favType;

    public NaviMapPageType(int type) {
        setProtocolID(4103);
        this.favType = type;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields to match the read order in the Parcel constructor;
        // changing only one side would misread the int.
        dest.writeInt(this.favType);
    }

    public NaviMapPageType(Parcel in) {
        super(in);
        this.favType = in.readInt();
    }

    /**
     * newArray only allocates an array of nulls; createFromParcel does the actual rebuilding.
     */
    public static final Parcelable.Creator<NaviMapPageType> CREATOR = new Parcelable.Creator<NaviMapPageType>() {
        @Override
        public NaviMapPageType createFromParcel(Parcel source) {
            return new NaviMapPageType(source);
        }

        @Override
        public NaviMapPageType[] newArray(int size) {
            return new NaviMapPageType[size];
        }
    };

    public int getFavType() {
        return favType;
    }

    @Override
    public String toString() {
        // For type 1 the text starts with NaviMapPageType{favType=1{base= and is followed by the
        // base class text.
        StringBuilder sb = new StringBuilder();
        sb.append("NaviMapPageType{");
        sb.append("favType=").append(this.favType);
        sb.append("{base=");
        sb.append(super.toString());
        sb.append("}; }");
        return sb.toString();
    }
}
