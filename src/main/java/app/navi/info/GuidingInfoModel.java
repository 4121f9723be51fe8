/*
 * Bundles guidance values into one Parcelable: the current and next manoeuvre and road names, a
 * second turn, remaining distance, time, electricity and oil, camera data, a service-area list, a
 * traffic-light distance and a nested GuidePointInfo. writeToParcel emits the base model's fields
 * and then the own fields in a fixed sequence that differs from the declaration order; for
 * example, nextTurnIconId comes after isSupportOnlineTbt. The Parcel constructor reached through
 * CREATOR must read exactly that sequence. toString lists the fields in yet another order, which
 * has no effect on the wire format.
 */
package app.navi.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import java.util.ArrayList;

import model.ServiceArea;
import util.LogKitUtils;

public final class GuidingInfoModel extends NaviBaseModel {
    public int trafficLightDistance;

    public GuidePointInfo guidePointInfo;

    public int guideType;

    public int turnIconId;

    public String turnIconSvg;

    public int remainDistance;

    public int remainTime;

    public int nextTurnDistance;

    public int nextTurnTime;

    public String nextRoadName;

    public String currentRoadName;

    public float carDirection;

    public int roadType;

    /**
     * A raw list. writeTypedList flattens each element as a Parcelable, and the constructor
     * rebuilds the elements with ServiceArea.CREATOR, so every element must be a ServiceArea for
     * the round trip to work. The list starts empty for objects made with the no-argument
     * constructor.
     */
    public ArrayList serviceAreaList = new ArrayList();

    public int nextTurnIconId;

    public int cameraType;

    public int cameraSpeed;

    public double remainElectricity;

    public double remainOil;

    public int cameraDistance;

    public int remainNopTime;

    public boolean isSupportOnlineTbt;

    public int remainNopDistance;

    public String nextTurnIconSvg;

    public int secondTurnDistance;

    public int secondTurnTime;

    public String secondRoadName;

