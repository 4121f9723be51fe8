/*
 * Converts Controller.MediaInfo protobuf messages to and from byte arrays, and the registry
 * obtains instances through FACTORY. fromBytes parses through decode, toBytes passes the message
 * straight to ProtoMessage, and fromPacket has no packet support and always returns null.
 */
package jallatec.xsf.mediacenter.session.adapter;

import com.jallatec.eas.framework.sdk.proto.ProtoMessage;
import com.jallatec.eas.framework.sdk.proto.ProtoParseException;
import com.jallatec.eas.xsf.mediacenter.PendingIntentBundle;
import jallatec.xsf.mediacenter.session.proto.nano.Controller;

public final class ControllerRequestAdapter extends TypeAdapter<Controller.MediaInfo> {
    public ControllerRequestAdapter() {
    }

    /**
     * Matches only the exact Controller.MediaInfo class by identity. Any other class, including a
     * subclass, gets null, and the registry then tries the next factory.
     */
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Class<T> type) {
            if (type == Controller.MediaInfo.class) {
                return (TypeAdapter<T>) new ControllerRequestAdapter();
            }
            return null;
        }
    };

    private static Controller.MediaInfo decode(byte[] data) {
        // Null or empty input yields a new default message rather than null, so a null result from
        // fromBytes can only come from the parse path.
        if (data == null || data.length == 0) {
            return new Controller.MediaInfo();
        }
        Controller.MediaInfo songInfo = null;
        try {
            songInfo = Controller.MediaInfo.parseFrom(data);
        } catch (ProtoParseException e) {
            // A malformed buffer is printed here, and null is returned instead of an exception.
            e.printStackTrace();
        }
        return songInfo;
    }

    @Override
    public final Controller.MediaInfo fromPacket(PendingIntentBundle packet) {
        return null;
    }

    @Override
    public final Controller.MediaInfo fromBytes(byte[] bytes) {
        Controller.MediaInfo proto = decode(bytes);
        return proto;
    }

    @Override
    public final byte[] toBytes(Controller.MediaInfo value) {
        return ProtoMessage.toByteArray(value);
    }
}
