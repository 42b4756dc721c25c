// Stand-in for play-services-basement's Status: the result of an API call (code, message,
// resolution). Only the constructor this app calls.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public class Status {
    public final int statusCode;
    public final String statusMessage;
    public final PendingIntent pendingIntent;
    // A ConnectionResult in the library; this app passes null only.
    public final Object connectionResult;

    public Status(int statusCode, String statusMessage, PendingIntent pendingIntent, Object connectionResult) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.pendingIntent = pendingIntent;
        this.connectionResult = connectionResult;
    }
}
