/*
 * Carries one position and motion report between processes as an Android Parcelable, layered on
 * the shared base fields of NaviBaseModel. Callers either build an empty instance (protocol ID
 * 1020) and fill it through setters, or rebuild one from a Parcel through CREATOR. writeToParcel
 * writes the base part first and then thirty fields in a fixed order. The Parcel constructor reads
 * them back in that same order, so the write list and the read lists must always change together.
 * toString prints every local field and then the base model's own text.
 */
package com.jallatec.sdk.navi.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class RspDrPoisInfo extends NaviBaseModel {
    /**
     * Parcelable requires this public static field named CREATOR so the receiving side can rebuild
     * instances.
     */
    public static final Parcelable.Creator<RspDrPoisInfo> CREATOR = new Parcelable.Creator<RspDrPoisInfo>() {
        @Override
        public RspDrPoisInfo createFromParcel(Parcel parcel) {
            // Delegates to the Parcel constructor, which reads the base fields and then this
            // class's thirty fields from the parcel's current position.
            return new RspDrPoisInfo(parcel);
        }

        @Override
        public RspDrPoisInfo[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new RspDrPoisInfo[size];
        }
    };
    /**
     * These three strings start empty rather than null, while magneticDecDir, gpgga and gprmc
     * start null. Parcel.writeString and readString carry null through, so either state survives a
     * round trip.
     */
    private String gpsStatus = "";
    private String latitudeNS = "";
    private String latitudeEW = "";
    private double longitude;
    private double latitude;
    private float speed;
    private float course;
    private long time;
    private long timeStamp;
    private int satNum;
    private float hdop;
    private float posAcc;
    private float courseAcc;
    private float speedAcc;
    private int drStatus;
    private int moveStatus;
    /**
     * Each isXxxValid flag pairs with the field after it and is parceled immediately before that
     * field. The value is stored and sent whatever the flag says, so a reader should check the
     * flag before trusting the value.
     */
    private boolean isDeltaAltValid;
    private float deltaAlt;
    private boolean isDeltaAltAccValid;
    private float deltaAltAcc;
    private boolean isSlopeValueValid;
    private float slopeValue;
    private boolean isSlopeAccValid;
    private float slopeAcc;
    private boolean isMoveDistValid;
    private double moveDist;
    private float magneticDec;
    private String magneticDecDir;
    private String gpgga;
    private String gprmc;

    public float getCourse() {
        return this.course;
    }

    public float getCourseAcc() {
        return this.courseAcc;
    }

    public float getDeltaAlt() {
        return this.deltaAlt;
    }

    public float getDeltaAltAcc() {
        return this.deltaAltAcc;
    }

    public int getDrStatus() {
        return this.drStatus;
    }

    public String getGpgga() {
        return this.gpgga;
    }

    public String getGprmc() {
        return this.gprmc;
    }

    public String getGpsStatus() {
        return this.gpsStatus;
    }

    public float getHdop() {
        return this.hdop;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public String getLatitudeEW() {
        return this.latitudeEW;
    }

    public String getLatitudeNS() {
        return this.latitudeNS;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public float getMagneticDec() {
        return this.magneticDec;
    }

    public String getMagneticDecDir() {
        return this.magneticDecDir;
    }

    public double getMoveDist() {
        return this.moveDist;
    }

    public int getMoveStatus() {
        return this.moveStatus;
    }

    public float getPosAcc() {
        return this.posAcc;
    }

    public int getSatNum() {
        return this.satNum;
    }

    public float getSlopeAcc() {
        return this.slopeAcc;
    }

    public float getSlopeValue() {
        return this.slopeValue;
    }

    public float getSpeed() {
        return this.speed;
    }

    public float getSpeedAcc() {
        return this.speedAcc;
    }

    public long getTime() {
        return this.time;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public boolean isDeltaAltAccValid() {
        return this.isDeltaAltAccValid;
    }

    public boolean isDeltaAltValid() {
        return this.isDeltaAltValid;
    }

    public boolean isMoveDistValid() {
        return this.isMoveDistValid;
    }

    public boolean isSlopeAccValid() {
        return this.isSlopeAccValid;
    }

    public boolean isSlopeValueValid() {
        return this.isSlopeValueValid;
    }

    public void setCourse(float course) {
        this.course = course;
    }

    public void setCourseAcc(float courseAcc) {
        this.courseAcc = courseAcc;
    }

    public void setDeltaAlt(float deltaAlt) {
        this.deltaAlt = deltaAlt;
    }

    public void setDeltaAltAcc(float deltaAltAcc) {
        this.deltaAltAcc = deltaAltAcc;
    }

    public void setDeltaAltAccValid(boolean isDeltaAltAccValid) {
        this.isDeltaAltAccValid = isDeltaAltAccValid;
    }

    public void setDeltaAltValid(boolean isDeltaAltValid) {
        this.isDeltaAltValid = isDeltaAltValid;
    }

    public void setDrStatus(int drStatus) {
        this.drStatus = drStatus;
    }

    public void setGpgga(String gpgga) {
        this.gpgga = gpgga;
    }

    public void setGprmc(String gprmc) {
        this.gprmc = gprmc;
    }

    /**
     * Setters store the argument as given, with no range or null checks, so passing null here
     * replaces the empty default.
     */
    public void setGpsStatus(String gpsStatus) {
        this.gpsStatus = gpsStatus;
    }

    public void setHdop(float hdop) {
        this.hdop = hdop;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLatitudeEW(String latitudeEW) {
        this.latitudeEW = latitudeEW;
    }

    public void setLatitudeNS(String latitudeNS) {
        this.latitudeNS = latitudeNS;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMagneticDec(float magneticDec) {
        this.magneticDec = magneticDec;
    }

    public void setMagneticDecDir(String magneticDecDir) {
        this.magneticDecDir = magneticDecDir;
    }

    public void setMoveDist(double moveDist) {
        this.moveDist = moveDist;
    }

    public void setMoveDistValid(boolean isMoveDistValid) {
        this.isMoveDistValid = isMoveDistValid;
    }

    public void setMoveStatus(int moveStatus) {
        this.moveStatus = moveStatus;
    }

    public void setPosAcc(float posAcc) {
        this.posAcc = posAcc;
    }

    public void setSatNum(int satNum) {
        this.satNum = satNum;
    }

    public void setSlopeAcc(float slopeAcc) {
        this.slopeAcc = slopeAcc;
    }

    public void setSlopeAccValid(boolean isSlopeAccValid) {
        this.isSlopeAccValid = isSlopeAccValid;
    }

    public void setSlopeValue(float slopeValue) {
        this.slopeValue = slopeValue;
    }

    public void setSlopeValueValid(boolean isSlopeValueValid) {
        this.isSlopeValueValid = isSlopeValueValid;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setSpeedAcc(float speedAcc) {
        this.speedAcc = speedAcc;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Starts from a fresh NaviBaseModel, so the base fields come from a default model. All local
     * fields keep their initial values: zeros, false, and empty or null strings.
     */
    public RspDrPoisInfo() {
        this(new NaviBaseModel());
    }

    public RspDrPoisInfo(NaviBaseModel naviBaseModel) {
        // Base info is copied before the protocol ID is set, so the copy cannot overwrite the ID
        // assigned next.
        copyBaseInfo(naviBaseModel);
        setProtocolID(1020);
    }

    public RspDrPoisInfo(Parcel parcel) {
        // This call must come first. writeToParcel writes the base fields before this class's
        // fields, so the base constructor has to consume them before any read below.
        super(parcel);
        // Reads mirror writeToParcel line for line, because a Parcel carries no field names.
        // Reordering, adding or dropping one read without the matching write shifts every later
        // value; for example, swapping the speed and course reads would give speed the course
        // value.
        this.longitude = parcel.readDouble();
        this.latitude = parcel.readDouble();
        this.speed = parcel.readFloat();
        this.course = parcel.readFloat();
        this.time = parcel.readLong();
        this.timeStamp = parcel.readLong();
        this.latitudeNS = parcel.readString();
        this.latitudeEW = parcel.readString();
        this.satNum = parcel.readInt();
        this.hdop = parcel.readFloat();
        this.gpsStatus = parcel.readString();
        this.posAcc = parcel.readFloat();
        this.courseAcc = parcel.readFloat();
        this.speedAcc = parcel.readFloat();
        this.drStatus = parcel.readInt();
        this.moveStatus = parcel.readInt();
        // The flag and its value are separate entries, read flag first to match the writes.
        this.isDeltaAltValid = parcel.readBoolean();
        this.deltaAlt = parcel.readFloat();
        this.isDeltaAltAccValid = parcel.readBoolean();
        this.deltaAltAcc = parcel.readFloat();
        this.isSlopeValueValid = parcel.readBoolean();
        this.slopeValue = parcel.readFloat();
        this.isSlopeAccValid = parcel.readBoolean();
        this.slopeAcc = parcel.readFloat();
        this.isMoveDistValid = parcel.readBoolean();
        // moveDist is a double, unlike the float values before it. A read of the wrong type here
        // would misalign the three strings that follow.
        this.moveDist = parcel.readDouble();
        this.magneticDec = parcel.readFloat();
        // The last three fields are strings, and readString returns null where null was written.
        this.magneticDecDir = parcel.readString();
        this.gpgga = parcel.readString();
        this.gprmc = parcel.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    /**
     * Reads only this class's thirty fields, in the same order as the Parcel constructor. Nothing
     * here reads the base model's fields, so the parcel must already be positioned past them.
     */
    public void readFromParcel(Parcel parcel) {
        this.longitude = parcel.readDouble();
        this.latitude = parcel.readDouble();
        this.speed = parcel.readFloat();
        this.course = parcel.readFloat();
        this.time = parcel.readLong();
        this.timeStamp = parcel.readLong();
        this.latitudeNS = parcel.readString();
        this.latitudeEW = parcel.readString();
        this.satNum = parcel.readInt();
        this.hdop = parcel.readFloat();
        this.gpsStatus = parcel.readString();
        this.posAcc = parcel.readFloat();
        this.courseAcc = parcel.readFloat();
        this.speedAcc = parcel.readFloat();
        this.drStatus = parcel.readInt();
        this.moveStatus = parcel.readInt();
        this.isDeltaAltValid = parcel.readBoolean();
        this.deltaAlt = parcel.readFloat();
        this.isDeltaAltAccValid = parcel.readBoolean();
        this.deltaAltAcc = parcel.readFloat();
        this.isSlopeValueValid = parcel.readBoolean();
        this.slopeValue = parcel.readFloat();
        this.isSlopeAccValid = parcel.readBoolean();
        this.slopeAcc = parcel.readFloat();
        this.isMoveDistValid = parcel.readBoolean();
        this.moveDist = parcel.readDouble();
        this.magneticDec = parcel.readFloat();
        this.magneticDecDir = parcel.readString();
        this.gpgga = parcel.readString();
        this.gprmc = parcel.readString();
    }

    @Override
    public String toString() {
        // Builds a single line with each local field as name=value in parcel order, then appends
        // the base model's toString. A fresh instance gives RspDrPoisInfo{longitude=0.0,
        // latitude=0.0, ..., gprmc=null, {base=...}; }, since StringBuilder appends null strings
        // as the text null.
        StringBuilder sb = new StringBuilder("RspDrPoisInfo{");
        sb.append("longitude=");
        sb.append(this.longitude);
        sb.append(", latitude=");
        sb.append(this.latitude);
        sb.append(", speed=");
        sb.append(this.speed);
        sb.append(", course=");
        sb.append(this.course);
        sb.append(", time=");
        sb.append(this.time);
        sb.append(", timeStamp=");
        sb.append(this.timeStamp);
        sb.append(", latitudeNS=");
        sb.append(this.latitudeNS);
        sb.append(", latitudeEW=");
        sb.append(this.latitudeEW);
        sb.append(", satNum=");
        sb.append(this.satNum);
        sb.append(", hdop=");
        sb.append(this.hdop);
        sb.append(", gpsStatus=");
        sb.append(this.gpsStatus);
        sb.append(", posAcc=");
        sb.append(this.posAcc);
        sb.append(", courseAcc=");
        sb.append(this.courseAcc);
        sb.append(", speedAcc=");
        sb.append(this.speedAcc);
        sb.append(", drStatus=");
        sb.append(this.drStatus);
        sb.append(", moveStatus=");
        sb.append(this.moveStatus);
        sb.append(", isDeltaAltValid=");
        sb.append(this.isDeltaAltValid);
        sb.append(", deltaAlt=");
        sb.append(this.deltaAlt);
        sb.append(", isDeltaAltAccValid=");
        sb.append(this.isDeltaAltAccValid);
        sb.append(", deltaAltAcc=");
        sb.append(this.deltaAltAcc);
        sb.append(", isSlopeValueValid=");
        sb.append(this.isSlopeValueValid);
        sb.append(", slopeValue=");
        sb.append(this.slopeValue);
        sb.append(", isSlopeAccValid=");
        sb.append(this.isSlopeAccValid);
        sb.append(", slopeAcc=");
        sb.append(this.slopeAcc);
        sb.append(", isMoveDistValid=");
        sb.append(this.isMoveDistValid);
        sb.append(", moveDist=");
        sb.append(this.moveDist);
        sb.append(", magneticDec=");
        sb.append(this.magneticDec);
        sb.append(", magneticDecDir=");
        sb.append(this.magneticDecDir);
        sb.append(", gpgga=");
        sb.append(this.gpgga);
        sb.append(", gprmc=");
        sb.append(this.gprmc);
        sb.append(", {base=");
        sb.append(super.toString());
        sb.append("}; }");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Base fields go first so the super(parcel) call in the Parcel constructor reads them
        // before the local fields.
        super.writeToParcel(parcel, flags);
        // Keep this sequence identical to the Parcel constructor and readFromParcel, since all
        // three lists must change together.
        parcel.writeDouble(this.longitude);
        parcel.writeDouble(this.latitude);
        parcel.writeFloat(this.speed);
        parcel.writeFloat(this.course);
        parcel.writeLong(this.time);
        parcel.writeLong(this.timeStamp);
        parcel.writeString(this.latitudeNS);
        parcel.writeString(this.latitudeEW);
        parcel.writeInt(this.satNum);
        parcel.writeFloat(this.hdop);
        parcel.writeString(this.gpsStatus);
        parcel.writeFloat(this.posAcc);
        parcel.writeFloat(this.courseAcc);
        parcel.writeFloat(this.speedAcc);
        parcel.writeInt(this.drStatus);
        parcel.writeInt(this.moveStatus);
        // Each validity flag is written just before the value it describes, matching the read
        // order.
        parcel.writeBoolean(this.isDeltaAltValid);
        parcel.writeFloat(this.deltaAlt);
        parcel.writeBoolean(this.isDeltaAltAccValid);
        parcel.writeFloat(this.deltaAltAcc);
        parcel.writeBoolean(this.isSlopeValueValid);
        parcel.writeFloat(this.slopeValue);
        parcel.writeBoolean(this.isSlopeAccValid);
        parcel.writeFloat(this.slopeAcc);
        parcel.writeBoolean(this.isMoveDistValid);
        parcel.writeDouble(this.moveDist);
        parcel.writeFloat(this.magneticDec);
        // writeString accepts null, so these three fields need no default before sending.
        parcel.writeString(this.magneticDecDir);
        parcel.writeString(this.gpgga);
        parcel.writeString(this.gprmc);
    }
}
