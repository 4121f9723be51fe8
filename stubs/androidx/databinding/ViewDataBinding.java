/*
 * Stand-in for androidx.databinding (the data-binding runtime): the members the plug-in calls,
 * working as the library does.
 */
package androidx.databinding;

import android.os.Looper;
import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Base of the generated binding classes. Observables registered with updateRegistration make
 * the binding run executeBindings again when they change; on the main thread at once, from
 * another thread on the root view's next frame.
 */
public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    private final View mRoot;
    private final FieldListener[] mListeners;
    private boolean mPendingRebind;
    private final Runnable mRebindRunnable = this::executePendingBindings;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mListeners = new FieldListener[localFieldCount];
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    protected abstract void executeBindings();

    /** True when the change of this field needs the bindings to run again. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public void executePendingBindings() {
        synchronized (this) {
            if (!mPendingRebind) {
                return;
            }
            mPendingRebind = false;
        }
        executeBindings();
    }

    protected void requestRebind() {
        synchronized (this) {
            mPendingRebind = true;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executePendingBindings();
        } else {
            mRoot.post(mRebindRunnable);
        }
    }

    /** Listens to observable for local field localFieldId; true when the observable changed. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        FieldListener listener = mListeners[localFieldId];
        if (listener != null) {
            if (listener.target == observable) {
                return false;
            }
            listener.target.removeOnPropertyChangedCallback(listener);
            mListeners[localFieldId] = null;
        }
        if (observable != null) {
            listener = new FieldListener(localFieldId, observable);
            mListeners[localFieldId] = listener;
            observable.addOnPropertyChangedCallback(listener);
        }
        return true;
    }

    private final class FieldListener extends Observable.OnPropertyChangedCallback {
        final int localFieldId;
        final Observable target;

        FieldListener(int localFieldId, Observable target) {
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (onFieldChange(localFieldId, sender, propertyId)) {
                requestRebind();
            }
        }
    }
}
