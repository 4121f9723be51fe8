/*
 * Defines a set of message types that each turn themselves into protobuf wire-format bytes and
 * back again. In every class, computeSerializedSize and writeTo go through the same fields in
 * ascending field-number order, with the same checks, and both leave out any field that holds its
 * default value. This keeps the computed size in step with the bytes that are written. mergeFrom
 * reads tags in any order until it meets tag 0 or a failed skip, and each tag is the field number
 * shifted left three bits plus the wire type, so 10 = (1<<3)|2 is a length-delimited field 1.
 * Playlist holds SongInfo as a repeated message field, and Track holds one as a single nested
 * message.
 */
package jallatec.xsf.mediacenter.session.proto.nano;

import app.climate.StringUtils;
import java.util.Arrays;

/**
 * Acts only as a container for the message classes. Because they are declared inside an interface,
 * each nested class is implicitly public and static, so callers reach them as
 * Mediabean.MediaDetail and so on.
 */
public interface Mediabean {
    /**
     * Field layout: 1–3 are strings, 4 is a repeated int32, 5 is an int32, 6 is a bool and 7 is
     * raw bytes. Field 4 is accepted both packed and unpacked when read, but writeTo emits it one
     * tag per value.
     */
    final class MediaDetail extends com.jallatec.eas.framework.sdk.proto.ProtoMessage {
        /**
         * Holds the single zero-length array handed out by emptyArray. It is volatile so that a
         * thread that reads a non-null reference also sees the fully constructed array.
         */
        private static volatile MediaDetail[] emptyArrayCache;
        public String title = "";
        public String artist = "";
        public String album = "";
        /**
         * Starts as the shared StringUtils.EMPTY_INTS. mergeFrom builds a new array and swaps the
         * reference, and never writes into the existing array, so this shared constant is not
         * changed by parsing.
         */
        public int[] trackIds = StringUtils.EMPTY_INTS;
        public int sortOrder = 0;
        public boolean explicit = false;
        /**
         * Compared by content through Arrays.equals, so any array with the same contents as
         * StringUtils.EMPTY_BYTES counts as unset, not only that exact instance.
         */
        public byte[] coverData = StringUtils.EMPTY_BYTES;

