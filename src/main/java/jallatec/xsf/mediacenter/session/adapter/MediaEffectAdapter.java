/*
 * Maps MediaEffect objects onto the Mediabean.MediaTag wire message and back. The message's level
 * field carries the effect id and label carries the effect name, in both directions. fromBytes
 * parses and rebuilds through MediaEffect.Builder, toBytes fills a new MediaTag, and fromPacket
 * always returns null.
 */
package jallatec.xsf.mediacenter.session.adapter;

import com.jallatec.eas.framework.sdk.proto.ProtoMessage;
import com.jallatec.eas.framework.sdk.proto.ProtoParseException;
import com.jallatec.eas.xsf.mediacenter.PendingIntentBundle;
import jallatec.xsf.mediacenter.session.MediaEffect;
import jallatec.xsf.mediacenter.session.proto.nano.Mediabean;

public final class MediaEffectAdapter extends TypeAdapter<MediaEffect> {
    public MediaEffectAdapter() {
    }

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Class<T> type) {
            if (type == MediaEffect.class) {
                return (TypeAdapter<T>) new MediaEffectAdapter();
            }
            return null;
        }
    };

    private static MediaEffect decode(byte[] data) {
        // Empty or null input gives null rather than a default object.
        if (data == null || data.length == 0) {
            return null;
        }

        MediaEffect mediaErrorBean = null;
        try {
            Mediabean.MediaTag proto = Mediabean.MediaTag.parseFrom(data);
            MediaEffect.Builder builder = new MediaEffect.Builder();
            builder.effectId(proto.level);
            builder.effectName(proto.label);
            mediaErrorBean = builder.build();

        } catch (ProtoParseException e) {
            // A parse error is printed and null is returned, because mediaErrorBean is still unset
            // at that point.
            e.printStackTrace();
        }
        return mediaErrorBean;
    }

    @Override
    public final MediaEffect fromPacket(PendingIntentBundle packet) {
        return null;
    }

    @Override
    public final MediaEffect fromBytes(byte[] bytes) {
        MediaEffect mediaErrorBean = decode(bytes);
        return mediaErrorBean;
    }

    @Override
    public final byte[] toBytes(MediaEffect value) {
        MediaEffect state = value;
        Mediabean.MediaTag proto = new Mediabean.MediaTag();
        // A null effect is not rejected. It is encoded as a MediaTag left at its default field
        // values.
        if (state != null) {
            proto.level = state.getEffectId();
            proto.label = state.getEffectName();
        }

        return ProtoMessage.toByteArray(proto);
    }
}
