/*
 * Defines the dictionary service's binder contract with a hand-written Stub and Proxy. The Proxy
 * packs each method's arguments into one Object array and sends it under FIRST_CALL_TRANSACTION
 * plus the method's index, then reads back one value. The Stub unpacks the array, dispatches on
 * the same index and writes the result. Both sides depend on every method keeping the same index
 * in Stub.call and in Proxy, and on each argument and result being a type that Parcel.writeValue
 * can write.
 */
package com.cylazo.diodict3.phone.service;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * The dictionary app's binder interface. Status codes as the wrapper reads them: 2 succeeded,
 * 1 failed, 0 not supported, -1 invalid parameter, -2 not initialized.
 */
public interface IDioDictService extends IInterface {
	String reqApiVersion() throws RemoteException;
	int reqLastError() throws RemoteException;
	int reqOpenApiLevel(String serial) throws RemoteException;
	ExSearchResult reqSearchWord(String serial, ExSearchInfo info) throws RemoteException;
	int setConfig(ExConfigBitmap config) throws RemoteException;
	ExMeanResult reqMeaning(String serial, ExMeanInfo info) throws RemoteException;
	Bitmap reqMeaningBitmap(String serial, Bitmap bitmap) throws RemoteException;
	String reqFontPath(String serial, int dicType) throws RemoteException;
	int reqIsDBEnable(String serial, int dicType) throws RemoteException;
	List reqProviderItem(String serial, int offset, int count) throws RemoteException;
	int reqProviderItemOperation(String serial, int option, int offset, ExSearchInfo info) throws RemoteException;
	int reqProviderDataOperation(String serial, int offset) throws RemoteException;
	int reqMeanDialog(String serial, ExSearchInfo info) throws RemoteException;
	int reqSpeech(String serial, ExSearchInfo info, int option) throws RemoteException;
	CharSequence reqIntroduceDownloadMsg(String serial, boolean isPad) throws RemoteException;
	String reqApplicationPackageName(String serial) throws RemoteException;
	String reqApplicationActivityName(String serial) throws RemoteException;
	List reqAvailableDBList(String serial) throws RemoteException;

	/** The service side: each call travels as its arguments in one array and its result as one value. */
	abstract class Stub extends Binder implements IDioDictService {
		private static final String DESCRIPTOR = "com.cylazo.diodict3.phone.service.IDioDictService";
		/**
		 * Number of dispatchable methods, indices 0 to 17. A new method needs this count raised
		 * and a matching case on both sides; otherwise the Stub passes its code on to
		 * Binder.onTransact.
		 */
		private static final int CALLS = 18;

