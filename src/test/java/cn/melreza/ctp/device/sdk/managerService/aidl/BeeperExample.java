/*
 * Runs a Beeper.Stub subclass behind a binder that forwards transactions, so the client's two
 * beepSwitch calls travel as transactions and the service prints on, then off, in the order they
 * were made.
 */
package cn.melreza.ctp.device.sdk.managerService.aidl;

import android.os.RemoteException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Example of the library caller's part: a service that extends Beeper.Stub, and a client that
 * gets a Beeper from the service's binder and switches the beeper on, then off. Stand-ins: the
 * service prints each state in place of the device's beeper, RemoteBinder stands in for the
 * binder driver between two processes, and Robolectric hosts the Android classes.
 * Run it with: mvn -B test -Dtest=BeeperExample
 */
@RunWith(RobolectricTestRunner.class)
public class BeeperExample {

    static class BeeperService extends Beeper.Stub {
        @Override
        public void beepSwitch(boolean isOpen) {
            System.out.println(isOpen ? "beeper on" : "beeper off");
        }
    }

    @Test
    public void switchTheBeeperOnThenOff() throws RemoteException {
        // Wrapping the service in RemoteBinder makes asInterface return a proxy rather than the
        // service itself, so each beepSwitch call below is marshalled and reaches the service
        // through onTransact.
        Beeper beeper = Beeper.Stub.asInterface(new RemoteBinder(new BeeperService()));
        beeper.beepSwitch(true);
        beeper.beepSwitch(false);
    }
}
