/*
 * Converts Controller.ControlPayload protobuf messages to and from byte arrays, and the registry
 * reaches it through FACTORY. Decoding goes through decode, encoding hands the message directly to
 * ProtoMessage, and fromPacket always returns null because packets are not handled for this type.
 */
package jallatec.xsf.mediacenter.session.adapter;

import com.jallatec.eas.framework.sdk.proto.ProtoMessage;
import com.jallatec.eas.framework.sdk.proto.ProtoParseException;
import com.jallatec.eas.xsf.mediacenter.PendingIntentBundle;
import jallatec.xsf.mediacenter.session.proto.nano.Controller;

public final class ControllerResponseAdapter extends TypeAdapter<Controller.ControlPayload> {
    public ControllerResponseAdapter() {
    }

    /**
     * Identity comparison, so only Controller.ControlPayload itself matches. Other classes get
     * null, which tells the registry to keep looking.
     */
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Class<T> type) {
            if (type == Controller.ControlPayload.class) {
                return (TypeAdapter<T>) new ControllerResponseAdapter();
            }
            return null;
        }
    };

    private static Controller.ControlPayload decode(byte[] data) {
        // An absent or zero-length buffer gives a fresh default payload, not null.
        if (data == null || data.length == 0) {
            return new Controller.ControlPayload();
        }
        Controller.ControlPayload songInfo = null;
        try {
            songInfo = Controller.ControlPayload.parseFrom(data);
        } catch (ProtoParseException e) {
            // On a parse failure the error is printed and null is returned to fromBytes.
            e.printStackTrace();
        }
        return songInfo;
    }

    @Override
    public final Controller.ControlPayload fromPacket(PendingIntentBundle packet) {
        return null;
    }

    @Override
    public final Controller.ControlPayload fromBytes(byte[] bytes) {
        Controller.ControlPayload proto = decode(bytes);
        return proto;
    }

    @Override
    public final byte[] toBytes(Controller.ControlPayload value) {
        return ProtoMessage.toByteArray(value);
    }
}
