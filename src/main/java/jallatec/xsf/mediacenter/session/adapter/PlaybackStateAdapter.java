/*
 * Converts PlaybackState to and from the Mediabean.PlaybackState2 message. Only the state field
 * keeps its own name; the other six are reused. position carries the loop mode, duration the radio
 * mode, mediaId the queue id, sourceId the item id, repeatMode the error code and queueId the
 * error message. decode and toBytes apply the same pairing in opposite directions, so a field
 * moved in one must be moved in the other. fromPacket always returns null.
 */
package jallatec.xsf.mediacenter.session.adapter;

import com.jallatec.eas.framework.sdk.proto.ProtoMessage;
import com.jallatec.eas.framework.sdk.proto.ProtoParseException;
import com.jallatec.eas.xsf.mediacenter.PendingIntentBundle;
import jallatec.xsf.mediacenter.session.PlaybackState;
import jallatec.xsf.mediacenter.session.proto.nano.Mediabean;

/**
 * PlaybackState类型的适配器，负责PlaybackState与字节数组之间的转换
 *
 */
public final class PlaybackStateAdapter extends TypeAdapter<PlaybackState> {
    public PlaybackStateAdapter() {
    }

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Class<T> type) {
            if (type == PlaybackState.class) {
                return (TypeAdapter<T>) new PlaybackStateAdapter();
            }
            return null;
        }
    };

    private static PlaybackState decode(byte[] data) {
        // Null or zero-length input returns null without parsing.
        if (data == null || data.length == 0) {
            return null;
        }

        PlaybackState mediaErrorBean = null;
        try {
            Mediabean.PlaybackState2 proto = Mediabean.PlaybackState2.parseFrom(data);
            PlaybackState.Builder build = new PlaybackState.Builder();

            // Each builder call reads the message field that toBytes writes for the same property.
            // For example, the loop mode comes from position.
            build.state(proto.state);
            build.loopMode(proto.position);
            build.radioMode(proto.duration);
            build.queueId(proto.mediaId);
            build.itemId(proto.sourceId);
            build.errorCode(proto.repeatMode);
            build.errorMessage(proto.queueId);

            mediaErrorBean = build.build();
        } catch (ProtoParseException e) {
            // A malformed buffer is printed and null is returned, because the builder is never
            // reached.
            e.printStackTrace();
        }
        return mediaErrorBean;
    }

    @Override
    public final PlaybackState fromPacket(PendingIntentBundle packet) {
        return null;
    }

    @Override
    public final PlaybackState fromBytes(byte[] bytes) {
        PlaybackState mediaErrorBean = decode(bytes);
        return mediaErrorBean;
    }

    @Override
    public final byte[] toBytes(PlaybackState value) {
        PlaybackState state = value;
        Mediabean.PlaybackState2 proto = new Mediabean.PlaybackState2();
        // A null state is encoded as a message left at its default values rather than rejected.
        if (state != null) {
            proto.state = state.getState();
            proto.position = state.getLoopMode();
            proto.duration = state.getRadioMode();
            proto.mediaId = state.getQueueId();
            proto.sourceId = state.getItemId();
            proto.repeatMode = state.getErrorCode();
            proto.queueId = state.getErrorMessage();
        }

        return ProtoMessage.toByteArray(proto);
    }
}
