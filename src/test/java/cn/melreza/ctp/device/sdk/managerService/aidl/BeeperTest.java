/*
 * Tests Beeper.Stub from both ends: asInterface on a local service and on a forwarding binder,
 * then raw transactions written by hand into Parcels to check the descriptor reply, the token
 * check, how the int argument becomes a boolean, and the static default implementation. Each test
 * gets a fresh RecordingBeeper whose calls list shows what reached beepSwitch. setDefaultImpl is
 * static, so the fallback stays set after its test ends.
 */
package cn.melreza.ctp.device.sdk.managerService.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeeperTest {

    /**
     * Must match the token the Stub checks; the interface transaction test asserts that the Stub
     * reports exactly this string.
     */
    private static final String DESCRIPTOR = "cn.melreza.ctp.device.sdk.managerService.aidl.Beeper";

    /** The service side: records the state that each call brings. */
    private static class RecordingBeeper extends Beeper.Stub {
        /**
         * Kept in call order; an empty list shows that a transaction was refused before it reached
         * beepSwitch.
         */
        final List<Boolean> calls = new ArrayList<>();

        @Override
        public void beepSwitch(boolean isOpen) {
            calls.add(isOpen);
        }
    }

    /**
     * JUnit makes a new test object for each test method, so no calls carry over between tests.
     */
    private final RecordingBeeper service = new RecordingBeeper();

    /** Sends one beepSwitch transaction with the given token and int straight to the service. */
    private Parcel transactBeepSwitch(String token, int flag) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The token goes first and the int after it, in the order the Stub reads them; passing
        // another string exercises the refusal path.
        data.writeInterfaceToken(token);
        data.writeInt(flag);
        // transact returns true even for a refused token, because the failure is written into
        // reply rather than returned; the reply is left unrecycled for the caller to read and
        // recycle.
        assertTrue(service.transact(Beeper.Stub.TRANSACTION_beepSwitch, data, reply, 0));
        data.recycle();
        return reply;
    }

    @Test
    public void localCallGoesStraightToTheService() throws RemoteException {
        Beeper beeper = Beeper.Stub.asInterface(service);
        // The same object means no proxy was built, so the call below is a plain method call with
        // no Parcel involved.
        assertSame(service, beeper);
        beeper.beepSwitch(true);
        assertEquals(Arrays.asList(true), service.calls);
        // A null binder yields null rather than a proxy.
        assertNull(Beeper.Stub.asInterface(null));
    }

    @Test
    public void remoteCallGoesThroughTheProxy() throws RemoteException {
        IBinder remote = new RemoteBinder(service);
        Beeper beeper = Beeper.Stub.asInterface(remote);
        assertNotSame(service, beeper);
        // The proxy keeps the binder it was given, so asBinder returns the RemoteBinder and not
        // the service.
        assertSame(remote, beeper.asBinder());
        beeper.beepSwitch(true);
        beeper.beepSwitch(false);
        assertEquals(Arrays.asList(true, false), service.calls);
    }

    @Test
    public void interfaceTransactionIsAnsweredWithTheDescriptor() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // INTERFACE_TRANSACTION needs no token in data; the reply's first value is the descriptor
        // string.
        assertTrue(service.transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0));
        assertEquals(DESCRIPTOR, reply.readString());
        reply.recycle();
        data.recycle();
    }

    @Test
    public void parcelWithAnotherInterfaceTokenIsRefused() throws RemoteException {
        Parcel reply = transactBeepSwitch("some.other.Interface", 1);
        // The mismatched token comes back as a SecurityException written into reply, which
        // readException then throws.
        assertThrows(SecurityException.class, reply::readException);
        assertTrue(service.calls.isEmpty());
        reply.recycle();
    }

    @Test
    public void anyNonzeroIntMeansOpen() throws RemoteException {
        // 7 is recorded as true and 0 as false, so the boolean is decoded as the int being
        // nonzero.
        transactBeepSwitch(DESCRIPTOR, 7).recycle();
        transactBeepSwitch(DESCRIPTOR, 0).recycle();
        assertEquals(Arrays.asList(true, false), service.calls);
    }

    @Test
    public void unhandledCallFallsBackToTheDefaultImplementation() throws RemoteException {
        RecordingBeeper fallback = new RecordingBeeper();
        // null is refused with false and does not count as a set default, so the next call can
        // still succeed.
        assertFalse(Beeper.Stub.setDefaultImpl(null));
        assertTrue(Beeper.Stub.setDefaultImpl(fallback));
        assertSame(fallback, Beeper.Stub.getDefaultImpl());

        // A bare Binder handles no beepSwitch, so its transact returns false.
        Beeper.Stub.asInterface(new Binder()).beepSwitch(true);
        // Because nothing answered the transaction, the proxy passed the call to the default
        // implementation, whose list records it.
        assertEquals(Arrays.asList(true), fallback.calls);

        // Once a default is set, any later set throws, even with a different object.
        assertThrows(IllegalStateException.class, () -> Beeper.Stub.setDefaultImpl(new Beeper.Default()));
    }
}
