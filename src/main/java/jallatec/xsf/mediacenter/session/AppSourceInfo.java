package jallatec.xsf.mediacenter.session;

/**
 * A media app known to the media center, with the source type it plays.
 */
public final class AppSourceInfo {
    public final String packageName;
    public final int sourceType;

    public AppSourceInfo(String packageName, int sourceType) {
        this.packageName = packageName;
        this.sourceType = sourceType;
    }

    @Override
    public String toString() {
        return "AppSourceInfo{packageName=" + packageName + ", sourceType=" + sourceType + '}';
    }
}
