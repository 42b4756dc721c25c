/*
 * Abstract request handler carrying an int code; subclasses supply required features, readiness,
 * execution and result or failure reporting, and statusFromException turns a RemoteException into
 * a Status.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

public abstract class RequestHandler {

    public final int code;

    public RequestHandler(final int code) {
        this.code = code;
    }

    public abstract Feature[] getRequiredFeatures(final ClientRequest request);

    public abstract boolean isReady(final ClientRequest request);

    public abstract void doExecute(final ClientRequest request) throws DeadObjectException;

    public abstract void notifyResult(final Evaluator evaluator, final boolean flag);

    public abstract void onException(final Exception exception);

    public abstract void setFailedResult(final Status status);

    public static Status statusFromException(final RemoteException exception) {
        String name = exception.getClass().getSimpleName();
        String message = exception.getLocalizedMessage();
        // Capacity covers the name, ": " and the message; String.valueOf counts a null message as
        // the four characters of "null", matching what append writes.
        StringBuilder builder = new StringBuilder(name.length() + 2 + String.valueOf(message).length());
        builder.append(name);
        builder.append(": ");
        builder.append(message);
        // Every remote failure maps to code 19 with this text and the two trailing arguments null.
        return new Status(19, builder.toString(), null, null);
    }
}
