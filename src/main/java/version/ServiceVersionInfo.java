package version;

import java.util.ArrayList;
import java.util.List;

/**
 * The services, with their versions, that the framework reported when a client connected.
 */
public class ServiceVersionInfo {
    public List<ServiceVersionEntry> entries = new ArrayList<>();

    @Override
    public String toString() {
        return "ServiceVersionInfo{entries=" + entries + '}';
    }
}
