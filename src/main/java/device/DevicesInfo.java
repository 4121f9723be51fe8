package device;

/**
 * The device side of a remote framework connection: the package and component that serve it.
 */
public class DevicesInfo {
    public final String packageName;
    public final String serviceName;

    public DevicesInfo(String packageName, String serviceName) {
        this.packageName = packageName;
        this.serviceName = serviceName;
    }

    @Override
    public String toString() {
        return "DevicesInfo{packageName='" + packageName + "', serviceName='" + serviceName + "'}";
    }
}
