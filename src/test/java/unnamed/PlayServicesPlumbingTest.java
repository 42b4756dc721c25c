/*
 * Robolectric tests of the binder layer used to reach Play services. A local Remote plays the
 * service end: it records each transaction code and, for code 46, unpacks the parcel, so tests can
 * check what GmsServiceBrokerProxy and RemoteFlagProxy send. A third test checks how
 * RequestHandler turns a RemoteException into a Status.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.GetServiceRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesPlumbingTest {
    static final String BROKER = "com.google.android.gms.common.internal.IGmsServiceBroker";

    /** A service end that records what reaches its dispatch and answers with int 1. */
    static final class Remote extends InterfaceStub {
        /**
         * Stays -1 until a transaction reaches dispatchTransaction; the token test relies on that.
         */
        int code = -1;
        IBinder callback;
        int serviceId;
        String callingPackage;

        Remote(String descriptor) {
            super(descriptor);
        }

        @Override
        public boolean dispatchTransaction(int transactionCode, Parcel data, Parcel reply) {
            code = transactionCode;
            if (transactionCode == 46) {
                // Reads in the order the broker proxy writes: callback binder, an int the test
                // requires to be 1, a skipped int, the service id, another skipped int, then the
                // calling package.
                callback = data.readStrongBinder();
                assertEquals(1, data.readInt());
                data.readInt();
                serviceId = data.readInt();
                data.readInt();
                callingPackage = data.readString();
            }
            // The reply of no exception and int 1 is what the flag proxy reads back as true.
            reply.writeNoException();
            reply.writeInt(1);
            return true;
        }
    }

    @Test
    public void brokerCallCarriesTokenCallbackAndRequest() {
        Remote broker = new Remote(BROKER);
        ServiceCallback callback = new ServiceCallback();
        GetServiceRequest request = new GetServiceRequest(93);
        request.callingPackage = "com.example.caller";
        new GmsServiceBrokerProxy(broker).getService(callback, request);
        assertEquals(46, broker.code);
        assertSame(callback, broker.callback);
        assertEquals(93, broker.serviceId);
        assertEquals("com.example.caller", broker.callingPackage);
    }

    @Test
    public void stubDispatchesOnlyCallsWithItsToken() throws RemoteException {
        Remote flags = new Remote("com.example.IFlags");
        assertTrue(new RemoteFlagProxy(flags, "com.example.IFlags", 0).getBooleanFlag());
        assertEquals(TransactionCodes.BOOLEAN_FLAG, flags.code);

        Remote other = new Remote("com.example.IFlags");
        // The proxy writes token IOther while the stub is IFlags; the call is refused with
        // SecurityException before it reaches dispatch, so code stays -1.
        try {
            new RemoteFlagProxy(other, "com.example.IOther", 0).getBooleanFlag();
            fail("a wrong interface token must be refused");
        } catch (SecurityException expected) {
            assertEquals(-1, other.code);
        }
    }

    @Test
    public void statusFromExceptionIsCode19WithNameAndMessage() {
        // Both exceptions give code 19; the message is the simple class name, a colon and the
        // message, with a missing message printed as "null".
        Status status = RequestHandler.statusFromException(new DeadObjectException("binder died"));
        assertEquals(19, status.statusCode);
        assertEquals("DeadObjectException: binder died", status.statusMessage);
        assertEquals("RemoteException: null", RequestHandler.statusFromException(new RemoteException()).statusMessage);
    }
}