        /**
         * Uses double-checked locking. The unlocked first check avoids taking the lock once the
         * cache is set, and the second check inside the lock stops two racing threads from each
         * creating an array. The lock object is CallResult.LAZY_INIT_LOCK, which every emptyArray
         * in this file shares, so first-time callers of different classes wait on each other
         * briefly.
         */
        public static MediaDetail[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (com.jallatec.eas.framework.sdk.proto.CallResult.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new MediaDetail[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public MediaDetail() {
            this.cachedSize = -1;
        }

        @Override
        public final int computeSerializedSize() {
            // Starts from the base class's size because writeTo ends with super.writeTo, so the
            // base class's share of the output is counted exactly once.
            int computeSerializedSize = super.computeSerializedSize();
            // Empty strings are left out. For a present string, computeStringSize counts the tag,
            // the length prefix and the UTF-8 bytes; for example, title "abc" costs 1 + 1 + 3 = 5
            // bytes.
            if (!this.title.equals("")) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(1, this.title);
            }
            if (!this.artist.equals("")) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(2, this.artist);
            }
            if (!this.album.equals("")) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(3, this.album);
            }
            // The null check is made on a local copy, while the loop and the tag count below read
            // this.trackIds directly.
            int[] ids = this.trackIds;
            if (ids != null && ids.length > 0) {
                int dataSize = 0;
                for (int index = 0; index < this.trackIds.length; index++) {
                    dataSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeInt32SizeNoTag(this.trackIds[index]);
                }
                // writeTo emits every element with writeInt32(4, ...), and the tag (4<<3)|0 = 32
                // fits in one byte, so one byte is added per element. For example, {1, 300} gives
                // data 1 + 2 = 3 bytes plus 2 tag bytes, 5 in total.
                computeSerializedSize = computeSerializedSize + dataSize + (this.trackIds.length * 1);
            }
            // Only zero is treated as the default and dropped. Any other value, including a
            // negative one, is counted and later written.
            int sortOrder = this.sortOrder;
            if (sortOrder != 0) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeInt32Size(5, sortOrder);
            }
            // A true bool costs one tag byte plus one value byte, and false is not counted at all.
            if (this.explicit) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeBoolSize(6);
            }
            // The last field is added in the return itself. For example, a 200-byte cover costs 1
            // tag byte (58) + 2 length bytes (200 is at least 128) + 200 = 203 bytes.
            if (!Arrays.equals(this.coverData, StringUtils.EMPTY_BYTES)) {
                byte[] cover = this.coverData;
                return computeSerializedSize + com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeTagSize(7) + com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeLengthSize(cover.length) + cover.length;
            }
            return computeSerializedSize;
        }

        @Override
        public final com.jallatec.eas.framework.sdk.proto.ProtoMessage mergeFrom(com.jallatec.eas.framework.sdk.proto.CodedInputStream input) throws com.jallatec.eas.framework.sdk.proto.ProtoParseException {
            while (true) {
                // Tag 0 ends the loop and returns the message as filled so far.
                int n = input.readTag();
                if (n == 0) {
                    return this;
                }
                // Tags 10, 18 and 26 are fields 1, 2 and 3 with wire type 2 (length-delimited);
                // for example, (2<<3)|2 = 18.
                if (n == 10) {
                    this.title = input.readString();
                } else if (n == 18) {
                    this.artist = input.readString();
                } else if (n == 26) {
                    this.album = input.readString();
                } else if (n == 32) {
                    // unpacked repeated values
                    int count = StringUtils.repeatedLength(input, 32);
                    // The new array has room for the old values plus count, so this run is
                    // appended. For example, with old {7} and count 3, the new array has 4 slots:
                    // slot 0 keeps 7 and slots 1–3 are read here.
                    int[] oldIds = this.trackIds;
                    int length = oldIds == null ? 0 : oldIds.length;
                    int[] newIds = new int[count + length];
                    if (length != 0) {
                        System.arraycopy(oldIds, 0, newIds, 0, length);
                    }
                    // Reads count − 1 values. Each following readTag throws away the next tag
                    // without checking it, so this relies on count matching the number of
                    // back-to-back tag-32 entries.
                    while (length < newIds.length - 1) {
                        newIds[length] = input.readInt32();
                        input.readTag();
                        length++;
                    }
                    // The last value is read without consuming a tag, so the outer loop's
                    // input.readTag() sees whatever follows the run. Reading one more tag here would
                    // lose the next field.
                    newIds[length] = input.readInt32();
                    // The field is reassigned only after every slot is filled, so an exception
                    // thrown by readInt32 partway through leaves the earlier trackIds in place.
                    this.trackIds = newIds;
                } else if (n == 34) {
                    // packed repeated values: count them first, then rewind and read
                    int limit = input.pushLimit(input.readInt32());
                    // start marks the first packed value. input.rewindToPosition(start) returns there after
                    // counting, so the array can be sized exactly before it is filled.
                    int start = input.bufferPos - input.bufferStart;
                    // For example, a 3-byte payload 01 AC 02 is read as 1 and 300 in the counting
                    // pass, giving count 2, at which point bytesUntilLimit reaches 0.
                    int count = 0;
                    while (input.bytesUntilLimit() > 0) {
                        input.readInt32();
                        count++;
                    }
                    input.rewindToPosition(start);
                    int[] oldIds = this.trackIds;
                    int length = oldIds == null ? 0 : oldIds.length;
                    // Appends in the same way as the unpacked branch, so packed and unpacked runs
                    // of field 4 can be mixed in one input and all values are kept in the order
                    // they arrive.
                    int[] newIds = new int[count + length];
                    if (length != 0) {
                        System.arraycopy(oldIds, 0, newIds, 0, length);
                    }
                    // Unlike the unpacked branch, this fills every slot up to the last one,
                    // because no tags sit between values inside a packed run.
                    while (length < newIds.length) {
                        newIds[length] = input.readInt32();
                        length++;
                    }
                    this.trackIds = newIds;
                    // Restores the outer limit after the field is assigned, so the next readTag
                    // can see the rest of the message.
                    input.popLimit(limit);
                } else if (n == 40) {
                    // Tag 40 is (5<<3)|0, the varint field 5, and tag 48 below is field 6.
                    this.sortOrder = input.readInt32();
                } else if (n == 48) {
                    this.explicit = input.readBool();
                } else if (n != 58) {
                    // A false result from input.skipField ends parsing and returns the message as filled
                    // so far, the same as tag 0.
                    if (!input.skipField(n)) {
                        return this;
                    }
                } else {
                    // Reached only for tag 58, which is (7<<3)|2. The bytes read replace any cover
                    // data already held.
                    this.coverData = input.readBytes();
                }
            }
        }

        @Override
        public final void writeTo(com.jallatec.eas.framework.sdk.proto.CodedOutputStream output) throws com.jallatec.eas.framework.sdk.proto.CodedOutputStream.WriteException {
            if (!this.title.equals("")) {
                output.writeString(1, this.title);
            }
            if (!this.artist.equals("")) {
                output.writeString(2, this.artist);
            }
            if (!this.album.equals("")) {
                output.writeString(3, this.album);
            }
            int[] ids = this.trackIds;
            if (ids != null && ids.length > 0) {
                int index = 0;
                // Re-reads this.trackIds on every pass and writes each value with its own tag 32.
                // Values that arrived packed therefore leave in unpacked form.
                while (true) {
                    int[] current = this.trackIds;
                    if (index >= current.length) {
                        break;
                    }
                    output.writeInt32(4, current[index]);
                    index++;
                }
            }
            int sortOrder = this.sortOrder;
            if (sortOrder != 0) {
                output.writeInt32(5, sortOrder);
            }
            boolean explicit = this.explicit;
            if (explicit) {
                // Reached only when the value is true, since false is the default and is not
                // written.
                output.writeBool(6, explicit);
            }
            // Uses the same content check as the size step, so the two methods agree on whether
            // field 7 is present.
            if (!Arrays.equals(this.coverData, StringUtils.EMPTY_BYTES)) {
                output.writeBytes(7, this.coverData);
            }
            // The base class's output comes after all the numbered fields, which is the same part
            // that super.computeSerializedSize counted first.
            super.writeTo(output);
        }
    }

    /**
     * Holds int32 fields 1, 2, 3 and 6 and string fields 4, 5 and 7. It has no repeated or nested
     * fields, so merging only overwrites each field with its last occurrence.
     */
    final class PlaybackState2 extends com.jallatec.eas.framework.sdk.proto.ProtoMessage {
        public int state = 0;
        public int position = 0;
        public int duration = 0;
        public String mediaId = "";
        public String sourceId = "";
        public int repeatMode = 0;
        public String queueId = "";

        public PlaybackState2() {
            this.cachedSize = -1;
        }

        /**
         * Parses into a new instance, so fields missing from data keep their defaults instead of
         * carrying values over from an earlier object.
         */
        public static PlaybackState2 parseFrom(byte[] data) throws com.jallatec.eas.framework.sdk.proto.ProtoParseException {
            return com.jallatec.eas.framework.sdk.proto.ProtoMessage.mergeFrom(new PlaybackState2(), data);
        }

        @Override
        public final int computeSerializedSize() {
            // For example, state 3, position 0 and mediaId "ab" add 2 bytes (tag + 1-byte varint),
            // nothing, and 4 bytes (tag + length + 2) respectively, 6 bytes on top of the base
            // size.
            int computeSerializedSize = super.computeSerializedSize();
            int state = this.state;
            if (state != 0) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeInt32Size(1, state);
            }
            int position = this.position;
            if (position != 0) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeInt32Size(2, position);
            }
            int duration = this.duration;
            if (duration != 0) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeInt32Size(3, duration);
            }
            if (!this.mediaId.equals("")) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(4, this.mediaId);
            }
            if (!this.sourceId.equals("")) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(5, this.sourceId);
            }
            int repeatMode = this.repeatMode;
            if (repeatMode != 0) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeInt32Size(6, repeatMode);
            }
            // queueId is the last field, so it is added in the conditional return instead of in a
            // separate if.
            return !this.queueId.equals("") ? computeSerializedSize + com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(7, this.queueId) : computeSerializedSize;
        }

        @Override
        public final com.jallatec.eas.framework.sdk.proto.ProtoMessage mergeFrom(com.jallatec.eas.framework.sdk.proto.CodedInputStream input) throws com.jallatec.eas.framework.sdk.proto.ProtoParseException {
            // Tags 8, 16, 24 and 48 are varint fields 1, 2, 3 and 6. Tags 34, 42 and 58 are
            // length-delimited fields 4, 5 and 7.
            while (true) {
                int n = input.readTag();
                if (n == 0) {
                    return this;
                }
                if (n == 8) {
                    this.state = input.readInt32();
                } else if (n == 16) {
                    this.position = input.readInt32();
                } else if (n == 24) {
                    this.duration = input.readInt32();
                } else if (n == 34) {
                    this.mediaId = input.readString();
                } else if (n == 42) {
                    this.sourceId = input.readString();
                } else if (n == 48) {
                    this.repeatMode = input.readInt32();
                } else if (n != 58) {
                    if (!input.skipField(n)) {
                        return this;
                    }
                } else {
                    // Reached only for tag 58, which is field 7 as a string.
                    this.queueId = input.readString();
                }
            }
        }

        @Override
        public final void writeTo(com.jallatec.eas.framework.sdk.proto.CodedOutputStream output) throws com.jallatec.eas.framework.sdk.proto.CodedOutputStream.WriteException {
            int state = this.state;
            if (state != 0) {
                output.writeInt32(1, state);
            }
            int position = this.position;
            if (position != 0) {
                output.writeInt32(2, position);
            }
            int duration = this.duration;
            if (duration != 0) {
                output.writeInt32(3, duration);
            }
            if (!this.mediaId.equals("")) {
                output.writeString(4, this.mediaId);
            }
            if (!this.sourceId.equals("")) {
                output.writeString(5, this.sourceId);
            }
            int repeatMode = this.repeatMode;
            if (repeatMode != 0) {
                output.writeInt32(6, repeatMode);
            }
            if (!this.queueId.equals("")) {
                output.writeString(7, this.queueId);
            }
            super.writeTo(output);
        }
    }

    /**
     * Holds string fields 1 and 4 and int32 fields 2 and 3. The layout is flat, with nothing
     * repeated or nested.
     */
    final class MediaItemInfo extends com.jallatec.eas.framework.sdk.proto.ProtoMessage {
        public String title = "";
        public int category = 0;
        public int position = 0;
        public String uri = "";

        public MediaItemInfo() {
            this.cachedSize = -1;
        }

        /**
         * Follows the same pattern as the other parseFrom methods, filling a fresh MediaItemInfo
         * from the whole byte array.
         */
        public static MediaItemInfo parseFrom(byte[] data) throws com.jallatec.eas.framework.sdk.proto.ProtoParseException {
            return com.jallatec.eas.framework.sdk.proto.ProtoMessage.mergeFrom(new MediaItemInfo(), data);
        }

        @Override
        public final int computeSerializedSize() {
            // For example, category 2 and uri "x" with the other fields at their defaults give 2 +
            // 3 = 5 bytes on top of the base size.
            int computeSerializedSize = super.computeSerializedSize();
            if (!this.title.equals("")) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(1, this.title);
            }
            int category = this.category;
            if (category != 0) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeInt32Size(2, category);
            }
            int position = this.position;
            if (position != 0) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeInt32Size(3, position);
            }
            return !this.uri.equals("") ? computeSerializedSize + com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(4, this.uri) : computeSerializedSize;
        }

        @Override
        public final com.jallatec.eas.framework.sdk.proto.ProtoMessage mergeFrom(com.jallatec.eas.framework.sdk.proto.CodedInputStream input) throws com.jallatec.eas.framework.sdk.proto.ProtoParseException {
            // Tags 10, 16 and 24 are fields 1–3. Tag 34 falls through to the final else as the uri
            // string, and every other tag goes to skipField.
            while (true) {
                int n = input.readTag();
                if (n == 0) {
                    return this;
                }
                if (n == 10) {
                    this.title = input.readString();
                } else if (n == 16) {
                    this.category = input.readInt32();
                } else if (n == 24) {
                    this.position = input.readInt32();
                } else if (n != 34) {
                    if (!input.skipField(n)) {
                        return this;
                    }
                } else {
                    this.uri = input.readString();
                }
            }
        }

        /**
         * Writes fields in the same ascending order, and under the same checks, as
         * computeSerializedSize.
         */
        @Override
        public final void writeTo(com.jallatec.eas.framework.sdk.proto.CodedOutputStream output) throws com.jallatec.eas.framework.sdk.proto.CodedOutputStream.WriteException {
            if (!this.title.equals("")) {
                output.writeString(1, this.title);
            }
            int category = this.category;
            if (category != 0) {
                output.writeInt32(2, category);
            }
            int position = this.position;
            if (position != 0) {
                output.writeInt32(3, position);
            }
            if (!this.uri.equals("")) {
                output.writeString(4, this.uri);
            }
            super.writeTo(output);
        }
    }

    /**
     * Holds score as field 1, comment as field 2 and liked as field 3. Its fields are private, it
     * has no parseFrom, and in this file they are assigned only by mergeFrom.
     */
    final class Rating extends com.jallatec.eas.framework.sdk.proto.ProtoMessage {
        private int score = 0;
        private String comment = "";
        private boolean liked = false;
        /**
         * Set to null explicitly, unlike the other caches, but the effect is the same since a
         * static reference field starts out null anyway.
         */
        private static volatile Rating[] _emptyArray = null;

        public static Rating[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (com.jallatec.eas.framework.sdk.proto.CallResult.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Rating[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Rating() {
            this.cachedSize = -1;
        }

        @Override
        public final int computeSerializedSize() {
            // For example, score 4 and liked true with an empty comment give 2 + 2 = 4 bytes on
            // top of the base size.
            int computeSerializedSize = super.computeSerializedSize();
            int score = this.score;
            if (score != 0) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeInt32Size(1, score);
            }
            if (!this.comment.equals("")) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(2, this.comment);
            }
            return this.liked ? computeSerializedSize + com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeBoolSize(3) : computeSerializedSize;
        }

        @Override
        public final com.jallatec.eas.framework.sdk.proto.ProtoMessage mergeFrom(com.jallatec.eas.framework.sdk.proto.CodedInputStream input) throws com.jallatec.eas.framework.sdk.proto.ProtoParseException {
            // The nested conditions route tag 8 to score, tag 18 to comment and tag 24 to liked.
            // Anything else goes to skipField.
            while (true) {
                int n = input.readTag();
                if (n == 0) {
                    return this;
                }
                if (n == 8) {
                    this.score = input.readInt32();
                } else if (n != 18) {
                    if (n != 24) {
                        if (!input.skipField(n)) {
                            return this;
                        }
                    } else {
                        this.liked = input.readBool();
                    }
                } else {
                    this.comment = input.readString();
                }
            }
        }

        @Override
        public final void writeTo(com.jallatec.eas.framework.sdk.proto.CodedOutputStream output) throws com.jallatec.eas.framework.sdk.proto.CodedOutputStream.WriteException {
            int score = this.score;
            if (score != 0) {
                output.writeInt32(1, score);
            }
            if (!this.comment.equals("")) {
                output.writeString(2, this.comment);
            }
            boolean liked = this.liked;
            if (liked) {
                output.writeBool(3, liked);
            }
            super.writeTo(output);
        }
    }

    /**
     * Holds one varint field, level (1), and one string field, label (2).
     */
    final class MediaTag extends com.jallatec.eas.framework.sdk.proto.ProtoMessage {
        private static volatile MediaTag[] emptyArrayCache;
        public int level = 0;
        public String label = "";

        public static MediaTag[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (com.jallatec.eas.framework.sdk.proto.CallResult.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new MediaTag[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public MediaTag() {
            this.cachedSize = -1;
        }

        public static MediaTag parseFrom(byte[] data) throws com.jallatec.eas.framework.sdk.proto.ProtoParseException {
            return com.jallatec.eas.framework.sdk.proto.ProtoMessage.mergeFrom(new MediaTag(), data);
        }

        @Override
        public final int computeSerializedSize() {
            // For example, level 5 and label "rock" give 2 + 6 = 8 bytes on top of the base size.
            int computeSerializedSize = super.computeSerializedSize();
            int level = this.level;
            if (level != 0) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeInt32Size(1, level);
            }
            return !this.label.equals("") ? computeSerializedSize + com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(2, this.label) : computeSerializedSize;
        }

        @Override
        public final com.jallatec.eas.framework.sdk.proto.ProtoMessage mergeFrom(com.jallatec.eas.framework.sdk.proto.CodedInputStream input) throws com.jallatec.eas.framework.sdk.proto.ProtoParseException {
            // Tag 8 is level and tag 18 is label. A repeated tag overwrites the earlier value.
            while (true) {
                int n = input.readTag();
                if (n == 0) {
                    return this;
                }
                if (n == 8) {
                    this.level = input.readInt32();
                } else if (n != 18) {
                    if (!input.skipField(n)) {
                        return this;
                    }
                } else {
                    this.label = input.readString();
                }
            }
        }

        @Override
        public final void writeTo(com.jallatec.eas.framework.sdk.proto.CodedOutputStream output) throws com.jallatec.eas.framework.sdk.proto.CodedOutputStream.WriteException {
            int level = this.level;
            if (level != 0) {
                output.writeInt32(1, level);
            }
            if (!this.label.equals("")) {
                output.writeString(2, this.label);
            }
            super.writeTo(output);
        }
    }

    /**
     * Holds string fields 1, 3, 4 and 5, int32 field 2 and repeated SongInfo messages as field 6.
     * trackCount is stored and sent on its own and is never checked against tracks.length.
     */
    final class Playlist extends com.jallatec.eas.framework.sdk.proto.ProtoMessage {
        private static volatile Playlist[] emptyArrayCache;
        public String id = "";
        public int trackCount = 0;
        public String title = "";
        public String description = "";
        public String coverUrl = "";
        /**
         * Starts as the shared array from SongInfo.emptyArray(). mergeFrom replaces the reference
         * instead of writing into the array, so the shared array stays empty.
         */
        public SongInfo[] tracks = SongInfo.emptyArray();

        public static Playlist[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (com.jallatec.eas.framework.sdk.proto.CallResult.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new Playlist[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public Playlist() {
            this.cachedSize = -1;
        }

        public static Playlist parseFrom(byte[] data) throws com.jallatec.eas.framework.sdk.proto.ProtoParseException {
            return com.jallatec.eas.framework.sdk.proto.ProtoMessage.mergeFrom(new Playlist(), data);
        }

        @Override
        public final int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (!this.id.equals("")) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(1, this.id);
            }
            int trackCount = this.trackCount;
            if (trackCount != 0) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeInt32Size(2, trackCount);
            }
            if (!this.title.equals("")) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(3, this.title);
            }
            if (!this.description.equals("")) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(4, this.description);
            }
            if (!this.coverUrl.equals("")) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(5, this.coverUrl);
            }
            // Null elements are skipped here and in writeTo alike, so an array with gaps is
            // serialized as if it were compacted, and the size still matches.
            SongInfo[] tracks = this.tracks;
            if (tracks != null && tracks.length > 0) {
                int index = 0;
                while (true) {
                    SongInfo[] current = this.tracks;
                    if (index >= current.length) {
                        break;
                    }
                    SongInfo songInfo = current[index];
                    if (songInfo != null) {
                        // computeMessageSize counts the tag for field 6, the length prefix and the
                        // nested SongInfo's own computed size.
                        computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeMessageSize(6, songInfo);
                    }
                    index++;
                }
            }
            return computeSerializedSize;
        }

        @Override
        public final com.jallatec.eas.framework.sdk.proto.ProtoMessage mergeFrom(com.jallatec.eas.framework.sdk.proto.CodedInputStream input) throws com.jallatec.eas.framework.sdk.proto.ProtoParseException {
            while (true) {
                int n = input.readTag();
                if (n == 0) {
                    return this;
                }
                if (n == 10) {
                    this.id = input.readString();
                } else if (n == 16) {
                    this.trackCount = input.readInt32();
                } else if (n == 26) {
                    this.title = input.readString();
                } else if (n == 34) {
                    this.description = input.readString();
                } else if (n == 42) {
                    this.coverUrl = input.readString();
                } else if (n != 50) {
                    if (!input.skipField(n)) {
                        return this;
                    }
                } else {
                    // Tag 50 is (6<<3)|2. Tracks use the same append pattern as the unpacked
                    // trackIds run, with a new SongInfo built for each element and count taken
                    // from StringUtils.repeatedLength.
                    int count = StringUtils.repeatedLength(input, 50);
                    SongInfo[] oldTracks = this.tracks;
                    int length = oldTracks == null ? 0 : oldTracks.length;
                    SongInfo[] newTracks = new SongInfo[count + length];
                    if (length != 0) {
                        System.arraycopy(oldTracks, 0, newTracks, 0, length);
                    }
                    // Each readMessage fills one element and each readTag throws away the next
                    // tag-50 unchecked. The last element is read after the loop so that the tag
                    // after the run is left for the outer loop.
                    while (length < newTracks.length - 1) {
                        newTracks[length] = new SongInfo();
                        input.readMessage(newTracks[length]);
                        input.readTag();
                        length++;
                    }
                    newTracks[length] = new SongInfo();
                    input.readMessage(newTracks[length]);
                    // The field is assigned only after every element is read, so a failed nested
                    // parse keeps the earlier tracks array.
                    this.tracks = newTracks;
                }
            }
        }

        @Override
        public final void writeTo(com.jallatec.eas.framework.sdk.proto.CodedOutputStream output) throws com.jallatec.eas.framework.sdk.proto.CodedOutputStream.WriteException {
            if (!this.id.equals("")) {
                output.writeString(1, this.id);
            }
            int trackCount = this.trackCount;
            if (trackCount != 0) {
                output.writeInt32(2, trackCount);
            }
            if (!this.title.equals("")) {
                output.writeString(3, this.title);
            }
            if (!this.description.equals("")) {
                output.writeString(4, this.description);
            }
            if (!this.coverUrl.equals("")) {
                output.writeString(5, this.coverUrl);
            }
            SongInfo[] tracks = this.tracks;
            if (tracks != null && tracks.length > 0) {
                int index = 0;
                while (true) {
                    SongInfo[] current = this.tracks;
                    if (index >= current.length) {
                        break;
                    }
                    SongInfo songInfo = current[index];
                    if (songInfo != null) {
                        // Each non-null track is written as a length-delimited field 6, in array
                        // order.
                        output.writeMessage(6, songInfo);
                    }
                    index++;
                }
            }
            super.writeTo(output);
        }
    }

    /**
     * Has 21 fields numbered 1–21. Fields 10 and 11 are fixed 64-bit values, fields 12–16 and 21
     * are bools, fields 2 and 18 are int32, and the rest are strings.
     */
    final class SongInfo extends com.jallatec.eas.framework.sdk.proto.ProtoMessage {
        /**
         * Shared zero-length array that Playlist uses as the default for its tracks.
         */
        private static volatile SongInfo[] songCache;
        public String id = "";
        public int trackNumber = 0;
        public String title = "";
        public String artist = "";
        public String album = "";
        public String genre = "";
        public String composer = "";
        public String lyricist = "";
        public String coverUrl = "";
        public long createdAt = 0;
        public long updatedAt = 0;
        public boolean favorite = false;
        public boolean hidden = false;
        public boolean downloaded = false;
        public boolean explicit = false;
        public boolean liked = false;
        public String sourceUrl = "";
        public int rank = 0;
        public String label = "";
        public String note = "";
        public boolean available = false;

        public static SongInfo[] emptyArray() {
            if (songCache == null) {
                synchronized (com.jallatec.eas.framework.sdk.proto.CallResult.LAZY_INIT_LOCK) {
                    if (songCache == null) {
                        songCache = new SongInfo[0];
                    }
                }
            }
            return songCache;
        }

        public SongInfo() {
            this.cachedSize = -1;
        }

        public static SongInfo parseFrom(byte[] data) throws com.jallatec.eas.framework.sdk.proto.ProtoParseException {
            return com.jallatec.eas.framework.sdk.proto.ProtoMessage.mergeFrom(new SongInfo(), data);
        }

        @Override
        public final int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (!this.id.equals("")) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(1, this.id);
            }
            int trackNumber = this.trackNumber;
            if (trackNumber != 0) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeInt32Size(2, trackNumber);
            }
            if (!this.title.equals("")) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(3, this.title);
            }
            if (!this.artist.equals("")) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(4, this.artist);
            }
            if (!this.album.equals("")) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(5, this.album);
            }
            if (!this.genre.equals("")) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(6, this.genre);
            }
            if (!this.composer.equals("")) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(7, this.composer);
            }
            if (!this.lyricist.equals("")) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(8, this.lyricist);
            }
            if (!this.coverUrl.equals("")) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(9, this.coverUrl);
            }
            // A fixed64 field always takes eight bytes whatever its value. For example, createdAt
            // 1 costs 1 tag byte + 8 = 9, and tag 81 still fits in one byte.
            if (this.createdAt != 0) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeTagSize(10) + 8;
            }
            if (this.updatedAt != 0) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeTagSize(11) + 8;
            }
            if (this.favorite) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeBoolSize(12);
            }
            if (this.hidden) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeBoolSize(13);
            }
            if (this.downloaded) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeBoolSize(14);
            }
            if (this.explicit) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeBoolSize(15);
            }
            // From field 16 on, the tag (16<<3 = 128) no longer fits in one varint byte, so
            // computeBoolSize(16) counts 2 tag bytes + 1 value byte = 3.
            if (this.liked) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeBoolSize(16);
            }
            if (!this.sourceUrl.equals("")) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(17, this.sourceUrl);
            }
            // For example, rank 1 is field 18 with tag 144, so it takes 2 tag bytes + 1 value byte
            // = 3.
            int rank = this.rank;
            if (rank != 0) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeInt32Size(18, rank);
            }
            if (!this.label.equals("")) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(19, this.label);
            }
            if (!this.note.equals("")) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(20, this.note);
            }
            return this.available ? computeSerializedSize + com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeBoolSize(21) : computeSerializedSize;
        }

        @Override
        public final com.jallatec.eas.framework.sdk.proto.ProtoMessage mergeFrom(com.jallatec.eas.framework.sdk.proto.CodedInputStream input) throws com.jallatec.eas.framework.sdk.proto.ProtoParseException {
            // Dispatches on the full tag, so a field that arrives with an unexpected wire type
            // does not match its case and goes to skipField.
            while (true) {
                int n = input.readTag();
                switch (n) {
                    case 0:
                        return this;
                    case 10:
                        this.id = input.readString();
                        break;
                    case 16:
                        this.trackNumber = input.readInt32();
                        break;
                    case 26:
                        this.title = input.readString();
                        break;
                    case 34:
                        this.artist = input.readString();
                        break;
                    case 42:
                        this.album = input.readString();
                        break;
                    case 50:
                        this.genre = input.readString();
                        break;
                    case 58:
                        this.composer = input.readString();
                        break;
                    case 66:
                        this.lyricist = input.readString();
                        break;
                    case 74:
                        this.coverUrl = input.readString();
                        break;
                    // 81 is (10<<3)|1, where wire type 1 means a fixed 64-bit value, read with
                    // readFixed64. Tag 89 below is field 11 in the same way.
                    case 81:
                        this.createdAt = input.readFixed64();
                        break;
                    case 89:
                        this.updatedAt = input.readFixed64();
                        break;
                    case 96:
                        this.favorite = input.readBool();
                        break;
                    case 104:
                        this.hidden = input.readBool();
                        break;
                    case 112:
                        this.downloaded = input.readBool();
                        break;
                    case 120:
                        this.explicit = input.readBool();
                        break;
                    // 128 is (16<<3)|0, the first tag in this class that takes two bytes. Tags
                    // 138–168 after it follow the same shift rule for fields 17–21.
                    case 128:
                        this.liked = input.readBool();
                        break;
                    case 138:
                        this.sourceUrl = input.readString();
                        break;
                    case 144:
                        this.rank = input.readInt32();
                        break;
                    case 154:
                        this.label = input.readString();
                        break;
                    case 162:
                        this.note = input.readString();
                        break;
                    case 168:
                        this.available = input.readBool();
                        break;
                    // Tags not listed above are passed to skipField. Parsing stops only when that
                    // call returns false.
                    default:
                        if (!input.skipField(n)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public final void writeTo(com.jallatec.eas.framework.sdk.proto.CodedOutputStream output) throws com.jallatec.eas.framework.sdk.proto.CodedOutputStream.WriteException {
            if (!this.id.equals("")) {
                output.writeString(1, this.id);
            }
            int trackNumber = this.trackNumber;
            if (trackNumber != 0) {
                output.writeInt32(2, trackNumber);
            }
            if (!this.title.equals("")) {
                output.writeString(3, this.title);
            }
            if (!this.artist.equals("")) {
                output.writeString(4, this.artist);
            }
            if (!this.album.equals("")) {
                output.writeString(5, this.album);
            }
            if (!this.genre.equals("")) {
                output.writeString(6, this.genre);
            }
            if (!this.composer.equals("")) {
                output.writeString(7, this.composer);
            }
            if (!this.lyricist.equals("")) {
                output.writeString(8, this.lyricist);
            }
            if (!this.coverUrl.equals("")) {
                output.writeString(9, this.coverUrl);
            }
            long createdAt = this.createdAt;
            if (createdAt != 0) {
                // Writes tag (10, 1) and then eight raw bytes, which matches the tag-size-plus-8
                // sum used in computeSerializedSize.
                output.writeTag(10, 1);
                output.writeFixed64NoTag(createdAt);
            }
            long updatedAt = this.updatedAt;
            if (updatedAt != 0) {
                output.writeTag(11, 1);
                output.writeFixed64NoTag(updatedAt);
            }
            boolean favorite = this.favorite;
            if (favorite) {
                output.writeBool(12, favorite);
            }
            boolean hidden = this.hidden;
            if (hidden) {
                output.writeBool(13, hidden);
            }
            boolean downloaded = this.downloaded;
            if (downloaded) {
                output.writeBool(14, downloaded);
            }
            boolean explicit = this.explicit;
            if (explicit) {
                output.writeBool(15, explicit);
            }
            boolean liked = this.liked;
            if (liked) {
                output.writeBool(16, liked);
            }
            if (!this.sourceUrl.equals("")) {
                output.writeString(17, this.sourceUrl);
            }
            int rank = this.rank;
            if (rank != 0) {
                output.writeInt32(18, rank);
            }
            if (!this.label.equals("")) {
                output.writeString(19, this.label);
            }
            if (!this.note.equals("")) {
                output.writeString(20, this.note);
            }
            boolean available = this.available;
            if (available) {
                // Field 21 is the last one written before the base class's output.
                output.writeBool(21, available);
            }
            super.writeTo(output);
        }
    }

    /**
     * Holds string fields 1, 2 and 5 and int32 fields 3 and 4. The layout is flat, with nothing
     * repeated.
     */
    final class SearchResult extends com.jallatec.eas.framework.sdk.proto.ProtoMessage {
        public String keyword = "";
        public String source = "";
        public int offset = 0;
        public int limit = 0;
        public String nextToken = "";

        public SearchResult() {
            this.cachedSize = -1;
        }

        public static SearchResult parseFrom(byte[] data) throws com.jallatec.eas.framework.sdk.proto.ProtoParseException {
            return com.jallatec.eas.framework.sdk.proto.ProtoMessage.mergeFrom(new SearchResult(), data);
        }

        @Override
        public final int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (!this.keyword.equals("")) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(1, this.keyword);
            }
            if (!this.source.equals("")) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(2, this.source);
            }
            int offset = this.offset;
            if (offset != 0) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeInt32Size(3, offset);
            }
            int limit = this.limit;
            if (limit != 0) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeInt32Size(4, limit);
            }
            // For example, offset 20 and limit 10 with empty strings give 2 + 2 = 4 bytes on top
            // of the base size.
            return !this.nextToken.equals("") ? computeSerializedSize + com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(5, this.nextToken) : computeSerializedSize;
        }

        @Override
        public final com.jallatec.eas.framework.sdk.proto.ProtoMessage mergeFrom(com.jallatec.eas.framework.sdk.proto.CodedInputStream input) throws com.jallatec.eas.framework.sdk.proto.ProtoParseException {
            // Tags 24 and 32 are varint fields 3 and 4. Tags 10, 18 and 42 are length-delimited
            // fields 1, 2 and 5.
            while (true) {
                int n = input.readTag();
                if (n == 0) {
                    return this;
                }
                if (n == 10) {
                    this.keyword = input.readString();
                } else if (n == 18) {
                    this.source = input.readString();
                } else if (n == 24) {
                    this.offset = input.readInt32();
                } else if (n == 32) {
                    this.limit = input.readInt32();
                } else if (n != 42) {
                    if (!input.skipField(n)) {
                        return this;
                    }
                } else {
                    this.nextToken = input.readString();
                }
            }
        }

        @Override
        public final void writeTo(com.jallatec.eas.framework.sdk.proto.CodedOutputStream output) throws com.jallatec.eas.framework.sdk.proto.CodedOutputStream.WriteException {
            if (!this.keyword.equals("")) {
                output.writeString(1, this.keyword);
            }
            if (!this.source.equals("")) {
                output.writeString(2, this.source);
            }
            int offset = this.offset;
            if (offset != 0) {
                output.writeInt32(3, offset);
            }
            int limit = this.limit;
            if (limit != 0) {
                output.writeInt32(4, limit);
            }
            if (!this.nextToken.equals("")) {
                output.writeString(5, this.nextToken);
            }
            super.writeTo(output);
        }
    }

    /**
     * Holds string fields 1–3, fixed64 field 4 and an optional nested SongInfo as field 5, where
     * null means absent.
     */
    final class Track extends com.jallatec.eas.framework.sdk.proto.ProtoMessage {
        public String id = "";
        public String name = "";
        public String artistName = "";
        public long durationMs = 0;
        public SongInfo songInfo = null;

        public Track() {
            this.cachedSize = -1;
        }

        public static Track parseFrom(byte[] data) throws com.jallatec.eas.framework.sdk.proto.ProtoParseException {
            return com.jallatec.eas.framework.sdk.proto.ProtoMessage.mergeFrom(new Track(), data);
        }

        @Override
        public final int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (!this.id.equals("")) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(1, this.id);
            }
            if (!this.name.equals("")) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(2, this.name);
            }
            if (!this.artistName.equals("")) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeStringSize(3, this.artistName);
            }
            // durationMs is fixed64 field 4, whose tag is (4<<3)|1 = 33, so any non-zero value
            // costs 1 + 8 = 9 bytes.
            if (this.durationMs != 0) {
                computeSerializedSize += com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeTagSize(4) + 8;
            }
            SongInfo songInfo = this.songInfo;
            // A null songInfo is left out. A non-null one whose own computed size is 0 still costs
            // a tag byte plus a zero length byte, 2 bytes in total.
            return songInfo != null ? computeSerializedSize + com.jallatec.eas.framework.sdk.proto.CodedOutputStream.computeMessageSize(5, songInfo) : computeSerializedSize;
        }

        @Override
        public final com.jallatec.eas.framework.sdk.proto.ProtoMessage mergeFrom(com.jallatec.eas.framework.sdk.proto.CodedInputStream input) throws com.jallatec.eas.framework.sdk.proto.ProtoParseException {
            while (true) {
                int n = input.readTag();
                if (n == 0) {
                    return this;
                }
                if (n == 10) {
                    this.id = input.readString();
                } else if (n == 18) {
                    this.name = input.readString();
                } else if (n == 26) {
                    this.artistName = input.readString();
                } else if (n == 33) {
                    // Tag 33 reads eight raw bytes for field 4, matching the fixed-width form used
                    // by writeTo.
                    this.durationMs = input.readFixed64();
                } else if (n != 42) {
                    if (!input.skipField(n)) {
                        return this;
                    }
                } else {
                    // Merges into the existing songInfo instead of replacing it, so repeated
                    // field-5 entries combine: later values override fields they set, and fields
                    // they leave out keep their earlier values.
                    if (this.songInfo == null) {
                        this.songInfo = new SongInfo();
                    }
                    input.readMessage(this.songInfo);
                }
            }
        }

        @Override
        public final void writeTo(com.jallatec.eas.framework.sdk.proto.CodedOutputStream output) throws com.jallatec.eas.framework.sdk.proto.CodedOutputStream.WriteException {
            if (!this.id.equals("")) {
                output.writeString(1, this.id);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.artistName.equals("")) {
                output.writeString(3, this.artistName);
            }
            long durationMs = this.durationMs;
            if (durationMs != 0) {
                // Writes the fixed64 tag and then eight raw bytes, which matches the
                // tag-size-plus-8 sum in computeSerializedSize.
                output.writeTag(4, 1);
                output.writeFixed64NoTag(durationMs);
            }
            SongInfo songInfo = this.songInfo;
            if (songInfo != null) {
                // The nested message is written with tag 42 and a length prefix, which matches the
                // computeMessageSize(5, ...) term.
                output.writeMessage(5, songInfo);
            }
            super.writeTo(output);
        }
    }
}
