/*
 * Inherits the single-model envelope unchanged, with the same parcel layout as EASTransferModel.
 * Its own CREATOR makes a read return a TransferModel rather than an EASTransferModel.
 */
package com.jallatec.sdk.navi.model.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The same envelope as EASTransferModel, under the name the OpenAPI INaviServer path uses.
 */
public class TransferModel extends EASTransferModel {

    public TransferModel() {
    }

    protected TransferModel(Parcel in) {
        // Reads the wrapped model exactly as EASTransferModel does, through NaviBaseModel's class
        // loader.
        super(in);
    }

    public static final Parcelable.Creator<TransferModel> CREATOR = new Parcelable.Creator<TransferModel>() {
        @Override
        public TransferModel createFromParcel(Parcel in) {
            return new TransferModel(in);
        }

        @Override
        public TransferModel[] newArray(int size) {
            return new TransferModel[size];
        }
    };
}