		public Stub() {
			// Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
			// can find it within the same process.
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns the local object itself when the binder lives in this process, so calls skip
		 * parceling; otherwise it wraps the remote binder in a Proxy. A null binder gives null.
		 */
		public static IDioDictService asInterface(IBinder obj) {
			if (obj == null) return null;
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin instanceof IDioDictService) return (IDioDictService) iin;
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			// Answers the interface query with the descriptor before any arguments are parsed.
			if (code == INTERFACE_TRANSACTION) {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			// Codes outside the block of 18 go to Binder's own handling; for example,
			// FIRST_CALL_TRANSACTION + 18 is not dispatched here.
			if (code < FIRST_CALL_TRANSACTION || code >= FIRST_CALL_TRANSACTION + CALLS)
				return super.onTransact(code, data, reply, flags);
			// Checks the token that Proxy wrote with writeInterfaceToken; a mismatch throws before
			// any argument is read.
			data.enforceInterface(DESCRIPTOR);
			// Uses this class's loader so that Parcelable arguments such as ExSearchInfo can be
			// recreated.
			Object[] a = data.readArray(Stub.class.getClassLoader());
			Object result = call(code - FIRST_CALL_TRANSACTION, a);
			// Writes the success marker before the value, which is the layout that
			// reply.readException in Proxy expects. Int results go out boxed as Integer.
			reply.writeNoException();
			reply.writeValue(result);
			return true;
		}

		/**
		 * Maps an index back to a method. Primitive arguments arrive from writeArray as Integer
		 * and Boolean boxes, and the casts unbox them. Index 17 reaches the default branch, and
		 * the range check in onTransact keeps every other index at or below 17.
		 */
		private Object call(int m, Object[] a) throws RemoteException {
			switch (m) {
			case 0: return reqApiVersion();
			case 1: return reqLastError();
			case 2: return reqOpenApiLevel((String) a[0]);
			case 3: return reqSearchWord((String) a[0], (ExSearchInfo) a[1]);
			case 4: return setConfig((ExConfigBitmap) a[0]);
			case 5: return reqMeaning((String) a[0], (ExMeanInfo) a[1]);
			case 6: return reqMeaningBitmap((String) a[0], (Bitmap) a[1]);
			case 7: return reqFontPath((String) a[0], (Integer) a[1]);
			case 8: return reqIsDBEnable((String) a[0], (Integer) a[1]);
			case 9: return reqProviderItem((String) a[0], (Integer) a[1], (Integer) a[2]);
			case 10: return reqProviderItemOperation((String) a[0], (Integer) a[1], (Integer) a[2], (ExSearchInfo) a[3]);
			case 11: return reqProviderDataOperation((String) a[0], (Integer) a[1]);
			case 12: return reqMeanDialog((String) a[0], (ExSearchInfo) a[1]);
			case 13: return reqSpeech((String) a[0], (ExSearchInfo) a[1], (Integer) a[2]);
			case 14: return reqIntroduceDownloadMsg((String) a[0], (Boolean) a[1]);
			case 15: return reqApplicationPackageName((String) a[0]);
			case 16: return reqApplicationActivityName((String) a[0]);
			default: return reqAvailableDBList((String) a[0]);
			}
		}

		private static class Proxy implements IDioDictService {
			private final IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			/**
			 * Each call obtains fresh request and reply parcels and recycles both in finally, even
			 * when transact or readException throws. Varargs boxes the ints and booleans:
			 * reqFontPath(serial, 3) sends the array {serial, Integer 3} under code
			 * FIRST_CALL_TRANSACTION + 7.
			 */
			private Object call(int m, Object... args) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeArray(args);
					mRemote.transact(FIRST_CALL_TRANSACTION + m, data, reply, 0);
					// Rethrows an exception that the service wrote in place of writeNoException,
					// before any value is read.
					reply.readException();
					// Each caller below casts this value to its return type, so the cast must
					// match what the Stub's method returned; an int result comes back as Integer
					// and is unboxed.
					return reply.readValue(Stub.class.getClassLoader());
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			public String reqApiVersion() throws RemoteException { return (String) call(0); }
			public int reqLastError() throws RemoteException { return (Integer) call(1); }
			public int reqOpenApiLevel(String serial) throws RemoteException { return (Integer) call(2, serial); }
			public ExSearchResult reqSearchWord(String serial, ExSearchInfo info) throws RemoteException { return (ExSearchResult) call(3, serial, info); }
			public int setConfig(ExConfigBitmap config) throws RemoteException { return (Integer) call(4, config); }
			public ExMeanResult reqMeaning(String serial, ExMeanInfo info) throws RemoteException { return (ExMeanResult) call(5, serial, info); }
			public Bitmap reqMeaningBitmap(String serial, Bitmap bitmap) throws RemoteException { return (Bitmap) call(6, serial, bitmap); }
			public String reqFontPath(String serial, int dicType) throws RemoteException { return (String) call(7, serial, dicType); }
			public int reqIsDBEnable(String serial, int dicType) throws RemoteException { return (Integer) call(8, serial, dicType); }
			public List reqProviderItem(String serial, int offset, int count) throws RemoteException { return (List) call(9, serial, offset, count); }
			public int reqProviderItemOperation(String serial, int option, int offset, ExSearchInfo info) throws RemoteException { return (Integer) call(10, serial, option, offset, info); }
			public int reqProviderDataOperation(String serial, int offset) throws RemoteException { return (Integer) call(11, serial, offset); }
			public int reqMeanDialog(String serial, ExSearchInfo info) throws RemoteException { return (Integer) call(12, serial, info); }
			public int reqSpeech(String serial, ExSearchInfo info, int option) throws RemoteException { return (Integer) call(13, serial, info, option); }
			public CharSequence reqIntroduceDownloadMsg(String serial, boolean isPad) throws RemoteException { return (CharSequence) call(14, serial, isPad); }
			public String reqApplicationPackageName(String serial) throws RemoteException { return (String) call(15, serial); }
			public String reqApplicationActivityName(String serial) throws RemoteException { return (String) call(16, serial); }
			public List reqAvailableDBList(String serial) throws RemoteException { return (List) call(17, serial); }
		}
	}
}
