/*
 * Mutable holder of one media error, filled through setters. EasMediaController decodes it from an
 * error event and reads its package, error state, message and pending intent to call both Callback
 * error methods.
 */
package jallatec.xsf.mediacenter.session;

import android.app.PendingIntent;

/**
 * An error a media source reports: its state, the source and package, a message and the intent
 * that resolves it (for example a login page).
 */
public final class MediaErrorBean {
    /**
     * Reported to callbacks twice, as errorCode and as errorType.
     */
    private int errorState;
    private int sourceType;
    /**
     * Strings start empty rather than null, though a setter stores null if passed it.
     */
    private String packageName = "";
    private String errorMsg = "";
    /**
     * Null unless set, and then handed to callbacks as null.
     */
    private PendingIntent pendingIntent;

    public int getErrorState() {
        return errorState;
    }

    public void setErrorState(int errorState) {
        this.errorState = errorState;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public String toString() {
        return "MediaErrorBean{errorState=" + errorState + ", sourceType=" + sourceType + ", packageName=" + packageName
                + ", errorMsg=" + errorMsg + ", pendingIntent=" + pendingIntent + '}';
    }
}
