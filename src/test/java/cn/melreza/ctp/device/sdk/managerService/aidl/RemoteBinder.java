/*
 * Forwards every transaction code, its flags and both Parcels unchanged to the wrapped binder and
 * returns that binder's answer, so a proxy built on it reaches the service only through transact.
 */
package cn.melreza.ctp.device.sdk.managerService.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the binder driver between two processes, which is not here: a plain Binder that
 * hands each transaction to the service. It attaches no interface, so queryLocalInterface is
 * null and Beeper.Stub.asInterface takes the Proxy path, as for a binder from another process.
 */
class RemoteBinder extends Binder {

    private final IBinder service;

    RemoteBinder(IBinder service) {
        this.service = service;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Returning the service's result lets a false for an unhandled code reach the caller.
        return service.transact(code, data, reply, flags);
    }
}
