/*
 * NaviModelDecoder decodes bytes holding a parcelled EASTransferModel and returns the
 * NaviBaseModel inside it. Null or empty input throws DataException with code 1; bytes that fail
 * to parse give null.
 */
package com.jallatec.eas.framework.sdk.navi;

import android.os.Parcel;

import com.jallatec.sdk.navi.model.base.EASTransferModel;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public final class NaviModelDecoder extends codec.BaseCodec {
    public static NaviBaseModel parseNaviModel(byte[] data) throws exception.DataException {
        // 先检查输入数据是否为空或null
        if (data == null || data.length <= 0) {
            throw new exception.DataException("数据为空！！！", 1);
        }
        
        EASTransferModel easTransferModel = null;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(data, 0, data.length);
            // unmarshall leaves the read position at the end of the data, so it must be rewound
            // before reading.
            parcel.setDataPosition(0);
            easTransferModel = EASTransferModel.CREATOR.createFromParcel(parcel);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The Parcel is recycled even when parsing throws.
            parcel.recycle();
        }

        // 如果 easTransferModel 为 null，返回 null
        if (easTransferModel == null) {
            return null;
        }

        return easTransferModel.getNaviBaseModel();
    }
}
