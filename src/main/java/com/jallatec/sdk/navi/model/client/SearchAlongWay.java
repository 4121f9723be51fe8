/*
 * A parcelable request model asks for points of interest of one category along the route. The
 * constructor sets protocol ID 3203 and a timeout of 10 * 1000. The search category and the
 * post-search action are written to a Parcel after the base model's fields. The action is written
 * and read only when the protocol version is 10 or higher, so the writer and the reader must agree
 * on that version or the fields after it misalign.
 */
package com.jallatec.sdk.navi.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class SearchAlongWay extends NaviBaseModel {
    /**
     * One of the SEARCH_ALONG_WAY_* codes, 1 to 12; the constructor stores it without checking the
     * range.
     */
    private int searchType;

    /**
     * Defaults to ACTION_JUST_RESULT, and stays 0 after unparcelling when the protocol version is
     * below 10.
     */
    private int action = 0;

    public static final int SEARCH_ALONG_WAY_TOILET = 1;

    public static final int SEARCH_ALONG_WAY_ATM = 2;

    public static final int SEARCH_ALONG_WAY_SERVICE_CENTRE = 3;

    public static final int SEARCH_ALONG_WAY_GAS_STATION = 4;

    public static final int SEARCH_ALONG_WAY_CHARGING_STATION = 5;

    public static final int SEARCH_ALONG_WAY_HOTEL = 6;
    public static final int SEARCH_ALONG_WAY_WASHCAR = 7;
    public static final int SEARCH_ALONG_WAY_FOOD = 8;
    public static final int SEARCH_ALONG_WAY_SERVICE_AREA = 9;
    public static final int SEARCH_ALONG_WAY_SCENIC_SPOT = 10;
    public static final int SEARCH_ALONG_WAY_GASEOUS_FILLING_STATION = 11;
    public static final int SEARCH_ALONG_WAY_WATER_STATION = 12;

    public static final int ACTION_JUST_RESULT = 0;
    public static final int ACTION_SHOW_IN_APP = 1;

    public SearchAlongWay(int searchType) {
        this.searchType = searchType;
        setProtocolID(3203);
        setTimeout(10 * 1000);
    }

    public int getSearchType() {
        return searchType;
    }

    public int getAction() {
        return action;
    }

    /**
     * 搜索完成之后的结果操作，见ACTION开头的常量： ACTION_JUST_RESULT 仅返回结果
     * ACTION_SHOW_IN_APP 在应用中显示搜索结果
     *
     * @param action 操作
     */
    public void setAction(int action) {
        this.action = action;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SearchAlongWay{searchType=");
        builder.append(searchType).append(", action=").append(action);
        builder.append("{base=");
        builder.append(super.toString()).append("}; }");

        return builder.toString();
    }

    /*
     * 以下是Parcelable接口的实现
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SearchAlongWay> CREATOR = new Parcelable.Creator<SearchAlongWay>() {
        public SearchAlongWay createFromParcel(Parcel in) {
            return new SearchAlongWay(in);
        }

        public SearchAlongWay[] newArray(int size) {
            return new SearchAlongWay[size];
        }
    };

    /**
     * Reads the fields in the same order writeToParcel writes them: base fields, then searchType,
     * then action.
     */
    public SearchAlongWay(Parcel in) {
        super(in);
        searchType = in.readInt();
        // Mirrors the version check in writeToParcel; at version 9, only searchType follows the
        // base fields.
        if (getProtocolVersion() >= 10) {
            action = in.readInt();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(searchType);
        // At protocol versions below 10 the action is left out, so a peer on those versions always
        // sees the default result-only behaviour.
        if (getProtocolVersion() >= 10) {
            dest.writeInt(action);
        }
    }
}
