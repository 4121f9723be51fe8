/*
 * Defines two message classes, MediaInfo and ControlPayload, nested in Controller, that each
 * measure, write and read themselves in the tag-based protocol-buffer wire format of the
 * framework's CodedOutputStream and CodedInputStream. In each class, computeSerializedSize and
 * writeTo walk the fields in the same ascending field-number order and skip any field still at its
 * default: zero, false, an empty string, an empty or null array, or a null map. The two methods
 * must stay in step so the measured size matches the bytes written. mergeFrom reads tags until tag
 * 0 or until an unknown field cannot be skipped. It overwrites scalar fields and appends to
 * repeated fields, and parseFrom runs it on a fresh instance.
 */
package jallatec.xsf.mediacenter.session.proto.nano;

import app.climate.StringUtils;
import com.jallatec.eas.framework.sdk.proto.CallResult;
import com.jallatec.eas.framework.sdk.proto.CodedInputStream;
import com.jallatec.eas.framework.sdk.proto.CodedOutputStream;
import com.jallatec.eas.framework.sdk.proto.ProtoMessage;
import com.jallatec.eas.framework.sdk.proto.ProtoParseException;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds only the two nested message classes and declares no methods of its own.
 */
public interface Controller {
    /**
     * Media state message with 25 numbered fields: ints, strings, booleans, one fixed 64-bit
     * duration, packed or unpacked int lists, nested message lists and a string map.
     */
    final class MediaInfo extends ProtoMessage {
        public int code = 0;
        public int total = 0;
        public int index = 0;
        private int flags = 0;
        public String title = "";
        public String artist = "";
        public String album = "";
        public boolean shuffled = false;
        public boolean repeat = false;
        public boolean enabled = false;
        public long duration = 0;
        /**
         * Starts as a shared empty array; mergeFrom assigns a new array instead of writing into
         * the current one, so the shared default is never modified.
         */
        public int[] trackIds = StringUtils.EMPTY_INTS;
        private int position = 0;
        /**
         * Private, yet serialized as field 14 like the public arrays; each element is written as a
         * length-prefixed nested message.
         */
        private Mediabean.MediaTag[] entries = Mediabean.MediaTag.emptyArray();
        public int level = 0;
        private Mediabean.Rating[] items = Mediabean.Rating.emptyArray();
        public String name = "";
        public Mediabean.Playlist[] groups = Mediabean.Playlist.emptyArray();
        /**
         * Null by default, unlike the arrays; size and write skip it while null, and mergeFrom
         * creates a HashMap when the first field-19 entry arrives.
         */
        public Map<String, String> extras = null;
        public Mediabean.MediaDetail[] tags = Mediabean.MediaDetail.emptyArray();
        public int quality = 0;
        public String url = "";
        public String source = "";
        public int rate = 0;
        public int[] orderIds = StringUtils.EMPTY_INTS;

        /**
         * Sets the inherited cachedSize to -1 before any size has been computed for this instance.
         */
        public MediaInfo() {
            this.cachedSize = -1;
        }

        /**
         * Fills a new instance through the inherited static mergeFrom, so a caller always gets a
         * fresh object and never one merged onto earlier state.
         */
        public static MediaInfo parseFrom(byte[] data) throws ProtoParseException {
            return mergeFrom(new MediaInfo(), data);
        }

