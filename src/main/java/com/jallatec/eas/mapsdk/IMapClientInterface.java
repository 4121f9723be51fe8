/*
 * Defines a Binder IPC contract for map and navigation commands and provides both ends of it. A
 * service subclasses the abstract Stub to receive calls, and a client gets a Proxy from
 * Stub.asInterface to send them. Each call is identified by a fixed transaction code. Proxy writes
 * an interface token, then an optional EASTransferModel behind a 1/0 presence int, then usually a
 * callback binder, and onTransact reads them back in exactly that order. Only invokeMapAPI is a
 * blocking round trip that returns a model; every other call is one-way and can report back only
 * through the callback or listener binder it carries. A process-wide defaultImpl, which can be set
 * once, receives any Proxy call whose transact reports false.
 */
package com.jallatec.eas.mapsdk;

import android.os.Binder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Contract shared by the service implementation (through Stub) and the client-side Proxy. The
 * order in which the abstract methods are declared at the bottom has no effect on the wire,
 * because each call is tied to its own TRANSACTION_ constant and not to its position. Adding a
 * method therefore means adding a constant, a case in Stub.onTransact, and a Proxy method that
 * writes the same fields in the same order the case reads them.
 */
public interface IMapClientInterface extends IInterface
{
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends Binder implements com.jallatec.eas.mapsdk.IMapClientInterface
	{
		/**
		 * Interface token. Every Proxy request starts with it, onTransact checks it with
		 * enforceInterface before reading any argument, and attachInterface and
		 * queryLocalInterface use it as the lookup key. Both processes must use the identical
		 * string, or enforceInterface rejects the call.
		 */
		private static final String DESCRIPTOR = "com.jallatec.eas.mapsdk.IMapClientInterface";

		/** Construct the stub at attach it to the interface. */
		public Stub()
		{
			// Registering this object under DESCRIPTOR lets asInterface, when it is handed this
			// same Binder inside the owning process, return the object itself, so no parceling
			// takes place at all.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an com.jallatec.eas.mapsdk.IMapClientInterface
		 * interface, generating a proxy if needed.
		 */
		public static com.jallatec.eas.mapsdk.IMapClientInterface asInterface(
				android.os.IBinder obj)
		{
			// A null binder yields null rather than a Proxy wrapped around null, so callers must
			// null-check the result before use.
			if ((obj == null))
			{
				return null;
			}
			// queryLocalInterface returns the attached object only when the binder lives in this
			// process and was attached under this descriptor. The instanceof test keeps out a
			// local object registered under the same descriptor that does not implement this
			// interface.
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.jallatec.eas.mapsdk.IMapClientInterface)))
			{
				// Same-process case: calls go straight to the implementation and never pass
				// through onTransact, so the argument objects are shared, not unparcelled copies.
				return ((com.jallatec.eas.mapsdk.IMapClientInterface) iin);
			}
			// Any other binder is treated as remote, and each call through the returned object is
			// parceled and sent by Proxy. A new Proxy is created on each call; nothing here caches
			// it.
			return new Proxy(obj);
		}

		/**
		 * Returns the fallback that every Proxy method consults after transact reports false. It
		 * stays null until setDefaultImpl succeeds.
		 */
		public static com.jallatec.eas.mapsdk.IMapClientInterface getDefaultImpl()
		{
			return Stub.Proxy.defaultImpl;
		}

		/** Sets the fallback implementation once; later calls leave it unchanged. */
		public static boolean setDefaultImpl(com.jallatec.eas.mapsdk.IMapClientInterface impl)
		{
			// Only the first non-null implementation is accepted. A second call, or any call with
			// null, returns false and leaves the stored value unchanged, so this method can
			// neither replace nor clear it.
			if (Stub.Proxy.defaultImpl == null && impl != null)
			{
				Stub.Proxy.defaultImpl = impl;
				return true;
			}
			return false;
		}

		@Override
		public android.os.IBinder asBinder()
		{
			// On the service side the Stub itself is the Binder that is handed out to clients.
			return this;
		}

		@Override
		public boolean onTransact(int code, android.os.Parcel data,
				android.os.Parcel reply, int flags) throws RemoteException
		{
			// Dispatches on the code chosen by the Proxy method. The switch is reached only
			// through transact: a same-process caller that got this Stub from asInterface calls
			// the implementation methods directly. Codes not listed here fall through to
			// Binder.onTransact at the end.
			switch (code)
			{
				case INTERFACE_TRANSACTION:
				{
					// Answers the framework's descriptor query, which is what
					// getInterfaceDescriptor on a remote binder sends. No token is checked for it,
					// because the caller sends none.
					reply.writeString(DESCRIPTOR);
					return true;
				}
				// Code FIRST_CALL_TRANSACTION + 0, that is 1. This is the only two-way call, so
				// unlike every other case it fills reply: first writeNoException, then either a 1
				// followed by the model, or a lone 0 when the implementation returns null.
				// Proxy.invokeMapAPI reads the reply in this same order.
				case TRANSACTION_invokeMapAPI:
				{
					// enforceInterface throws SecurityException when the token at the head of data
					// is not DESCRIPTOR, and it does so before any argument is read.
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					// Presence flag written by the Proxy. Any non-zero int means a parceled
					// EASTransferModel follows. A 0 means the caller passed null and wrote nothing
					// else for this argument, so the next read is already the following field.
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					// The implementation runs while the remote caller waits inside transact. A
					// null return is legal and is signalled by the lone 0 below.
					com.jallatec.sdk.navi.model.base.EASTransferModel _result = this
							.invokeMapAPI(_arg0);
					reply.writeNoException();
					if ((_result != null))
					{
						reply.writeInt(1);
						// PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel that the object is a
						// return value, which a Parcelable may use to release resources it holds
						// once it has been written.
						_result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					}
					else
					{
						reply.writeInt(0);
					}
					return true;
				}
				// Code 2. This case is one-way: nothing is written to reply, because the Proxy
				// sends FLAG_ONEWAY with a null reply parcel. If the call were made two-way, this
				// case would also need writeNoException, as in the invokeMapAPI case.
				case TRANSACTION_invokeMapAPIAsync:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					// The callback travels as a strong binder after the model and is read second
					// because the Proxy writes it second. When the caller passed no callback, a
					// null binder arrives here, and the implementation receives whatever
					// MapApiCallback.Stub.asInterface makes of it.
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					// The case returns right after this call, so any result must go back later
					// through _arg1; a one-way caller has nothing to read.
					this.invokeMapAPIAsync(_arg0, _arg1);
					return true;
				}
				// Code 3. It carries only a listener binder, with no presence int and no model
				// ahead of it, so the binder is read directly after the token.
				case TRANSACTION_setMapEventListener:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.eas.mapsdk.MapEventListener _arg0;
					_arg0 = com.jallatec.eas.mapsdk.MapEventListener.Stub.asInterface((android.os.IBinder) data.readStrongBinder());
					this.setMapEventListener(_arg0);
					return true;
				}
				// Code 4. This is the pattern for every case through
				// TRANSACTION_setRoutePlanStrategy (code 36): token check, presence int, optional
				// model, callback binder, one-way call to the implementation, and no reply
				// written.
				case TRANSACTION_cancelNavi:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.cancelNavi(_arg0, _arg1);
					return true;
				}
				// Code 5. Its argument layout is identical to its neighbours', so only the
				// constant tells these cases apart. Swapping two constants would run the wrong
				// method with arguments that still unparcel cleanly.
				case TRANSACTION_selectRoute:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.selectRoute(_arg0, _arg1);
					return true;
				}
				// Code 6. Although it is named as a query, this case writes nothing to reply, like
				// every one-way case. Whatever the implementation produces has to go back through
				// _arg1.
				case TRANSACTION_getFrontTraffic:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.getFrontTraffic(_arg0, _arg1);
					return true;
				}
				// Code 7. createFromParcel must consume exactly the bytes writeToParcel produced
				// on the sending side; otherwise the readStrongBinder that follows reads from the
				// wrong position.
				case TRANSACTION_getGuideInfo:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.getGuideInfo(_arg0, _arg1);
					return true;
				}
				// Code 8. If unparceling throws here, the exception stays in this process, because
				// a one-way caller has already returned and has no reply to receive it.
				case TRANSACTION_getHighwayExitInfo:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.getHighwayExitInfo(_arg0, _arg1);
					return true;
				}
				// Code 9. onTransact runs on a thread from this process's Binder pool, so an
				// implementation that shares state with other threads needs its own
				// synchronization.
				case TRANSACTION_getRoutePlanInfo:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.getRoutePlanInfo(_arg0, _arg1);
					return true;
				}
				// Code 10. A one-way call that blocks in the implementation holds up later one-way
				// calls to this same binder, which wait in line behind it.
				case TRANSACTION_specialPoiNavi:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.specialPoiNavi(_arg0, _arg1);
					return true;
				}
				// Code 11. When the caller passed null, _arg0 is null and is forwarded as is;
				// beyond the interface token, nothing in this switch checks the content of a
				// request.
				case TRANSACTION_requestRoutePlanOrNavi:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.requestRoutePlanOrNavi(_arg0, _arg1);
					return true;
				}
				// Code 12. _arg0 is a copy built from the parcel, so changes the implementation
				// makes to it are never seen by the caller.
				case TRANSACTION_modifyNaviVia:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.modifyNaviVia(_arg0, _arg1);
					return true;
				}
				// Code 13. For a one-way call, a RuntimeException thrown by the implementation is
				// not sent back; the Binder runtime catches and logs it.
				case TRANSACTION_rerouting:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.rerouting(_arg0, _arg1);
					return true;
				}
				// Code 14. Returning true tells the Binder runtime that the code was handled, even
				// though reply stays empty.
				case TRANSACTION_getArrivedFrontPoiInfo:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.getArrivedFrontPoiInfo(_arg0, _arg1);
					return true;
				}
				// Code 15. Same layout as code 14: presence-flagged model, then callback binder.
				case TRANSACTION_getSpeedLimitStatusInfo:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.getSpeedLimitStatusInfo(_arg0, _arg1);
					return true;
				}
				// Code 16. The callback proxy obtained here is the only handle back to the caller,
				// so an implementation that answers later must keep a reference to it.
				case TRANSACTION_getGuideContinueInfo:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.getGuideContinueInfo(_arg0, _arg1);
					return true;
				}
				// Code 17. The fields are read in the same order that Proxy.launchMap writes them.
				case TRANSACTION_launchMap:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.launchMap(_arg0, _arg1);
					return true;
				}
				// Code 18. Each case sits in its own braces, so _arg0 and _arg1 can be redeclared
				// under the same names from case to case.
				case TRANSACTION_exitMap:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.exitMap(_arg0, _arg1);
					return true;
				}
				// Code 19. A null request still leaves a 0 int in the stream, so the callback
				// binder is always the next field after the flag or the model.
				case TRANSACTION_openDestinationSearch:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.openDestinationSearch(_arg0, _arg1);
					return true;
				}
				// Code 20. The constant here and the one Proxy.mapZoomInOut sends are the same
				// static field, so the two ends agree as long as no two constants share a value.
				case TRANSACTION_mapZoomInOut:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.mapZoomInOut(_arg0, _arg1);
					return true;
				}
				// Codes 21 to 24 (setMapViewMode, switchFullView, switchTraffic, showMyLocation)
				// all use the model-then-callback layout. Each forwards an optional model and a
				// callback, and none writes a reply.
				case TRANSACTION_setMapViewMode:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.setMapViewMode(_arg0, _arg1);
					return true;
				}
				case TRANSACTION_switchFullView:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.switchFullView(_arg0, _arg1);
					return true;
				}
				case TRANSACTION_switchTraffic:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.switchTraffic(_arg0, _arg1);
					return true;
				}
				case TRANSACTION_showMyLocation:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.showMyLocation(_arg0, _arg1);
					return true;
				}
				// Codes 25 to 30 (getTrafficSummaryInfo, launchFavoritePage, switchARNavigation,
				// downloadOfflineMap, launchOfflineMapDownloadPage, setReportNaviType) use the
				// same one-way layout. Code 30 is the constant FIRST_CALL_TRANSACTION + 29.
				case TRANSACTION_getTrafficSummaryInfo:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.getTrafficSummaryInfo(_arg0, _arg1);
					return true;
				}
				case TRANSACTION_launchFavoritePage:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.launchFavoritePage(_arg0, _arg1);
					return true;
				}
				case TRANSACTION_switchARNavigation:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.switchARNavigation(_arg0, _arg1);
					return true;
				}
				case TRANSACTION_downloadOfflineMap:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.downloadOfflineMap(_arg0, _arg1);
					return true;
				}
				case TRANSACTION_launchOfflineMapDownloadPage:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.launchOfflineMapDownloadPage(_arg0, _arg1);
					return true;
				}
				case TRANSACTION_setReportNaviType:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.setReportNaviType(_arg0, _arg1);
					return true;
				}
				// Codes 31 to 36 (searchByKeyword, searchAround, alongTheWaySearch,
				// requestGeoDecoder, searchPOINearbyBurnout, setRoutePlanStrategy) close the
				// contiguous run of model-then-callback cases that began at code 4.
				case TRANSACTION_searchByKeyword:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.searchByKeyword(_arg0, _arg1);
					return true;
				}
				case TRANSACTION_searchAround:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.searchAround(_arg0, _arg1);
					return true;
				}
				case TRANSACTION_alongTheWaySearch:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub.asInterface((android.os.IBinder) data.readStrongBinder());
					this.alongTheWaySearch(_arg0, _arg1);
					return true;
				}
				case TRANSACTION_requestGeoDecoder:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.requestGeoDecoder(_arg0, _arg1);
					return true;
				}
				case TRANSACTION_searchPOINearbyBurnout:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.searchPOINearbyBurnout(_arg0, _arg1);
					return true;
				}
				case TRANSACTION_setRoutePlanStrategy:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.setRoutePlanStrategy(_arg0, _arg1);
					return true;
				}
				// Code 37. No presence int is read here, because the Proxy writes only the token
				// and a callback binder for this call. Reading an int first would misread the
				// binder's position.
				case TRANSACTION_getMapSupportedFeatures:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.eas.mapsdk.MapApiCallback _arg0;
					_arg0 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.getMapSupportedFeatures(_arg0);
					return true;
				}
				// Code 38. Callback binder only, exactly like code 37.
				case TRANSACTION_getRunningMapFeatures:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.eas.mapsdk.MapApiCallback _arg0;
					_arg0 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.getRunningMapFeatures(_arg0);
					return true;
				}
				// Code 39. The model-then-callback layout of codes 4 to 36 applies again.
				case TRANSACTION_setMapFeaturesRunningState:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.setMapFeaturesRunningState(_arg0, _arg1);
					return true;
				}
				// Codes 40 to 43 (editFavoritePois, getFavoritePois, getHistoryPois,
				// getFrequentPois) share the one-way layout. Any list the service produces has to
				// return through the callback, not through reply.
				case TRANSACTION_editFavoritePois:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.editFavoritePois(_arg0, _arg1);
					return true;
				}
				case TRANSACTION_getFavoritePois:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.getFavoritePois(_arg0, _arg1);
					return true;
				}
				case TRANSACTION_getHistoryPois:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.getHistoryPois(_arg0, _arg1);
					return true;
				}
				case TRANSACTION_getFrequentPois:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.getFrequentPois(_arg0, _arg1);
					return true;
				}
				// Codes 44 to 46 (getRemainNOPInfo, reportRoadIncident, execVrCmd) use the same
				// layout. As elsewhere, the model is forwarded without any check of its content.
				case TRANSACTION_getRemainNOPInfo:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.getRemainNOPInfo(_arg0, _arg1);
					return true;
				}
				case TRANSACTION_reportRoadIncident:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.reportRoadIncident(_arg0, _arg1);
					return true;
				}
				case TRANSACTION_execVrCmd:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub
							.asInterface((android.os.IBinder) data.readStrongBinder());
					this.execVrCmd(_arg0, _arg1);
					return true;
				}
				// Code 47. Like the other one-way cases, this returns true as soon as addSurface
				// returns, whether or not it finished any work it started.
				case TRANSACTION_addSurface:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub.asInterface((android.os.IBinder) data.readStrongBinder());
					this.addSurface(_arg0, _arg1);
					return true;
				}
				// Code 48, the counterpart of code 47. Ordering between the two calls relies only
				// on the one-way delivery order to this binder.
				case TRANSACTION_removedSurface:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub.asInterface((android.os.IBinder) data.readStrongBinder());
					this.removedSurface(_arg0, _arg1);
					return true;
				}
				// Code 49. Each call is a separate transaction with its own parcel, so a stream of
				// these calls costs one transaction per call.
				case TRANSACTION_dispatchTouchEvent:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub.asInterface((android.os.IBinder) data.readStrongBinder());
					this.dispatchTouchEvent(_arg0, _arg1);
					return true;
				}
				// Code 50, the last case that reads the model-then-callback pair before the two
				// single-field cases.
				case TRANSACTION_notifyDrPosChanged:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub.asInterface((android.os.IBinder) data.readStrongBinder());
					this.notifyDrPosChanged(_arg0, _arg1);
					return true;
				}
				// Code 51. Model only: no callback binder is read after it, matching
				// Proxy.notifyDimDisplayChange, which writes none. The implementation therefore
				// has no channel to answer on.
				case TRANSACTION_notifyDimDisplayChange:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					this.notifyDimDisplayChange(_arg0);
					return true;
				}
				// Code 52. Callback only, with no presence int, the same shape as codes 37 and 38.
				case TRANSACTION_dimDisplayOff:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.eas.mapsdk.MapApiCallback _arg0;
					_arg0 = com.jallatec.eas.mapsdk.MapApiCallback.Stub.asInterface((android.os.IBinder) data.readStrongBinder());
					this.dimDisplayOff(_arg0);
					return true;
				}
				// Code 53, the highest code this switch handles, using the model-then-callback
				// layout.
				case TRANSACTION_getRoutePlanStrategy:
				{
					data.enforceInterface(DESCRIPTOR);
					com.jallatec.sdk.navi.model.base.EASTransferModel _arg0;
					if ((0 != data.readInt()))
					{
						_arg0 = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR.createFromParcel(data);
					}
					else
					{
						_arg0 = null;
					}
					com.jallatec.eas.mapsdk.MapApiCallback _arg1;
					_arg1 = com.jallatec.eas.mapsdk.MapApiCallback.Stub.asInterface((android.os.IBinder) data.readStrongBinder());
					this.getRoutePlanStrategy(_arg0, _arg1);
					return true;
				}
			}
			// Unknown codes, for example a code above 53, reach Binder.onTransact, which returns
			// false for codes it does not handle. Proxy methods test that false status before
			// falling back to defaultImpl.
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Client side of the contract. Each method obtains a Parcel, writes the token and
		 * arguments in the order the matching Stub case reads them, sends it with its TRANSACTION_
		 * code, and recycles the Parcel in finally.
		 */
		public static final class Proxy implements com.jallatec.eas.mapsdk.IMapClientInterface
		{
			/**
			 * The remote Binder that every call is sent through. It is fixed at construction.
			 */
			private android.os.IBinder mRemote;

			public Proxy(android.os.IBinder remote)
			{
				this.mRemote = remote;
			}

			@Override
			public android.os.IBinder asBinder()
			{
				// Returns the remote binder rather than the Proxy. writeStrongBinder needs that
				// binder when this object is passed onward, and a caller can register linkToDeath
				// on it.
				return mRemote;
			}

			/**
			 * 提供 地图指令 统一调用API。
			 * <p>
			 * 本接口格式为同步调用。
			 */
			@Override
			public com.jallatec.sdk.navi.model.base.EASTransferModel invokeMapAPI(com.jallatec.sdk.navi.model.base.EASTransferModel request) throws RemoteException
			{
				// Both parcels come from a shared pool and are handed back in the finally block,
				// including on the defaultImpl early return and when readException throws. Neither
				// may be used after recycle.
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				com.jallatec.sdk.navi.model.base.EASTransferModel _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						// The request is written with flags 0, the normal flag for an argument as
						// opposed to a return value.
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					// Flags 0 makes this call blocking: the thread waits until the service's
					// onTransact has filled _reply. Called on the main thread, it stalls that
					// thread for the full duration of the remote invokeMapAPI.
					boolean _status = mRemote.transact(Stub.TRANSACTION_invokeMapAPI, _data, _reply, 0);
					// A false status with a fallback set reroutes the call to defaultImpl with the
					// original request, and _reply is ignored. Without a fallback, _reply is read
					// regardless of the status.
					if (!_status && getDefaultImpl() != null)
					{
						return getDefaultImpl().invokeMapAPI(request);
					}
					// readException rethrows an exception the service reported in place of
					// writeNoException. It must come before the presence int, matching the order
					// in which the Stub writes.
					_reply.readException();
					// Example: a reply of a no-exception header, 1, and a model yields a new
					// EASTransferModel built by CREATOR, while a header followed by 0 yields null.
					// Either way the caller gets an object unparcelled from _reply, never the
					// service's own instance.
					if ((0 != _reply.readInt()))
					{
						_result = com.jallatec.sdk.navi.model.base.EASTransferModel.CREATOR.createFromParcel(_reply);
					}
					else
					{
						_result = null;
					}
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			/**
			 * 提供 地图指令 统一调用API。
			 * <p>
			 * 本接口格式为异步调用。
			 *
			 * @param callback 接收请求结果的回调实例。
			 */
			@Override
			public void invokeMapAPIAsync(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				// Only a request parcel is obtained. A one-way transact takes a null reply, so
				// nothing is read back, and no exception from the service's invokeMapAPIAsync can
				// reach this caller.
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					// A null callback is sent as a null binder, which keeps the layout fixed so
					// the Stub can always read a binder at this position.
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 2 with FLAG_ONEWAY: transact returns once the transaction has been
					// handed off, and any result has to come back later through callback.
					boolean _status = mRemote.transact(Stub.TRANSACTION_invokeMapAPIAsync, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						// The fallback receives the same request and callback objects that were
						// passed in, not parceled copies.
						getDefaultImpl().invokeMapAPIAsync(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 设置地图事件监听器
			 */
			@Override
			public void setMapEventListener(com.jallatec.eas.mapsdk.MapEventListener listener) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// Only the token and the listener binder are written, which keeps this method
					// in step with the Stub case for code 3, which reads nothing else.
					_data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
					// Code 3. Passing the same listener object again sends the same binder, so the
					// service sees one identity for it.
					boolean _status = mRemote.transact(Stub.TRANSACTION_setMapEventListener, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().setMapEventListener(listener);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 取消导航
			 */
			@Override
			public void cancelNavi(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				// Template for the one-way methods that follow: token, then a 1 plus the model or
				// a lone 0, then a callback binder or a null binder, then a FLAG_ONEWAY transact
				// with no reply parcel and the defaultImpl check.
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 4. Exceptions thrown by the service's cancelNavi are not reported here;
					// with FLAG_ONEWAY, only transport failures surface as RemoteException.
					boolean _status = mRemote.transact(Stub.TRANSACTION_cancelNavi, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().cancelNavi(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 选择路线。
			 */
			@Override
			public void selectRoute(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 5. writeToParcel has already copied the request's state into _data, so
					// the caller may reuse or change the request object once this returns.
					boolean _status = mRemote.transact(Stub.TRANSACTION_selectRoute, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().selectRoute(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 获取前方拥堵情况
			 */
			@Override
			public void getFrontTraffic(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 6. Despite the get prefix, this method returns nothing; the data comes
					// back only through callback.
					boolean _status = mRemote.transact(Stub.TRANSACTION_getFrontTraffic, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().getFrontTraffic(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 获取当前引导信息
			 */
			@Override
			public void getGuideInfo(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 7. With a null callback the call still goes out, but nothing in this
					// interface can carry an answer back to the caller.
					boolean _status = mRemote.transact(Stub.TRANSACTION_getGuideInfo, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().getGuideInfo(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 获取高速出口信息
			 */
			@Override
			public void getHighwayExitInfo(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 8. If the service process has died, transact throws
					// DeadObjectException, which is a RemoteException, instead of returning false,
					// so defaultImpl is not consulted in that case.
					boolean _status = mRemote.transact(Stub.TRANSACTION_getHighwayExitInfo, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().getHighwayExitInfo(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 获取路线规划返回信息。
			 */
			@Override
			public void getRoutePlanInfo(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 9. A model whose parcel exceeds the Binder transaction buffer makes
					// transact throw TransactionTooLargeException, also a RemoteException, before
					// the fallback check is reached.
					boolean _status = mRemote.transact(Stub.TRANSACTION_getRoutePlanInfo, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().getRoutePlanInfo(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 特色POI导航。
			 */
			@Override
			public void specialPoiNavi(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 10. One-way calls sent to the same binder are delivered to the service
					// one at a time, in the order they were sent.
					boolean _status = mRemote.transact(Stub.TRANSACTION_specialPoiNavi, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().specialPoiNavi(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 请求路线规划或导航。
			 */
			@Override
			public void requestRoutePlanOrNavi(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 11. A true status means only that the transaction was handed off, not
					// that requestRoutePlanOrNavi has run on the service.
					boolean _status = mRemote.transact(Stub.TRANSACTION_requestRoutePlanOrNavi, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().requestRoutePlanOrNavi(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 修改导航途经点
			 */
			@Override
			public void modifyNaviVia(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 12. The fallback path returns from inside try, so the finally block
					// still recycles _data before control leaves the method.
					boolean _status = mRemote.transact(Stub.TRANSACTION_modifyNaviVia, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().modifyNaviVia(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 重新算路
			 */
			@Override
			public void rerouting(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 13, which is FIRST_CALL_TRANSACTION (1) plus 12. With no defaultImpl
					// set, a false status is ignored and the method returns normally.
					boolean _status = mRemote.transact(Stub.TRANSACTION_rerouting, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().rerouting(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 获取前方到达POI点信息
			 */
			@Override
			public void getArrivedFrontPoiInfo(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 14. Because a one-way transact does not wait for the service's method
					// to run, this call does not hold the caller for the duration of that work.
					boolean _status = mRemote.transact(Stub.TRANSACTION_getArrivedFrontPoiInfo, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().getArrivedFrontPoiInfo(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 获取 限速状态 信息
			 */
			@Override
			public void getSpeedLimitStatusInfo(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 15. The callback goes out as a strong binder, which keeps the caller's
					// callback object alive for as long as the service holds its proxy to it.
					boolean _status = mRemote.transact(Stub.TRANSACTION_getSpeedLimitStatusInfo, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().getSpeedLimitStatusInfo(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 获取持续引导信息
			 */
			@Override
			public void getGuideContinueInfo(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 16. The callback's binder is written after the model, matching the
					// order the Stub case reads.
					boolean _status = mRemote.transact(Stub.TRANSACTION_getGuideContinueInfo, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().getGuideContinueInfo(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 启动地图
			 */
			@Override
			public void launchMap(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 17. Layout and fallback are the same as in cancelNavi.
					boolean _status = mRemote.transact(Stub.TRANSACTION_launchMap, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().launchMap(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 退出地图
			 */
			@Override
			public void exitMap(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 18. If this call comes after a launchMap call through the same binder,
					// both being one-way, the service receives launchMap first.
					boolean _status = mRemote.transact(Stub.TRANSACTION_exitMap, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().exitMap(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * Sends code 19 one-way with the request and callback; layout and fallback behave as
			 * in cancelNavi.
			 */
			@Override
			public void openDestinationSearch(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					boolean _status = mRemote.transact(Stub.TRANSACTION_openDestinationSearch, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().openDestinationSearch(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 地图缩放机能控制
			 */
			@Override
			public void mapZoomInOut(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 20.
					boolean _status = mRemote.transact(Stub.TRANSACTION_mapZoomInOut, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().mapZoomInOut(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 设置地图视图模式
			 */
			@Override
			public void setMapViewMode(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 21.
					boolean _status = mRemote.transact(Stub.TRANSACTION_setMapViewMode, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().setMapViewMode(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 全览
			 */
			@Override
			public void switchFullView(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 22.
					boolean _status = mRemote.transact(Stub.TRANSACTION_switchFullView, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().switchFullView(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 切换路况显示
			 */
			@Override
			public void switchTraffic(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 23.
					boolean _status = mRemote.transact(Stub.TRANSACTION_switchTraffic, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().switchTraffic(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 回到自车
			 */
			@Override
			public void showMyLocation(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 24.
					boolean _status = mRemote.transact(Stub.TRANSACTION_showMyLocation, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().showMyLocation(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 获取路况概要信息
			 */
			@Override
			public void getTrafficSummaryInfo(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 25. As with the other get-named methods, the summary can arrive only
					// through callback.
					boolean _status = mRemote.transact(Stub.TRANSACTION_getTrafficSummaryInfo, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().getTrafficSummaryInfo(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 打开收藏夹页面。
			 */
			@Override
			public void launchFavoritePage(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 26.
					boolean _status = mRemote.transact(Stub.TRANSACTION_launchFavoritePage, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().launchFavoritePage(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 开启或关闭AR导航
			 */
			@Override
			public void switchARNavigation(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 27.
					boolean _status = mRemote.transact(Stub.TRANSACTION_switchARNavigation, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().switchARNavigation(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 下载离线包
			 */
			@Override
			public void downloadOfflineMap(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 28. The call returns as soon as the transaction is handed off, so no
					// part of the service's work happens on the caller's thread.
					boolean _status = mRemote.transact(Stub.TRANSACTION_downloadOfflineMap, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().downloadOfflineMap(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 打开离线地图下载页面
			 */
			@Override
			public void launchOfflineMapDownloadPage(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 29.
					boolean _status = mRemote.transact(Stub.TRANSACTION_launchOfflineMapDownloadPage, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().launchOfflineMapDownloadPage(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * Sends code 30 one-way with the request and callback, using the same layout and
			 * fallback as cancelNavi.
			 */
			@Override
			public void setReportNaviType(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					boolean _status = mRemote.transact(Stub.TRANSACTION_setReportNaviType, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().setReportNaviType(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 关键字搜索
			 */
			@Override
			public void searchByKeyword(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 31. Search results can reach the caller only through callback.
					boolean _status = mRemote.transact(Stub.TRANSACTION_searchByKeyword, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().searchByKeyword(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 周边搜索
			 */
			@Override
			public void searchAround(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 32.
					boolean _status = mRemote.transact(Stub.TRANSACTION_searchAround, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().searchAround(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 沿途搜索
			 */
			@Override
			public void alongTheWaySearch(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((callback != null ? callback.asBinder() : null));
					// Code 33. The shorter ternary form writes the same binder-or-null as the
					// other methods.
					boolean _status = mRemote.transact(Stub.TRANSACTION_alongTheWaySearch, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().alongTheWaySearch(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 地理编码
			 */
			@Override
			public void requestGeoDecoder(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((callback != null ? callback.asBinder() : null));
					// Code 34.
					boolean _status = mRemote.transact(Stub.TRANSACTION_requestGeoDecoder, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().requestGeoDecoder(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 燃料耗尽点附近POI搜索
			 */
			@Override
			public void searchPOINearbyBurnout(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((callback != null ? callback.asBinder() : null));
					// Code 35.
					boolean _status = mRemote.transact(Stub.TRANSACTION_searchPOINearbyBurnout, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().searchPOINearbyBurnout(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 设置导航策略
			 */
			@Override
			public void setRoutePlanStrategy(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 36, the last of the contiguous model-then-callback codes that started
					// at 4.
					boolean _status = mRemote.transact(Stub.TRANSACTION_setRoutePlanStrategy, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().setRoutePlanStrategy(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * Sends code 37 with only the token and callback binder: there is no request model and
			 * no presence int, which is why the Stub case for 37 reads the binder straight after
			 * the token.
			 */
			@Override
			public void getMapSupportedFeatures(com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					boolean _status = mRemote.transact(Stub.TRANSACTION_getMapSupportedFeatures, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().getMapSupportedFeatures(callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * Sends code 38 with the same callback-only layout as code 37.
			 */
			@Override
			public void getRunningMapFeatures(com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					boolean _status = mRemote.transact(Stub.TRANSACTION_getRunningMapFeatures, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().getRunningMapFeatures(callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * Sends code 39 with the usual request and callback layout.
			 */
			@Override
			public void setMapFeaturesRunningState(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					boolean _status = mRemote.transact(Stub.TRANSACTION_setMapFeaturesRunningState, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().setMapFeaturesRunningState(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void editFavoritePois(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 40.
					boolean _status = mRemote.transact(Stub.TRANSACTION_editFavoritePois, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().editFavoritePois(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void getFavoritePois(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 41.
					boolean _status = mRemote.transact(Stub.TRANSACTION_getFavoritePois, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().getFavoritePois(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void getHistoryPois(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 42.
					boolean _status = mRemote.transact(Stub.TRANSACTION_getHistoryPois, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().getHistoryPois(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void getFrequentPois(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 43.
					boolean _status = mRemote.transact(Stub.TRANSACTION_getFrequentPois, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().getFrequentPois(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void getRemainNOPInfo(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 44.
					boolean _status = mRemote.transact(Stub.TRANSACTION_getRemainNOPInfo, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().getRemainNOPInfo(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void reportRoadIncident(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 45.
					boolean _status = mRemote.transact(Stub.TRANSACTION_reportRoadIncident, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().reportRoadIncident(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			@Override
			public void execVrCmd(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					// Code 46.
					boolean _status = mRemote.transact(Stub.TRANSACTION_execVrCmd, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().execVrCmd(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 添加Surface
			 */
			@Override
			public void addSurface(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((callback != null ? callback.asBinder() : null));
					// Code 47. Its counterpart removedSurface uses code 48; being one-way calls to
					// the same binder, they reach the service in the order sent.
					boolean _status = mRemote.transact(Stub.TRANSACTION_addSurface, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().addSurface(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 销毁Surface
			 */
			@Override
			public void removedSurface(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder(callback != null ? callback.asBinder() : null);
					// Code 48.
					boolean _status = mRemote.transact(Stub.TRANSACTION_removedSurface, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().removedSurface(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * Surface dispatch Touch消息
			 */
			@Override
			public void dispatchTouchEvent(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((callback != null ? callback.asBinder() : null));
					// Code 49. Each call builds, sends and recycles its own parcel, so a rapid
					// series of these calls produces one transaction per call.
					boolean _status = mRemote.transact(Stub.TRANSACTION_dispatchTouchEvent, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().dispatchTouchEvent(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 通知DR位置变化。
			 */
			@Override
			public void notifyDrPosChanged(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((callback != null ? callback.asBinder() : null));
					// Code 50.
					boolean _status = mRemote.transact(Stub.TRANSACTION_notifyDrPosChanged, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().notifyDrPosChanged(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * 通知显示变暗状态变化。
			 */
			@Override
			public void notifyDimDisplayChange(com.jallatec.sdk.navi.model.base.EASTransferModel param) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((param != null))
					{
						_data.writeInt(1);
						param.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					// Code 51. Only the token and an optional model are written; with no callback,
					// the caller learns nothing beyond a transport failure.
					boolean _status = mRemote.transact(Stub.TRANSACTION_notifyDimDisplayChange, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().notifyDimDisplayChange(param);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * Sends code 52 with the token and a callback binder only, the counterpart of the Stub
			 * case that reads just one binder.
			 */
			@Override
			public void dimDisplayOff(com.jallatec.eas.mapsdk.MapApiCallback callback)
					throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeStrongBinder((callback != null ? callback.asBinder() : null));
					boolean _status = mRemote.transact(Stub.TRANSACTION_dimDisplayOff,
							_data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().dimDisplayOff(callback);
						return;
					}
				} finally
				{
					_data.recycle();
				}
			}

			/**
			 * 获取导航策略
			 */
			@Override
			public void getRoutePlanStrategy(com.jallatec.sdk.navi.model.base.EASTransferModel request,com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((request != null))
					{
						_data.writeInt(1);
						request.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					_data.writeStrongBinder((callback != null ? callback.asBinder() : null));
					// Code 53, the highest transaction code in this interface.
					boolean _status = mRemote.transact(Stub.TRANSACTION_getRoutePlanStrategy, _data, null, FLAG_ONEWAY);
					if (!_status && getDefaultImpl() != null)
					{
						getDefaultImpl().getRoutePlanStrategy(request, callback);
						return;
					}
				}
				finally
				{
					_data.recycle();
				}
			}

			/**
			 * Process-wide fallback shared by every Proxy instance and read after a false
			 * transact. Stub.setDefaultImpl writes it only while it is still null.
			 */
			public static com.jallatec.eas.mapsdk.IMapClientInterface defaultImpl;
		}

		/**
		 * Transaction codes, numbered from FIRST_CALL_TRANSACTION (1), so invokeMapAPI is 1 and
		 * getRoutePlanStrategy is 53. Both sides must agree on every value: inserting a constant
		 * mid-list shifts all later codes, and a peer compiled against a different numbering would
		 * then run a different method.
		 */
		static final int TRANSACTION_invokeMapAPI = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_invokeMapAPIAsync = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_setMapEventListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_cancelNavi = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_selectRoute = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_getFrontTraffic = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_getGuideInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
		static final int TRANSACTION_getHighwayExitInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
		static final int TRANSACTION_getRoutePlanInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
		static final int TRANSACTION_specialPoiNavi = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
		static final int TRANSACTION_requestRoutePlanOrNavi = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
		static final int TRANSACTION_modifyNaviVia = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
		static final int TRANSACTION_rerouting = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
		static final int TRANSACTION_getArrivedFrontPoiInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
		static final int TRANSACTION_getSpeedLimitStatusInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
		static final int TRANSACTION_getGuideContinueInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
		static final int TRANSACTION_launchMap = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
		static final int TRANSACTION_exitMap = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
		static final int TRANSACTION_openDestinationSearch = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
		static final int TRANSACTION_mapZoomInOut = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
		static final int TRANSACTION_setMapViewMode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
		static final int TRANSACTION_switchFullView = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
		static final int TRANSACTION_switchTraffic = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
		static final int TRANSACTION_showMyLocation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
		static final int TRANSACTION_getTrafficSummaryInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
		static final int TRANSACTION_launchFavoritePage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
		static final int TRANSACTION_switchARNavigation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
		static final int TRANSACTION_downloadOfflineMap = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
		static final int TRANSACTION_launchOfflineMapDownloadPage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
		static final int TRANSACTION_setReportNaviType = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
		static final int TRANSACTION_searchByKeyword = (android.os.IBinder.FIRST_CALL_TRANSACTION + 30);
		static final int TRANSACTION_searchAround = (android.os.IBinder.FIRST_CALL_TRANSACTION + 31);
		static final int TRANSACTION_alongTheWaySearch = (android.os.IBinder.FIRST_CALL_TRANSACTION + 32);
		static final int TRANSACTION_requestGeoDecoder = (android.os.IBinder.FIRST_CALL_TRANSACTION + 33);
		static final int TRANSACTION_searchPOINearbyBurnout = (android.os.IBinder.FIRST_CALL_TRANSACTION + 34);
		static final int TRANSACTION_setRoutePlanStrategy = (android.os.IBinder.FIRST_CALL_TRANSACTION + 35);
		/**
		 * Codes 37 and 38 carry only a callback binder, with no presence int.
		 */
		static final int TRANSACTION_getMapSupportedFeatures = (android.os.IBinder.FIRST_CALL_TRANSACTION + 36);
		static final int TRANSACTION_getRunningMapFeatures = (android.os.IBinder.FIRST_CALL_TRANSACTION + 37);
		static final int TRANSACTION_setMapFeaturesRunningState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 38);
		static final int TRANSACTION_editFavoritePois = (android.os.IBinder.FIRST_CALL_TRANSACTION + 39);
		static final int TRANSACTION_getFavoritePois = (android.os.IBinder.FIRST_CALL_TRANSACTION + 40);
		static final int TRANSACTION_getHistoryPois = (android.os.IBinder.FIRST_CALL_TRANSACTION + 41);
		static final int TRANSACTION_getFrequentPois = (android.os.IBinder.FIRST_CALL_TRANSACTION + 42);
		static final int TRANSACTION_getRemainNOPInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 43);
		static final int TRANSACTION_reportRoadIncident = (android.os.IBinder.FIRST_CALL_TRANSACTION + 44);
		static final int TRANSACTION_execVrCmd = (android.os.IBinder.FIRST_CALL_TRANSACTION + 45);
		static final int TRANSACTION_addSurface = (android.os.IBinder.FIRST_CALL_TRANSACTION + 46);
		static final int TRANSACTION_removedSurface = (android.os.IBinder.FIRST_CALL_TRANSACTION + 47);
		static final int TRANSACTION_dispatchTouchEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 48);
		static final int TRANSACTION_notifyDrPosChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 49);
		/**
		 * Code 51 is the one call that carries a model but no callback binder.
		 */
		static final int TRANSACTION_notifyDimDisplayChange = (android.os.IBinder.FIRST_CALL_TRANSACTION + 50);
		/**
		 * Code 52 carries only a callback binder.
		 */
		static final int TRANSACTION_dimDisplayOff = (android.os.IBinder.FIRST_CALL_TRANSACTION + 51);
		static final int TRANSACTION_getRoutePlanStrategy = (android.os.IBinder.FIRST_CALL_TRANSACTION + 52);
	}

	/**
	 * When these are called through a remote Proxy, every method except invokeMapAPI is sent
	 * one-way. Exceptions thrown by the implementation never reach that caller; only transport
	 * failures appear as RemoteException.
	 */
	public void launchMap(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void exitMap(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void openDestinationSearch(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void mapZoomInOut(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void setMapViewMode(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void switchFullView(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void switchTraffic(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void setReportNaviType(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void showMyLocation(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void getTrafficSummaryInfo(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void launchFavoritePage(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void switchARNavigation(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void downloadOfflineMap(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void launchOfflineMapDownloadPage(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	/**
	 * The only method whose result returns to a remote caller. An implementation runs while that
	 * caller's thread is blocked in transact, so slow work here stalls the caller.
	 */
	public com.jallatec.sdk.navi.model.base.EASTransferModel invokeMapAPI(com.jallatec.sdk.navi.model.base.EASTransferModel request) throws RemoteException;

	/**
	 * Any result is expected to come back through callback, since the Proxy sends this call
	 * one-way.
	 */
	public void invokeMapAPIAsync(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	/**
	 * The listener goes out as a strong binder, so the service's proxy for it keeps the client's
	 * listener object reachable.
	 */
	public void setMapEventListener(com.jallatec.eas.mapsdk.MapEventListener listener) throws RemoteException;

	public void cancelNavi(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void selectRoute(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void getFrontTraffic(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void getGuideInfo(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void getHighwayExitInfo(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void getRoutePlanInfo(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void specialPoiNavi(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void requestRoutePlanOrNavi(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void modifyNaviVia(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void rerouting(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void getArrivedFrontPoiInfo(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void getSpeedLimitStatusInfo(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void getGuideContinueInfo(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void searchByKeyword(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void searchAround(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void alongTheWaySearch(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void requestGeoDecoder(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void searchPOINearbyBurnout(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void setRoutePlanStrategy(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	/**
	 * Takes no request model, only a callback.
	 */
	public void getMapSupportedFeatures(com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void getRunningMapFeatures(com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void setMapFeaturesRunningState(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void editFavoritePois(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void getFavoritePois(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void getHistoryPois(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void getFrequentPois(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void getRemainNOPInfo(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void reportRoadIncident(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void execVrCmd(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void addSurface(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void removedSurface(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void dispatchTouchEvent(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	public void notifyDrPosChanged(com.jallatec.sdk.navi.model.base.EASTransferModel request, com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	/**
	 * Takes a model but no callback, so an implementation cannot reply through this interface.
	 */
	public void notifyDimDisplayChange(com.jallatec.sdk.navi.model.base.EASTransferModel param) throws RemoteException;

	/**
	 * Takes a callback only.
	 */
	public void dimDisplayOff(com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;

	/**
	 * Like the other get-named methods besides invokeMapAPI, it returns void; the strategy can
	 * reach the caller only through callback.
	 */
	public void getRoutePlanStrategy(com.jallatec.sdk.navi.model.base.EASTransferModel request,com.jallatec.eas.mapsdk.MapApiCallback callback) throws RemoteException;
}
