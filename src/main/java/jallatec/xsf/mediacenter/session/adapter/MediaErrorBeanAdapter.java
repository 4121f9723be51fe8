/*
 * Converts MediaErrorBean to and from the Mediabean.MediaItemInfo message. category holds the
 * error state, position the source type, title the package name and uri the error message. decode
 * and toBytes use this pairing in opposite directions. fromBytes parses raw bytes. fromPacket
 * first turns the bundle's label string back into bytes with ISO-8859-1, decodes them the same
 * way, and then attaches the bundle's first PendingIntent to the result.
 */
package jallatec.xsf.mediacenter.session.adapter;

import android.app.PendingIntent;

import com.jallatec.eas.framework.sdk.proto.ProtoMessage;
import com.jallatec.eas.framework.sdk.proto.ProtoParseException;
import com.jallatec.eas.xsf.mediacenter.PendingIntentBundle;
import jallatec.xsf.mediacenter.session.MediaErrorBean;
import jallatec.xsf.mediacenter.session.proto.nano.Mediabean;

import java.io.UnsupportedEncodingException;
import java.util.List;

public final class MediaErrorBeanAdapter extends TypeAdapter<MediaErrorBean> {
    public MediaErrorBeanAdapter() {
    }

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Class<T> type) {
            if (type == MediaErrorBean.class) {
                return (TypeAdapter<T>) new MediaErrorBeanAdapter();
            }
            return null;
        }
    };

    /**
     * A null bundle or null label yields null, and the pending intent is attached only when decode
     * produced a bean.
     */
    private MediaErrorBean decodePacket(PendingIntentBundle bundle) {
        if (bundle == null) {
            return null;
        }

        List<PendingIntent> pendingIntentList = bundle.pendingIntents;

        MediaErrorBean sourceType = null;
        try {
            String label = bundle.label;
            if (label == null) {
                return sourceType;
            }
            byte[] data = label.getBytes("ISO-8859-1");
            sourceType = decode(data);
        } catch (UnsupportedEncodingException e) {
            // Every Java platform is required to support ISO-8859-1, so this branch is not
            // expected to run.
            e.printStackTrace();
        }

        if (sourceType != null && pendingIntentList != null && pendingIntentList.size() > 0) {
            // Only index 0 is used and further entries are ignored. An empty list leaves the
            // bean's intent as decode set it.
            sourceType.setPendingIntent(pendingIntentList.get(0));
        }

        return sourceType;
    }

    private static MediaErrorBean decode(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }

        MediaErrorBean mediaErrorBean = null;
        try {
            Mediabean.MediaItemInfo proto = Mediabean.MediaItemInfo.parseFrom(data);
            mediaErrorBean = new MediaErrorBean();
            mediaErrorBean.setErrorState(proto.category);
            mediaErrorBean.setSourceType(proto.position);
            mediaErrorBean.setPackageName(proto.title);
            mediaErrorBean.setErrorMsg(proto.uri);
        } catch (ProtoParseException e) {
            e.printStackTrace();
        }
        return mediaErrorBean;
    }

    @Override
    public final MediaErrorBean fromPacket(PendingIntentBundle packet) {
        MediaErrorBean bean = decodePacket(packet);
        return bean;
    }

    @Override
    public final MediaErrorBean fromBytes(byte[] bytes) {
        MediaErrorBean bean = decode(bytes);
        return bean;
    }

    @Override
    public final byte[] toBytes(MediaErrorBean value) {
        MediaErrorBean state = value;
        Mediabean.MediaItemInfo proto = new Mediabean.MediaItemInfo();
        // Reverses the pairing used in decode, so a bean round-trips through these four fields.
        // The pending intent is not part of the bytes.
        proto.title = state.getPackageName();
        proto.category = state.getErrorState();
        proto.position = state.getSourceType();
        proto.uri = state.getErrorMsg();
        return ProtoMessage.toByteArray(proto);
    }
}
