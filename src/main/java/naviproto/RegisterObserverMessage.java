/*
 * Holds one string that is encoded as protobuf field 1 by writeTo and decoded back by mergeFrom;
 * computeSerializedSize and writeTo must skip the same empty value, or the computed size would not
 * match the bytes written.
 */
package naviproto;

import com.jallatec.eas.framework.sdk.proto.CodedInputStream;
import com.jallatec.eas.framework.sdk.proto.CodedOutputStream;
import com.jallatec.eas.framework.sdk.proto.ProtoMessage;
import com.jallatec.eas.framework.sdk.proto.ProtoParseException;

/**
 * Payload of the framework's "registerNaviObserver" call: the registering package (field 1). An
 * empty name is not written.
 */
public final class RegisterObserverMessage extends ProtoMessage {
    public String packageName = "";

    public RegisterObserverMessage() {
        this.cachedSize = -1;
    }

    public static RegisterObserverMessage parseFrom(byte[] data) throws ProtoParseException {
        return mergeFrom(new RegisterObserverMessage(), data);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.packageName.equals("")) {
            size += CodedOutputStream.computeStringSize(1, this.packageName);
        }
        return size;
    }

    @Override
    public ProtoMessage mergeFrom(CodedInputStream in) throws ProtoParseException {
        while (true) {
            int tag = in.readTag();
            // Tag 0 means the input is exhausted, so the message is complete.
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                this.packageName = in.readString();
            } else if (!in.skipField(tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputStream out) throws CodedOutputStream.WriteException {
        if (!this.packageName.equals("")) {
            out.writeString(1, this.packageName);
        }
        super.writeTo(out);
    }
}