        @Override
        public final int computeSerializedSize() {
            // Begins from the base class's contribution; writeTo writes that part last, and both
            // totals must describe the same bytes.
            int size = super.computeSerializedSize();
            if (this.code != 0) {
                size += CodedOutputStream.computeInt32Size(1, this.code);
            }
            if (this.total != 0) {
                size += CodedOutputStream.computeInt32Size(2, this.total);
            }
            if (this.index != 0) {
                size += CodedOutputStream.computeInt32Size(3, this.index);
            }
            if (this.flags != 0) {
                size += CodedOutputStream.computeInt32Size(4, this.flags);
            }
            // Strings are compared with equals(""), so a null title would throw here; mergeFrom
            // and the defaults only ever store non-null strings.
            if (!this.title.equals("")) {
                size += CodedOutputStream.computeStringSize(5, this.title);
            }
            if (!this.artist.equals("")) {
                size += CodedOutputStream.computeStringSize(6, this.artist);
            }
            if (!this.album.equals("")) {
                size += CodedOutputStream.computeStringSize(7, this.album);
            }
            if (this.shuffled) {
                size += CodedOutputStream.computeBoolSize(8);
            }
            if (this.repeat) {
                size += CodedOutputStream.computeBoolSize(9);
            }
            if (this.enabled) {
                size += CodedOutputStream.computeBoolSize(10);
            }
            // Field 11 is written as wire type 1, a fixed 8-byte value, so its size is the tag
            // plus exactly 8 bytes whatever the value.
            if (this.duration != 0) {
                size += CodedOutputStream.computeTagSize(11) + 8;
            }
            // writeTo emits each element with its own tag, so every element adds its varint size
            // plus one tag byte; field 12's tag value 96 fits in one byte.
            if (this.trackIds != null && this.trackIds.length > 0) {
                int i;
                int dataSize = 0;
                for (i = 0; i < this.trackIds.length; i++) {
                    dataSize += CodedOutputStream.computeInt32SizeNoTag(this.trackIds[i]);
                }
                // Example: trackIds {1, 300} gives a data size of 1 + 2 = 3 bytes, plus 2 tag
                // bytes, so 5 bytes are added. The one-byte factor is hard-coded and must change
                // if the field number moves above 15.
                size = ((size + dataSize) + (this.trackIds.length * 1)) + 0;
            }
            if (this.position != 0) {
                size += CodedOutputStream.computeInt32Size(13, this.position);
            }
            // Null elements are skipped here and in writeTo alike, so an array with holes
            // serializes as if those slots were absent.
            if (this.entries != null && this.entries.length > 0) {
                int i = 0;
                while (i < this.entries.length) {
                    Mediabean.MediaTag element = this.entries[i];
                    if (element != null) {
                        size += CodedOutputStream.computeMessageSize(14, element);
                    }
                    i++;
                }
            }
            if (this.level != 0) {
                size += CodedOutputStream.computeInt32Size(15, this.level);
            }
            if (this.items != null && this.items.length > 0) {
                int i = 0;
                while (i < this.items.length) {
                    Mediabean.Rating element = this.items[i];
                    if (element != null) {
                        size += CodedOutputStream.computeMessageSize(16, element);
                    }
                    i++;
                }
            }
            if (!this.name.equals("")) {
                size += CodedOutputStream.computeStringSize(17, this.name);
            }
            if (this.groups != null && this.groups.length > 0) {
                int i = 0;
                while (i < this.groups.length) {
                    Mediabean.Playlist element = this.groups[i];
                    if (element != null) {
                        size += CodedOutputStream.computeMessageSize(18, element);
                    }
                    i++;
                }
            }
            // Each entry is sized as its own nested message: the two-byte field-19 tag, a length
            // prefix, then key as field 1 and value as field 2.
            if (this.extras != null) {
                Charset utf8 = CallResult.charset;
                int tagSize = CodedOutputStream.computeTagSize(19);
                int measure = 0;
                for (Object key : this.extras.keySet()) {
                    Object value = this.extras.get(key);
                    // Null keys or values cannot be encoded, so measuring fails right away with an
                    // exception instead of producing a size that writeTo could not match.
                    if (key == null || value == null) {
                        throw new IllegalStateException("keys and values in maps cannot be null");
                    }
                    int entrySize = (CodedOutputStream.computeObjectSize(1, key) + CodedOutputStream.computeObjectSize(2, value));
                    // Example: if an entry's key and value together measure 7 bytes, the entry
                    // adds 2 tag bytes + 1 length byte + 7 = 10 bytes.
                    measure += ((tagSize + entrySize) + CodedOutputStream.computeLengthSize(entrySize));
                }
                size += measure;
            }
            if (this.tags != null && this.tags.length > 0) {
                int i = 0;
                while (i < this.tags.length) {
                    Mediabean.MediaDetail element = this.tags[i];
                    if (element != null) {
                        size += CodedOutputStream.computeMessageSize(20, element);
                    }
                    i++;
                }
            }
            if (this.quality != 0) {
                size += CodedOutputStream.computeInt32Size(21, this.quality);
            }
            if (!this.url.equals("")) {
                size += CodedOutputStream.computeStringSize(22, this.url);
            }
            if (!this.source.equals("")) {
                size += CodedOutputStream.computeStringSize(23, this.source);
            }
            if (this.rate != 0) {
                size += CodedOutputStream.computeInt32Size(24, this.rate);
            }
            // Early return when orderIds is absent; otherwise the packed-free, per-element size of
            // field 25 is added below.
            if (this.orderIds == null || this.orderIds.length <= 0) {
                return size;
            }
            // Example: orderIds {3, 4} adds 1 + 1 data bytes plus 2 × 2 tag bytes, a total of 6.
            int dataSize = 0;
            for (int i = 0; i < this.orderIds.length; i++) {
                dataSize += CodedOutputStream.computeInt32SizeNoTag(this.orderIds[i]);
            }
            // Field 25 has a two-byte tag.
            return ((size + dataSize) + (this.orderIds.length * 2)) + 0;
        }

