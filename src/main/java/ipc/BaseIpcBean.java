package ipc;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Base of the weather IPC beans. Each bean keeps all of its fields in one Bundle and parcels only
 * that Bundle; the concrete class writes it and supplies its own CREATOR.
 */
public abstract class BaseIpcBean implements Parcelable {

    public BaseIpcBean(Bundle data) {
    }

    /**
     * The Bundle holding every field of the bean.
     */
    public abstract Bundle getData();

    @Override
    public int describeContents() {
        return 0;
    }
}
