package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface with a Stub/Proxy pair in the AIDL layout. Both processes must agree on
 * DESCRIPTOR and on the transaction codes.
 */
public interface ProcessConnection extends IInterface {

    String getServerName() throws RemoteException;

    void startWork() throws RemoteException;

    void stopWork() throws RemoteException;

    boolean isConnected() throws RemoteException;

    static abstract class ProcessConnectionStub extends Binder implements ProcessConnection {

        /**
         * The interface token checked by enforceInterface. Changing it makes every call from a
         * peer built with the old value fail.
         */
        private static final String DESCRIPTOR = "com.mm.michat.common.KeepLiveService.ProcessConnection";
        /**
         * The codes are part of the wire protocol, and 1 equals FIRST_CALL_TRANSACTION.
         * Renumbering must happen on both sides at once.
         */
        static final int TRANSACTION_getServerName = 1;
        static final int TRANSACTION_startWork = 2;
        static final int TRANSACTION_stopWork = 3;
        static final int TRANSACTION_isConnected = 4;

        public ProcessConnectionStub() {
            // attachInterface lets queryLocalInterface hand back this stub to callers in the same
            // process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. In the same process it returns the stub itself, so calls
         * skip parceling. Otherwise it returns a proxy.
         */
        public static ProcessConnection asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ProcessConnection))) {
                return (ProcessConnection) iin;
            }
            return new ProcessConnectionProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getServerName: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getServerName();
                    // writeNoException must precede the result, because the proxy calls
                    // readException before reading it.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_startWork: {
                    data.enforceInterface(DESCRIPTOR);
                    this.startWork();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopWork: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopWork();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isConnected: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isConnected();
                    reply.writeNoException();
                    // The boolean travels as an int. The proxy treats any non-zero value as true.
                    reply.writeInt(((_result) ? 1 : 0));
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        static class ProcessConnectionProxy implements ProcessConnection {
            private IBinder mRemote;

            ProcessConnectionProxy(IBinder remote) {
                mRemote = remote;
            }


            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public String getServerName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make the call synchronous, blocking until the reply arrives.
                    // readException rethrows any exception the remote side wrote.
                    mRemote.transact(TRANSACTION_getServerName, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // The finally block returns both parcels to the pool even when transact
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void startWork() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_startWork, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopWork() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_stopWork, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isConnected() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isConnected, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
