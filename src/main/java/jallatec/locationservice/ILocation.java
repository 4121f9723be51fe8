/*
 * Exposes a set of location attributes (coordinates, accuracy, speed, bearing, address parts,
 * codes and error state) as no-argument getters that work across process boundaries through
 * Binder. A caller turns an IBinder into an ILocation with Stub.asInterface, which gives back the
 * local object when queryLocalInterface finds one and otherwise a Proxy. Each Proxy getter writes
 * the interface token, sends one fixed transaction code and reads back a single typed value.
 * Stub.onTransact decodes that code, calls the matching getter on the concrete subclass and writes
 * the result into the reply. Stub and Proxy share only DESCRIPTOR and the numbering of codes 1 to
 * 22, so both sides must agree on them for a call to reach the right getter.
 */
package jallatec.locationservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILocation extends IInterface {
    /**
     * Written first into every outgoing call and checked by enforceInterface in every Stub case;
     * it is also the name passed to queryLocalInterface, so a change on one side only makes every
     * cross-process call fail the token check.
     */
    String DESCRIPTOR = "jallatec.locationservice.ILocation";

    /**
     * Through a Proxy every getter performs a Binder transaction and can throw RemoteException; on
     * a local object the behaviour is whatever the subclass implements.
     */
    float getAccuracy() throws RemoteException;

    String getAdCode() throws RemoteException;

    String getAddress() throws RemoteException;

    double getAltitude() throws RemoteException;

    String getAoiName() throws RemoteException;

    float getBearing() throws RemoteException;

    String getCity() throws RemoteException;

    String getCityCode() throws RemoteException;

    String getCountry() throws RemoteException;

    String getDistrict() throws RemoteException;

    /**
     * The error code and error text are carried like any other value, with their own transaction
     * codes, 22 and 21; nothing in this interface ties them to the other getters.
     */
    int getErrorCode() throws RemoteException;

    String getErrorInfo() throws RemoteException;

    int getGpsAccuracyStatus() throws RemoteException;

    double getLatitude() throws RemoteException;

    String getLocationDetail() throws RemoteException;

    int getLocationType() throws RemoteException;

    double getLongitude() throws RemoteException;

    String getPoiName() throws RemoteException;

    String getProvince() throws RemoteException;

    float getSpeed() throws RemoteException;

    String getStreet() throws RemoteException;

    String getStreetNum() throws RemoteException;

    /**
     * The receiving side: a concrete service extends Stub and implements the getters, and Binder
     * delivers each incoming call to onTransact.
     */
    public static abstract class Stub extends Binder implements ILocation {
        /**
         * Callers use this instead of constructing a Proxy directly, so a same-process binder is
         * used without Parcel marshalling.
         */
        public static ILocation asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Non-null only when the binder lives in this process and has an interface registered
            // under DESCRIPTOR; calls then go straight to that object.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test rejects a local object registered under the same name that does
            // not implement ILocation; that case and a remote binder both get a Proxy.
            if (iin == null || !(iin instanceof ILocation)) {
                return new Proxy(obj);
            }
            return (ILocation) iin;
        }

        /**
         * Proxy consults this only when transact returns false; because it returns null here,
         * those calls go on to read the reply as usual.
         */
        public static ILocation getDefaultImpl() {
            return null;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1 to 22 map one-to-one onto the getters in the same order the Proxy sends
            // them; for example, Proxy.getCity sends 10, which lands in case 10, calls getCity and
            // writes back a String.
            switch (code) {
                case 1:
                    // enforceInterface reads the token the Proxy wrote with writeInterfaceToken
                    // and throws SecurityException if it is not DESCRIPTOR, so a caller built for
                    // another interface cannot reach these getters by matching a code number.
                    data.enforceInterface(DESCRIPTOR);
                    double latitude = getLatitude();
                    // The exception marker must come before the value, because the Proxy calls
                    // readException first and only then reads the payload; swapping the order
                    // would misalign the reply.
                    reply.writeNoException();
                    // The write type must match the Proxy's read: latitude goes out as a double
                    // and Proxy.getLatitude uses readDouble, so a mismatch would return a wrong
                    // value with no error.
                    reply.writeDouble(latitude);
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    double longitude = getLongitude();
                    reply.writeNoException();
                    reply.writeDouble(longitude);
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    // Accuracy, speed and bearing travel as floats, unlike the coordinates and
                    // altitude, which travel as doubles; Proxy reads each of them with readFloat.
                    float accuracy = getAccuracy();
                    reply.writeNoException();
                    reply.writeFloat(accuracy);
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    double altitude = getAltitude();
                    reply.writeNoException();
                    reply.writeDouble(altitude);
                    return true;
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    float speed = getSpeed();
                    reply.writeNoException();
                    reply.writeFloat(speed);
                    return true;
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    float bearing = getBearing();
                    reply.writeNoException();
                    reply.writeFloat(bearing);
                    return true;
                case 7:
                    data.enforceInterface(DESCRIPTOR);
                    // writeString also encodes null, and the Proxy's readString returns it as
                    // null, so a missing address reaches the caller as null rather than as an
                    // empty string.
                    String address = getAddress();
                    reply.writeNoException();
                    reply.writeString(address);
                    return true;
                case 8:
                    data.enforceInterface(DESCRIPTOR);
                    String country = getCountry();
                    reply.writeNoException();
                    reply.writeString(country);
                    return true;
                case 9:
                    data.enforceInterface(DESCRIPTOR);
                    String province = getProvince();
                    reply.writeNoException();
                    reply.writeString(province);
                    return true;
                case 10:
                    data.enforceInterface(DESCRIPTOR);
                    String city = getCity();
                    reply.writeNoException();
                    reply.writeString(city);
                    return true;
                case 11:
                    data.enforceInterface(DESCRIPTOR);
                    String district = getDistrict();
                    reply.writeNoException();
                    reply.writeString(district);
                    return true;
                case 12:
                    data.enforceInterface(DESCRIPTOR);
                    String street = getStreet();
                    reply.writeNoException();
                    reply.writeString(street);
                    return true;
                case 13:
                    data.enforceInterface(DESCRIPTOR);
                    String streetNum = getStreetNum();
                    reply.writeNoException();
                    reply.writeString(streetNum);
                    return true;
                case 14:
                    data.enforceInterface(DESCRIPTOR);
                    // City code and ad code travel as Strings, not ints, so leading zeros or
                    // non-digit characters survive the trip.
                    String cityCode = getCityCode();
                    reply.writeNoException();
                    reply.writeString(cityCode);
                    return true;
                case 15:
                    data.enforceInterface(DESCRIPTOR);
                    String adCode = getAdCode();
                    reply.writeNoException();
                    reply.writeString(adCode);
                    return true;
                case 16:
                    data.enforceInterface(DESCRIPTOR);
                    String poiName = getPoiName();
                    reply.writeNoException();
                    reply.writeString(poiName);
                    return true;
                case 17:
                    data.enforceInterface(DESCRIPTOR);
                    String aoiName = getAoiName();
                    reply.writeNoException();
                    reply.writeString(aoiName);
                    return true;
                case 18:
                    data.enforceInterface(DESCRIPTOR);
                    // GPS accuracy status, location type and error code travel as ints; their
                    // meaning is defined by the implementing subclass, not here.
                    int gpsAccuracyStatus = getGpsAccuracyStatus();
                    reply.writeNoException();
                    reply.writeInt(gpsAccuracyStatus);
                    return true;
                case 19:
                    data.enforceInterface(DESCRIPTOR);
                    int locationType = getLocationType();
                    reply.writeNoException();
                    reply.writeInt(locationType);
                    return true;
                case 20:
                    data.enforceInterface(DESCRIPTOR);
                    String locationDetail = getLocationDetail();
                    reply.writeNoException();
                    reply.writeString(locationDetail);
                    return true;
                case 21:
                    data.enforceInterface(DESCRIPTOR);
                    String errorInfo = getErrorInfo();
                    reply.writeNoException();
                    reply.writeString(errorInfo);
                    return true;
                case 22:
                    data.enforceInterface(DESCRIPTOR);
                    int errorCode = getErrorCode();
                    reply.writeNoException();
                    reply.writeInt(errorCode);
                    return true;
                // INTERFACE_TRANSACTION is the framework's request for the interface name; it
                // carries no token, so the reply gets the descriptor without enforceInterface or
                // writeNoException.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // Codes outside 1 to 22 go to Binder's default handling, which deals with other
                // framework codes and returns false for the rest; a false return makes the
                // caller's transact report failure.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * The calling side: it wraps a remote IBinder and turns each getter into one blocking
         * transaction carrying the code that matches the Stub's switch.
         */
        public static final class Proxy implements ILocation {
            /**
             * Set once in the constructor and never reassigned; it is the only state, so
             * concurrent getter calls share it while each call uses its own pair of Parcels.
             */
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public final IBinder asBinder() {
                // Returns the wrapped remote binder, which is what gets sent when this proxy is
                // passed on, for example as the argument of an ILocationObserver callback.
                return this.mRemote;
            }

            @Override
            public final double getLatitude() throws RemoteException {
                // Both Parcels come from a pool through obtain and go back in the finally block,
                // including when transact or readException throws, so a failed call does not leak
                // them.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Token first, so the Stub's enforceInterface accepts the call before it looks
                    // at anything else.
                    data.writeInterfaceToken(ILocation.DESCRIPTOR);
                    // Flags 0 make this a two-way blocking call: the thread waits until the Stub
                    // has filled the reply; transact returns false when the remote side reports
                    // the code as unhandled.
                    boolean _status = this.mRemote.transact(1, data, reply, 0);
                    // Only when transact reports false and a default implementation is installed
                    // is the call handed to getDefaultImpl instead of the reply being read.
                    if (!_status && ILocation.Stub.getDefaultImpl() != null) {
                        return ILocation.Stub.getDefaultImpl().getLatitude();
                    }
                    // Rethrows any exception the remote side wrote in place of the no-exception
                    // marker, before any value is read.
                    reply.readException();
                    // Reads a double to match writeDouble in case 1; reading any other type here
                    // would misread the reply.
                    double _result = reply.readDouble();
                    return _result;
                } finally {
                    // The reply is recycled before the data Parcel; after this point neither
                    // Parcel may be touched.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final double getLongitude() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILocation.DESCRIPTOR);
                    // Code 2 must match case 2 of onTransact; every getter below follows the same
                    // pairing, up to code 22 for getErrorCode.
                    boolean _status = this.mRemote.transact(2, data, reply, 0);
                    if (!_status && ILocation.Stub.getDefaultImpl() != null) {
                        return ILocation.Stub.getDefaultImpl().getLongitude();
                    }
                    reply.readException();
                    double _result = reply.readDouble();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final float getAccuracy() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILocation.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(3, data, reply, 0);
                    if (!_status && ILocation.Stub.getDefaultImpl() != null) {
                        return ILocation.Stub.getDefaultImpl().getAccuracy();
                    }
                    reply.readException();
                    // readFloat matches writeFloat in case 3; accuracy, speed and bearing are the
                    // three float-valued calls.
                    float _result = reply.readFloat();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final double getAltitude() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILocation.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(4, data, reply, 0);
                    if (!_status && ILocation.Stub.getDefaultImpl() != null) {
                        return ILocation.Stub.getDefaultImpl().getAltitude();
                    }
                    reply.readException();
                    // Altitude is read as a double, like latitude and longitude, matching
                    // writeDouble in case 4.
                    double _result = reply.readDouble();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final float getSpeed() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILocation.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(5, data, reply, 0);
                    if (!_status && ILocation.Stub.getDefaultImpl() != null) {
                        return ILocation.Stub.getDefaultImpl().getSpeed();
                    }
                    reply.readException();
                    float _result = reply.readFloat();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final float getBearing() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILocation.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(6, data, reply, 0);
                    if (!_status && ILocation.Stub.getDefaultImpl() != null) {
                        return ILocation.Stub.getDefaultImpl().getBearing();
                    }
                    reply.readException();
                    float _result = reply.readFloat();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String getAddress() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILocation.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(7, data, reply, 0);
                    if (!_status && ILocation.Stub.getDefaultImpl() != null) {
                        return ILocation.Stub.getDefaultImpl().getAddress();
                    }
                    reply.readException();
                    // Yields null when the Stub wrote a null address, so callers must handle a
                    // null result.
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String getCountry() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILocation.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(8, data, reply, 0);
                    if (!_status && ILocation.Stub.getDefaultImpl() != null) {
                        return ILocation.Stub.getDefaultImpl().getCountry();
                    }
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String getProvince() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILocation.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(9, data, reply, 0);
                    if (!_status && ILocation.Stub.getDefaultImpl() != null) {
                        return ILocation.Stub.getDefaultImpl().getProvince();
                    }
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String getCity() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILocation.DESCRIPTOR);
                    // Code 10 pairs with case 10, which calls getCity on the remote object.
                    boolean _status = this.mRemote.transact(10, data, reply, 0);
                    if (!_status && ILocation.Stub.getDefaultImpl() != null) {
                        return ILocation.Stub.getDefaultImpl().getCity();
                    }
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String getDistrict() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILocation.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(11, data, reply, 0);
                    if (!_status && ILocation.Stub.getDefaultImpl() != null) {
                        return ILocation.Stub.getDefaultImpl().getDistrict();
                    }
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String getStreet() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILocation.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(12, data, reply, 0);
                    if (!_status && ILocation.Stub.getDefaultImpl() != null) {
                        return ILocation.Stub.getDefaultImpl().getStreet();
                    }
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String getStreetNum() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILocation.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(13, data, reply, 0);
                    if (!_status && ILocation.Stub.getDefaultImpl() != null) {
                        return ILocation.Stub.getDefaultImpl().getStreetNum();
                    }
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String getCityCode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILocation.DESCRIPTOR);
                    // Code 14 pairs with case 14; the city code comes back as a String.
                    boolean _status = this.mRemote.transact(14, data, reply, 0);
                    if (!_status && ILocation.Stub.getDefaultImpl() != null) {
                        return ILocation.Stub.getDefaultImpl().getCityCode();
                    }
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String getAdCode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILocation.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(15, data, reply, 0);
                    if (!_status && ILocation.Stub.getDefaultImpl() != null) {
                        return ILocation.Stub.getDefaultImpl().getAdCode();
                    }
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String getPoiName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILocation.DESCRIPTOR);
                    // Code 16 pairs with case 16, which returns the POI name string.
                    boolean _status = this.mRemote.transact(16, data, reply, 0);
                    if (!_status && ILocation.Stub.getDefaultImpl() != null) {
                        return ILocation.Stub.getDefaultImpl().getPoiName();
                    }
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String getAoiName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILocation.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(17, data, reply, 0);
                    if (!_status && ILocation.Stub.getDefaultImpl() != null) {
                        return ILocation.Stub.getDefaultImpl().getAoiName();
                    }
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final int getGpsAccuracyStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILocation.DESCRIPTOR);
                    // Code 18 pairs with case 18, which writes an int, so readInt follows.
                    boolean _status = this.mRemote.transact(18, data, reply, 0);
                    if (!_status && ILocation.Stub.getDefaultImpl() != null) {
                        return ILocation.Stub.getDefaultImpl().getGpsAccuracyStatus();
                    }
                    reply.readException();
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final int getLocationType() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILocation.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(19, data, reply, 0);
                    if (!_status && ILocation.Stub.getDefaultImpl() != null) {
                        return ILocation.Stub.getDefaultImpl().getLocationType();
                    }
                    reply.readException();
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String getLocationDetail() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILocation.DESCRIPTOR);
                    // Code 20 pairs with case 20; the location detail string may come back null
                    // like the other Strings.
                    boolean _status = this.mRemote.transact(20, data, reply, 0);
                    if (!_status && ILocation.Stub.getDefaultImpl() != null) {
                        return ILocation.Stub.getDefaultImpl().getLocationDetail();
                    }
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String getErrorInfo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILocation.DESCRIPTOR);
                    boolean _status = this.mRemote.transact(21, data, reply, 0);
                    if (!_status && ILocation.Stub.getDefaultImpl() != null) {
                        return ILocation.Stub.getDefaultImpl().getErrorInfo();
                    }
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final int getErrorCode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ILocation.DESCRIPTOR);
                    // Code 22 is the highest one used; adding a getter means taking the next free
                    // code and adding it to both the Stub switch and a new Proxy method.
                    boolean _status = this.mRemote.transact(22, data, reply, 0);
                    if (!_status && ILocation.Stub.getDefaultImpl() != null) {
                        return ILocation.Stub.getDefaultImpl().getErrorCode();
                    }
                    reply.readException();
                    // readInt matches writeInt in case 22.
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