        @Override
        public final ProtoMessage mergeFrom(CodedInputStream in) throws ProtoParseException {
            int oldLimit;
            int[] newArray;
            int limit;
            int newPos;
            int messageIndex;
            Mediabean.MediaTag[] newEntries;
            Mediabean.MediaDetail[] newTags;
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    // Tag 0 marks the end of input or the end of the current limit, so the message
                    // is complete.
                    case 0:
                        return this;
                    case 8:
                        this.code = in.readInt32();
                        break;
                    case 16:
                        this.total = in.readInt32();
                        break;
                    case 24:
                        this.index = in.readInt32();
                        break;
                    case 32:
                        this.flags = in.readInt32();
                        break;
                    case 42:
                        this.title = in.readString();
                        break;
                    case 50:
                        this.artist = in.readString();
                        break;
                    case 58:
                        this.album = in.readString();
                        break;
                    case 64:
                        this.shuffled = in.readBool();
                        break;
                    case 72:
                        this.repeat = in.readBool();
                        break;
                    case 80:
                        this.enabled = in.readBool();
                        break;
                    // 89 is field 11 with wire type 1, matching the fixed 64-bit encoding used by
                    // writeTo.
                    case 89:
                        this.duration = in.readFixed64();
                        break;
                    case 96:
                        // The returned count sizes the new array and is taken as how many field-12
                        // values follow in a row, starting with the one under the current tag.
                        int size12 = StringUtils.repeatedLength(in, 96);
                        newArray = new int[((this.trackIds == null ? 0 : this.trackIds.length) + size12)];
                        if (this.trackIds != null) {
                            System.arraycopy(this.trackIds, 0, newArray, 0, this.trackIds.length);
                        }
                        // Reads all but the last value, calling readTag after each to consume the
                        // tag in front of the next one. The last value is read with no tag after
                        // it, so the outer loop's readTag sees the next field. Example: empty
                        // trackIds and a count of 3 give indices 0 and 1 here, then index 2 below.
                        for (limit = this.trackIds == null ? 0 : this.trackIds.length; limit < newArray.length - 1; limit++) {
                            newArray[limit] = in.readInt32();
                            in.readTag();
                        }
                        newArray[limit] = in.readInt32();
                        this.trackIds = newArray;
                        break;
                    case 98:
                        // Packed values: count them first, then rewind and read them.
                        oldLimit = in.pushLimit(in.readInt32());
                        // Records the start of the packed data, relative to the buffer start, so
                        // the counting pass can be undone.
                        newPos = in.bufferPos - in.bufferStart;
                        int count = 0;
                        // The pushed limit confines reads to the packed block, so bytesUntilLimit
                        // reaches 0 exactly at its end and the count covers only this block.
                        while (in.bytesUntilLimit() > 0) {
                            in.readInt32();
                            count++;
                        }
                        in.rewindToPosition(newPos);
                        limit = this.trackIds == null ? 0 : this.trackIds.length;
                        newArray = new int[(count + limit)];
                        if (this.trackIds != null) {
                            System.arraycopy(this.trackIds, 0, newArray, 0, this.trackIds.length);
                        }
                        // The second pass reads the same varints into the slots after any values
                        // already held, so several packed blocks or mixed packed and unpacked runs
                        // all append.
                        for (int i = this.trackIds == null ? 0 : this.trackIds.length; i < newArray.length; i++) {
                            newArray[i] = in.readInt32();
                        }
                        this.trackIds = newArray;
                        // Restores the enclosing limit saved when the packed block's length was
                        // pushed; without it, later fields would be cut off at the block's end.
                        in.popLimit(oldLimit);
                        break;
                    case 104:
                        this.position = in.readInt32();
                        break;
                    case 114:
                        // Nested messages follow the same count-then-read pattern as the unpacked
                        // ints, but each slot gets a new instance filled by readMessage.
                        int arrayLength14 = StringUtils.repeatedLength(in, 114);
                        limit = this.entries == null ? 0 : this.entries.length;
                        newEntries = new Mediabean.MediaTag[(arrayLength14 + limit)];
                        if (this.entries != null) {
                            System.arraycopy(this.entries, 0, newEntries, 0, this.entries.length);
                        }
                        // As with the int lists, a tag is consumed between elements but not after
                        // the last one, which leaves the next field's tag for the outer loop.
                        for (messageIndex = this.entries == null ? 0 : this.entries.length; messageIndex < newEntries.length - 1; messageIndex++) {
                            newEntries[messageIndex] = new Mediabean.MediaTag();
                            in.readMessage(newEntries[messageIndex]);
                            in.readTag();
                        }
                        newEntries[messageIndex] = new Mediabean.MediaTag();
                        in.readMessage(newEntries[messageIndex]);
                        this.entries = newEntries;
                        break;
                    case 120:
                        this.level = in.readInt32();
                        break;
                    case 130:
                        // Field 16's tag, 130, is two bytes long; the read pattern is unchanged
                        // and only the tag value passed for counting differs.
                        int arrayLength16 = StringUtils.repeatedLength(in, 130);
                        limit = this.items == null ? 0 : this.items.length;
                        Mediabean.Rating[] newItems = new Mediabean.Rating[(arrayLength16 + limit)];
                        if (this.items != null) {
                            System.arraycopy(this.items, 0, newItems, 0, this.items.length);
                        }
                        for (messageIndex = this.items == null ? 0 : this.items.length; messageIndex < newItems.length - 1; messageIndex++) {
                            newItems[messageIndex] = new Mediabean.Rating();
                            in.readMessage(newItems[messageIndex]);
                            in.readTag();
                        }
                        newItems[messageIndex] = new Mediabean.Rating();
                        in.readMessage(newItems[messageIndex]);
                        this.items = newItems;
                        break;
                    case 138:
                        this.name = in.readString();
                        break;
                    case 146:
                        // Same append-and-read pattern for field 18; existing groups stay in front
                        // of the new ones.
                        int arrayLength18 = StringUtils.repeatedLength(in, 146);
                        limit = this.groups == null ? 0 : this.groups.length;
                        Mediabean.Playlist[] newGroups = new Mediabean.Playlist[(arrayLength18 + limit)];
                        if (this.groups != null) {
                            System.arraycopy(this.groups, 0, newGroups, 0, this.groups.length);
                        }
                        for (messageIndex = this.groups == null ? 0 : this.groups.length; messageIndex < newGroups.length - 1; messageIndex++) {
                            newGroups[messageIndex] = new Mediabean.Playlist();
                            in.readMessage(newGroups[messageIndex]);
                            in.readTag();
                        }
                        newGroups[messageIndex] = new Mediabean.Playlist();
                        in.readMessage(newGroups[messageIndex]);
                        this.groups = newGroups;
                        break;
                    // Each field-19 occurrence carries one map entry as a nested message with key
                    // as field 1 (tag 10) and value as field 2 (tag 18).
                    case 154: {
                        Map<String, String> map = this.extras;
                        Charset utf8 = CallResult.charset;
                        if (map == null) {
                            map = new HashMap<>();
                        }
                        // The entry's length bounds the inner loop, so tag 0 inside it marks the
                        // end of this entry, not of the whole message.
                        oldLimit = in.pushLimit(in.readInt32());
                        String entryKey = null;
                        String entryValue = null;
                        while (true) {
                            int readTag = in.readTag();
                            if (readTag == 0) {
                                break;
                            } else if (readTag == 10) {
                                entryKey = in.readString();
                            } else if (readTag == 18) {
                                entryValue = in.readString();
                            } else if (!in.skipField(readTag)) {
                                break;
                            }
                        }
                        // Checks that the entry loop ended on tag 0, so an entry that stopped on a
                        // field it could not skip fails here.
                        in.checkLastTagWas(0);
                        in.popLimit(oldLimit);
                        // A missing key or value is stored as an empty string, so an entry that
                        // carries only a value still lands in the map under "".
                        if (entryKey == null) {
                            entryKey = "";
                        }
                        if (entryValue == null) {
                            entryValue = "";
                        }
                        // A key seen again replaces its earlier value, so the last entry for a key
                        // wins.
                        map.put(entryKey, entryValue);
                        this.extras = map;
                        break;
                    }
                    case 162:
                        int arrayLength20 = StringUtils.repeatedLength(in, 162);
                        limit = this.tags == null ? 0 : this.tags.length;
                        newTags = new Mediabean.MediaDetail[(arrayLength20 + limit)];
                        if (this.tags != null) {
                            System.arraycopy(this.tags, 0, newTags, 0, this.tags.length);
                        }
                        for (messageIndex = this.tags == null ? 0 : this.tags.length; messageIndex < newTags.length - 1; messageIndex++) {
                            newTags[messageIndex] = new Mediabean.MediaDetail();
                            in.readMessage(newTags[messageIndex]);
                            in.readTag();
                        }
                        newTags[messageIndex] = new Mediabean.MediaDetail();
                        in.readMessage(newTags[messageIndex]);
                        this.tags = newTags;
                        break;
                    case 168:
                        this.quality = in.readInt32();
                        break;
                    case 178:
                        this.url = in.readString();
                        break;
                    case 186:
                        this.source = in.readString();
                        break;
                    case 192:
                        this.rate = in.readInt32();
                        break;
                    case 200:
                        // Same unpacked pattern as field 12; 200 is field 25 with wire type 0, a
                        // two-byte tag.
                        int size25 = StringUtils.repeatedLength(in, 200);
                        newArray = new int[((this.orderIds == null ? 0 : this.orderIds.length) + size25)];
                        if (this.orderIds != null) {
                            System.arraycopy(this.orderIds, 0, newArray, 0, this.orderIds.length);
                        }
                        for (limit = this.orderIds == null ? 0 : this.orderIds.length; limit < newArray.length - 1; limit++) {
                            newArray[limit] = in.readInt32();
                            in.readTag();
                        }
                        newArray[limit] = in.readInt32();
                        this.orderIds = newArray;
                        break;
                    case 202:
                        // Packed form of field 25 (tag 202); counted, rewound and appended after
                        // any orderIds already held, like field 12's packed block.
                        oldLimit = in.pushLimit(in.readInt32());
                        newPos = in.bufferPos - in.bufferStart;
                        int count2 = 0;
                        while (in.bytesUntilLimit() > 0) {
                            in.readInt32();
                            count2++;
                        }
                        in.rewindToPosition(newPos);
                        limit = this.orderIds == null ? 0 : this.orderIds.length;
                        newArray = new int[(count2 + limit)];
                        if (this.orderIds != null) {
                            System.arraycopy(this.orderIds, 0, newArray, 0, this.orderIds.length);
                        }
                        for (int i = this.orderIds == null ? 0 : this.orderIds.length; i < newArray.length; i++) {
                            newArray[i] = in.readInt32();
                        }
                        this.orderIds = newArray;
                        in.popLimit(oldLimit);
                        break;
                    // Unknown tags, and known fields with a wire type that has no case here, go to
                    // skipField; if the field cannot be skipped, parsing stops and returns what
                    // was read so far.
                    default:
                        if (in.skipField(tag)) {
                            continue;
                        } else {
                            return this;
                        }
                }
            }
        }

        @Override
        public final void writeTo(CodedOutputStream out) throws CodedOutputStream.WriteException {
            if (this.code != 0) {
                out.writeInt32(1, this.code);
            }
            if (this.total != 0) {
                out.writeInt32(2, this.total);
            }
            if (this.index != 0) {
                out.writeInt32(3, this.index);
            }
            if (this.flags != 0) {
                out.writeInt32(4, this.flags);
            }
            if (!this.title.equals("")) {
                out.writeString(5, this.title);
            }
            if (!this.artist.equals("")) {
                out.writeString(6, this.artist);
            }
            if (!this.album.equals("")) {
                out.writeString(7, this.album);
            }
            if (this.shuffled) {
                out.writeBool(8, this.shuffled);
            }
            if (this.repeat) {
                out.writeBool(9, this.repeat);
            }
            if (this.enabled) {
                out.writeBool(10, this.enabled);
            }
            if (this.duration != 0) {
                // Writes the field-11 tag with wire type 1, then the 8 raw bytes that the size
                // method counted.
                out.writeTag(11, 1);
                out.writeFixed64NoTag(this.duration);
            }
            // Int lists are written unpacked, one tagged varint per element, which matches the
            // per-element tag bytes in the size method.
            if (this.trackIds != null && this.trackIds.length > 0) {
                for (int i = 0; i < this.trackIds.length; i++) {
                    out.writeInt32(12, this.trackIds[i]);
                }
            }
            if (this.position != 0) {
                out.writeInt32(13, this.position);
            }
            if (this.entries != null && this.entries.length > 0) {
                int i = 0;
                while (i < this.entries.length) {
                    Mediabean.MediaTag element = this.entries[i];
                    if (element != null) {
                        out.writeMessage(14, element);
                    }
                    i++;
                }
            }
            if (this.level != 0) {
                out.writeInt32(15, this.level);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    Mediabean.Rating element = this.items[i];
                    if (element != null) {
                        out.writeMessage(16, element);
                    }
                }
            }
            if (!this.name.equals("")) {
                out.writeString(17, this.name);
            }
            // The loop reads this.groups again on each pass; the effect is the same as iterating
            // the array once, skipping null elements.
            if (this.groups != null) {
                Mediabean.Playlist[] playlistArr = this.groups;
                if (playlistArr.length > 0) {
                    int i = 0;
                    while (true) {
                        Mediabean.Playlist[] playlistArr2 = this.groups;
                        if (i >= playlistArr2.length) {
                            break;
                        }
                        Mediabean.Playlist element = playlistArr2[i];
                        if (element != null) {
                            out.writeMessage(18, element);
                        }
                        i++;
                    }
                }
            }
            if (this.extras != null) {
                Charset utf8 = CallResult.charset;
                // HashMap iteration order is not fixed, so two equal maps may write their entries
                // in a different byte order.
                Iterator<String> keys = this.extras.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = this.extras.get(key);
                    // Fails on null keys or values before any bytes of the entry are written.
                    if (key == null || value == null) {
                        throw new IllegalStateException("keys and values in maps cannot be null");
                    }
                    out.writeTag(19, 2);
                    // The entry length is recomputed here by the same formula as in the size
                    // method, so the prefix matches the key and value written next.
                    out.writeLength((CodedOutputStream.computeObjectSize(1, key) + CodedOutputStream.computeObjectSize(2, value)));
                    out.writeObject(1, key);
                    out.writeObject(2, value);
                }
            }
            if (this.tags != null && this.tags.length > 0) {
                int i = 0;
                while (i < this.tags.length) {
                    Mediabean.MediaDetail element = this.tags[i];
                    if (element != null) {
                        out.writeMessage(20, element);
                    }
                    i++;
                }
            }
            if (this.quality != 0) {
                out.writeInt32(21, this.quality);
            }
            if (!this.url.equals("")) {
                out.writeString(22, this.url);
            }
            if (!this.source.equals("")) {
                out.writeString(23, this.source);
            }
            if (this.rate != 0) {
                out.writeInt32(24, this.rate);
            }
            if (this.orderIds != null && this.orderIds.length > 0) {
                for (int i = 0; i < this.orderIds.length; i++) {
                    out.writeInt32(25, this.orderIds[i]);
                }
            }
            // The base class writes its part last, after all numbered fields.
            super.writeTo(out);
        }
    }

    /**
     * Small control message: mode as field 1, ids as repeated field 2, count as field 3 and values
     * as repeated field 4. The two int lists accept packed or unpacked input but are always
     * written unpacked.
     */
    final class ControlPayload extends ProtoMessage {
        public int mode = 0;
        public int[] ids = StringUtils.EMPTY_INTS;
        private int count = 0;
        public int[] values = StringUtils.EMPTY_INTS;

        /**
         * Sets the inherited cachedSize to -1, as MediaInfo does.
         */
        public ControlPayload() {
            this.cachedSize = -1;
        }

        /**
         * Same fresh-instance parse as MediaInfo.parseFrom.
         */
        public static ControlPayload parseFrom(byte[] data) throws ProtoParseException {
            return mergeFrom(new ControlPayload(), data);
        }

        @Override
        public final int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.mode != 0) {
                size += CodedOutputStream.computeInt32Size(1, this.mode);
            }
            // Field 2's tag takes one byte, so each id costs its varint size plus 1. Example: ids
            // {7, 200} give 1 + 2 + 2 = 5 bytes.
            if (this.ids != null && this.ids.length > 0) {
                int i;
                int dataSize = 0;
                for (i = 0; i < this.ids.length; i++) {
                    dataSize += CodedOutputStream.computeInt32SizeNoTag(this.ids[i]);
                }
                size = ((size + dataSize) + (this.ids.length * 1)) + 0;
            }
            if (this.count != 0) {
                size += CodedOutputStream.computeInt32Size(3, this.count);
            }
            // Field 4 also has a one-byte tag, so values use the same per-element formula as ids.
            if (this.values == null || this.values.length <= 0) {
                return size;
            }
            int dataSize = 0;
            for (int i = 0; i < this.values.length; i++) {
                dataSize += CodedOutputStream.computeInt32SizeNoTag(this.values[i]);
            }
            return ((size + dataSize) + (this.values.length * 1)) + 0;
        }

        @Override
        public final ProtoMessage mergeFrom(CodedInputStream in) throws ProtoParseException {
            int oldLimit;
            int i;
            int newPos;
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.mode = in.readInt32();
                        break;
                    case 16:
                        // Unpacked ids: the count sizes the array, and readTag between values
                        // consumes the repeated field-2 tags but not the one after the last value.
                        int arrayLength8 = StringUtils.repeatedLength(in, 16);
                        i = this.ids == null ? 0 : this.ids.length;
                        int[] newArray = new int[(arrayLength8 + i)];
                        if (this.ids != null) {
                            System.arraycopy(this.ids, 0, newArray, 0, this.ids.length);
                        }
                        for (newPos = this.ids == null ? 0 : this.ids.length; newPos < newArray.length - 1; newPos++) {
                            newArray[newPos] = in.readInt32();
                            in.readTag();
                        }
                        newArray[newPos] = in.readInt32();
                        this.ids = newArray;
                        break;
                    case 18:
                        // Packed values: count them first, then rewind and read them.
                        oldLimit = in.pushLimit(in.readInt32());
                        // Position saved before the counting pass so the packed ids can be read a
                        // second time into the sized array.
                        newPos = in.bufferPos - in.bufferStart;
                        int packedIdCount = 0;
                        while (in.bytesUntilLimit() > 0) {
                            in.readInt32();
                            packedIdCount++;
                        }
                        in.rewindToPosition(newPos);
                        i = this.ids == null ? 0 : this.ids.length;
                        int[] packedIds = new int[(packedIdCount + i)];
                        if (this.ids != null) {
                            System.arraycopy(this.ids, 0, packedIds, 0, this.ids.length);
                        }
                        // Fills only the slots after the existing ids; the earlier slots were
                        // copied in above.
                        for (i = this.ids == null ? 0 : this.ids.length; i < packedIds.length; i++) {
                            packedIds[i] = in.readInt32();
                        }
                        this.ids = packedIds;
                        // Restores the outer limit after the packed block so the following fields
                        // are read.
                        in.popLimit(oldLimit);
                        break;
                    case 24:
                        this.count = in.readInt32();
                        break;
                    case 32:
                        // Unpacked values under tag 32, read with the same all-but-last, then-last
                        // pattern as ids.
                        int runLength = StringUtils.repeatedLength(in, 32);
                        i = this.values == null ? 0 : this.values.length;
                        int[] newArray2 = new int[(runLength + i)];
                        if (this.values != null) {
                            System.arraycopy(this.values, 0, newArray2, 0, this.values.length);
                        }
                        for (newPos = this.values == null ? 0 : this.values.length; newPos < newArray2.length - 1; newPos++) {
                            newArray2[newPos] = in.readInt32();
                            in.readTag();
                        }
                        newArray2[newPos] = in.readInt32();
                        this.values = newArray2;
                        break;
                    case 34:
                        // Packed values under tag 34: count within the pushed limit, rewind, then
                        // append.
                        oldLimit = in.pushLimit(in.readInt32());
                        newPos = in.bufferPos - in.bufferStart;
                        int packedValueCount = 0;
                        while (in.bytesUntilLimit() > 0) {
                            in.readInt32();
                            packedValueCount++;
                        }
                        in.rewindToPosition(newPos);
                        i = this.values == null ? 0 : this.values.length;
                        int[] packedValues = new int[(packedValueCount + i)];
                        if (this.values != null) {
                            System.arraycopy(this.values, 0, packedValues, 0, this.values.length);
                        }
                        for (i = this.values == null ? 0 : this.values.length; i < packedValues.length; i++) {
                            packedValues[i] = in.readInt32();
                        }
                        this.values = packedValues;
                        in.popLimit(oldLimit);
                        break;
                    // Unknown fields are skipped; a field that cannot be skipped ends parsing and
                    // returns what was read so far.
                    default:
                        if (in.skipField(tag)) {
                            continue;
                        } else {
                            return this;
                        }
                }
            }
        }

        @Override
        public final void writeTo(CodedOutputStream out) throws CodedOutputStream.WriteException {
            if (this.mode != 0) {
                out.writeInt32(1, this.mode);
            }
            // Each id is written with its own field-2 tag, which is what the size method's one tag
            // byte per element assumes.
            if (this.ids != null && this.ids.length > 0) {
                for (int i = 0; i < this.ids.length; i++) {
                    out.writeInt32(2, this.ids[i]);
                }
            }
            if (this.count != 0) {
                out.writeInt32(3, this.count);
            }
            // Values are likewise written unpacked under field 4, even when they arrived packed.
            if (this.values != null && this.values.length > 0) {
                for (int i = 0; i < this.values.length; i++) {
                    out.writeInt32(4, this.values[i]);
                }
            }
            super.writeTo(out);
        }
    }
}
