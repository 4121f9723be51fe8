package version;

/**
 * The version of one service offered by the framework.
 */
public class ServiceVersionEntry {
    public String serviceName;
    public int version;

    public ServiceVersionEntry(String serviceName, int version) {
        this.serviceName = serviceName;
        this.version = version;
    }

    @Override
    public String toString() {
        return "ServiceVersionEntry{serviceName='" + serviceName + "', version=" + version + '}';
    }
}