    /**
     * Parcelable factory: createFromParcel hands the parcel to the Parcel constructor, and
     * newArray allocates an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<GuidingInfoModel> CREATOR = new Parcelable.Creator<GuidingInfoModel>() {
        @Override
        public final GuidingInfoModel createFromParcel(Parcel source) {
            return new GuidingInfoModel(source);
        }

        @Override
        public final GuidingInfoModel[] newArray(int size) {
            return new GuidingInfoModel[size];
        }
    };

    public GuidingInfoModel() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GuidingInfoModel{guideType=");
        sb.append(this.guideType);
        sb.append(", turnIconId=");
        sb.append(this.turnIconId);
        sb.append(", turnIconSvg='");
        sb.append(this.turnIconSvg);
        sb.append("', remainDistance=");
        sb.append(this.remainDistance);
        sb.append(", remainTime=");
        sb.append(this.remainTime);
        sb.append(", nextTurnDistance=");
        sb.append(this.nextTurnDistance);
        sb.append(", nextTurnTime=");
        sb.append(this.nextTurnTime);
        sb.append(", nextRoadName='");
        sb.append(this.nextRoadName);
        sb.append("', nextTurnIconId=");
        sb.append(this.nextTurnIconId);
        sb.append(", nextTurnIconSvg='");
        sb.append(this.nextTurnIconSvg);
        sb.append("', secondTurnDistance=");
        sb.append(this.secondTurnDistance);
        sb.append(", secondTurnTime=");
        sb.append(this.secondTurnTime);
        sb.append(", secondRoadName='");
        sb.append(this.secondRoadName);
        sb.append("', currentRoadName='");
        sb.append(this.currentRoadName);
        sb.append("', carDirection=");
        sb.append(this.carDirection);
        sb.append(", roadType=");
        sb.append(this.roadType);
        sb.append(", serviceAreaList=");
        sb.append(this.serviceAreaList);
        sb.append(", cameraType=");
        sb.append(this.cameraType);
        sb.append(", cameraSpeed=");
        sb.append(this.cameraSpeed);
        sb.append(", cameraDistance=");
        sb.append(this.cameraDistance);
        sb.append(", trafficLightDistance=");
        sb.append(this.trafficLightDistance);

        sb.append(", remainEctricity=");
        sb.append(this.remainElectricity);


        sb.append(", remainOil=");
        sb.append(this.remainOil);


        sb.append(", remainNOPTime=");
        sb.append(this.remainNopTime);

        sb.append(", remainNOPDistance=");
        sb.append(this.remainNopDistance);

        sb.append(", isSupportOnlineTBT=");
        sb.append(this.isSupportOnlineTbt);



        sb.append(", guidePointInfo=");
        sb.append(this.guidePointInfo);

        sb.append(", {base=");
        // The builder, the base model's string and the closing suffix go to
        // LogKitUtils.formatToString, which produces the returned text.
        return LogKitUtils.formatToString(sb, super.toString(), "}; }");
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Base fields come first because the constructor's super(in) consumes them before any own
        // field is read.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.guideType);
        dest.writeInt(this.turnIconId);
        dest.writeString(this.turnIconSvg);
        dest.writeInt(this.remainDistance);
        dest.writeInt(this.remainTime);
        dest.writeInt(this.nextTurnDistance);
        dest.writeInt(this.nextTurnTime);
        dest.writeString(this.nextRoadName);
        dest.writeString(this.currentRoadName);
        dest.writeFloat(this.carDirection);
        dest.writeInt(this.roadType);
        // A null list is written as a count of -1 and comes back as null, not as an empty list, so
        // readers cannot count on the initial empty instance after a round trip.
        dest.writeTypedList(this.serviceAreaList);
        dest.writeInt(this.cameraType);
        dest.writeInt(this.cameraSpeed);
        dest.writeInt(this.cameraDistance);

        // The two doubles take eight bytes each. Writing them with another width, or reading them
        // as float in the constructor, would shift every field that follows.
        dest.writeDouble(this.remainElectricity);

        dest.writeDouble(this.remainOil);

        dest.writeInt(this.remainNopTime);
        dest.writeInt(this.remainNopDistance);
        // The boolean travels as one byte, 1 for true and 0 for false; the constructor treats any
        // non-zero byte as true.
        dest.writeByte(this.isSupportOnlineTbt ? (byte) 1 : (byte) 0);
        dest.writeInt(this.nextTurnIconId);
        dest.writeString(this.nextTurnIconSvg);
        dest.writeInt(this.secondTurnDistance);
        dest.writeInt(this.secondTurnTime);
        dest.writeString(this.secondRoadName);
        dest.writeInt(this.trafficLightDistance);
        // The nested guide point is written last, together with its class name, so it may be null.
        dest.writeParcelable(this.guidePointInfo, flags);
    }

    public GuidingInfoModel(Parcel in) {
        super(in);
        this.guideType = in.readInt();
        this.turnIconId = in.readInt();
        this.turnIconSvg = in.readString();
        this.remainDistance = in.readInt();
        this.remainTime = in.readInt();
        this.nextTurnDistance = in.readInt();
        this.nextTurnTime = in.readInt();
        this.nextRoadName = in.readString();
        this.currentRoadName = in.readString();
        this.carDirection = in.readFloat();
        this.roadType = in.readInt();
        // ServiceArea.CREATOR turns each flattened entry back into a ServiceArea. This replaces
        // the field's initial empty list.
        this.serviceAreaList = in.createTypedArrayList(ServiceArea.CREATOR);
        this.cameraType = in.readInt();
        this.cameraSpeed = in.readInt();
        this.cameraDistance = in.readInt();
        this.remainElectricity = in.readDouble();
        this.remainOil = in.readDouble();
        this.remainNopTime = in.readInt();
        this.remainNopDistance = in.readInt();
        this.isSupportOnlineTbt = in.readByte() != 0;
        this.nextTurnIconId = in.readInt();
        this.nextTurnIconSvg = in.readString();
        this.secondTurnDistance = in.readInt();
        this.secondTurnTime = in.readInt();
        this.secondRoadName = in.readString();
        this.trafficLightDistance = in.readInt();
        // GuidePointInfo's class loader is passed so the class named in the parcel can be loaded.
        // Reading it last matches the write order.
        this.guidePointInfo = (GuidePointInfo) in.readParcelable(GuidePointInfo.class.getClassLoader());
    }
}
