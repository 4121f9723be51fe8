/*
 * Carries MediaOperateState across the wire inside the Mediabean.SearchResult message, reusing its
 * fields under other names. source holds the media id, keyword the queue id, offset the operate
 * code, limit the state and nextToken the message. decode and toBytes apply this pairing in
 * opposite directions, so changing one side without the other breaks round trips. fromPacket
 * always returns null.
 */
package jallatec.xsf.mediacenter.session.adapter;

import com.jallatec.eas.framework.sdk.proto.ProtoMessage;
import com.jallatec.eas.framework.sdk.proto.ProtoParseException;
import com.jallatec.eas.xsf.mediacenter.PendingIntentBundle;
import jallatec.xsf.mediacenter.session.MediaOperateState;
import jallatec.xsf.mediacenter.session.proto.nano.Mediabean;

public final class MediaOperateStateAdapter extends TypeAdapter<MediaOperateState> {

    public MediaOperateStateAdapter() {
    }

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Class<T> type) {
            if (type == MediaOperateState.class) {
                return (TypeAdapter<T>) new MediaOperateStateAdapter();
            }
            return null;
        }
    };

    private static MediaOperateState decode(byte[] data) {
        // Returns null without parsing when there is nothing to read.
        if (data == null || data.length == 0) {
            return null;
        }
        Mediabean.SearchResult searchResult = null;
        try {
            searchResult = Mediabean.SearchResult.parseFrom(data);
        } catch (ProtoParseException e) {
            // The parse error is printed and searchResult stays null.
            e.printStackTrace();
        }
        // Guards the builder calls below, which would otherwise read fields of a null message.
        if (searchResult == null) {
            return null;
        }
        // Each builder call takes one SearchResult field, following the pairing that toBytes
        // writes.
        MediaOperateState.Builder builder = new MediaOperateState.Builder();
        builder.mediaId(searchResult.source);
        builder.queueId(searchResult.keyword);
        builder.operate(searchResult.offset);
        builder.state(searchResult.limit);
        builder.message(searchResult.nextToken);
        return builder.build();
    }

    @Override
    public final MediaOperateState fromPacket(PendingIntentBundle packet) {
        return null;
    }

    @Override
    public final MediaOperateState fromBytes(byte[] bytes) {
        MediaOperateState mediaError = decode(bytes);
        return mediaError;
    }

    @Override
    public final byte[] toBytes(MediaOperateState value) {
        MediaOperateState state = value;
        Mediabean.SearchResult searchResult = new Mediabean.SearchResult();
        // A null state is encoded as a SearchResult left at its default values instead of failing.
        if (state != null) {
            searchResult.source = state.getMediaId();
            searchResult.keyword = state.getQueueId();
            searchResult.offset = state.getOperate();
            searchResult.limit = state.getState();
            searchResult.nextToken = state.getMessage();
        }

        return ProtoMessage.toByteArray(searchResult);
    }
}
