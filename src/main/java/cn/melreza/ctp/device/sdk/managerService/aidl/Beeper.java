/*
 * Defines a Binder call that switches a beeper on or off from a boolean, with both the receiving
 * side and the calling side. Stub registers itself under a descriptor string, and its onTransact
 * checks the interface token, reads the flag and calls beepSwitch. asInterface returns the local
 * object when the binder is in the same process, and otherwise wraps it in Proxy. Proxy writes the
 * token and flag into a Parcel and sends them under the first call code. If transact returns false
 * and a default has been set through setDefaultImpl, Proxy calls that default instead.
 */
package cn.melreza.ctp.device.sdk.managerService.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface Beeper extends IInterface {
    //本地Binder对象
    abstract class Stub extends Binder implements Beeper {
        //标识
        private static final String DESCRIPTOR = "cn.melreza.ctp.device.sdk.managerService.aidl.Beeper";
        //哪个方法标识
        static final int TRANSACTION_beepSwitch= IBinder.FIRST_CALL_TRANSACTION;

        public Stub(){
            // Attaching makes queryLocalInterface on this binder return this object, so callers in
            // the same process reach it directly without parceling.
            this.attachInterface(this,DESCRIPTOR);//将Binder对象和Binder接口，本地对象一同绑定在同一个Binder
        }

        /**
         * 判断对象
         */
        public static Beeper asInterface(IBinder obj){
            if (obj == null) {

                return null;
            }
            // This returns non-null only when the binder was attached locally under the same
            // descriptor. A binder from another process yields null and gets a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && (iin instanceof Beeper)) {
                return (Beeper) iin;
            }

            return new Beeper.Stub.Proxy(obj);//远端调用
        }

        @Override
        public IBinder asBinder(){
            return this;
        }



        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers descriptor queries so a client can check which interface this binder
                    // implements.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_beepSwitch:
                {
                    // Rejects a parcel whose leading token differs from DESCRIPTOR, before any
                    // arguments are read.
                    data.enforceInterface(DESCRIPTOR);
                    // The flag arrives as an int, and any nonzero value counts as true, which
                    // matches the proxy sending 1 or 0.
                    final boolean isOpen = 0 != data.readInt();
                    this.beepSwitch(isOpen);
                    // Marks the reply as successful so that the proxy's readException returns
                    // normally.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements Beeper {

            private IBinder mRemote;
            public static Beeper sDefaultImpl;

            Proxy(IBinder binder) {
                this.mRemote = binder;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void beepSwitch(boolean isOpen) throws RemoteException {

                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(isOpen ? 1 : 0);
                    // A false result means the remote side did not handle the code, which is the
                    // only case that tries the default implementation.
                    boolean status = mRemote.transact(Stub.TRANSACTION_beepSwitch, data, reply, 0);
                    if (!status) {
                        if (Beeper.Stub.getDefaultImpl() != null) {
                            Beeper.Stub.getDefaultImpl().beepSwitch(isOpen);
                            return;
                        }
                    }
                    // Rethrows on this side any exception that the remote side wrote into the
                    // reply.
                    reply.readException();

                } finally {
                    // Both parcels are recycled on every path, including the early return after
                    // the fallback.
                    reply.recycle();
                    data.recycle();
                }


            }
        }

        /**
         * Set the default implementation for cn.melreza.ctp.device.sdk.managerService.aidl.Beeper.
         */
        public static boolean setDefaultImpl(Beeper impl) {
            // Only one user of this interface can use this function
            // at a time. This is a heuristic to detect if two different
            // users in the same process use this function.
            if (Beeper.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            // A null impl is ignored and returns false, which leaves the slot empty so that a
            // later call can still set one.
            if (impl != null) {
                Beeper.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Get the default implementation for cn.melreza.ctp.device.sdk.managerService.aidl.Beeper.
         */
        public static Beeper getDefaultImpl() {
            return Beeper.Stub.Proxy.sDefaultImpl;
        }

    }

    void beepSwitch(boolean isOpen) throws RemoteException;
    /**
     * A no-op implementation whose asBinder returns null. It can serve as a harmless default for
     * setDefaultImpl.
     */
    class Default implements Beeper{

        @Override
        public void beepSwitch(boolean isOpen) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
