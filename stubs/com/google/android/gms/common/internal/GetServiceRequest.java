// Stand-in for play-services-basement's GetServiceRequest: only the fields this app's broker call
// writes (GetServiceRequestWriter).
package com.google.android.gms.common.internal;

import android.os.Bundle;

public class GetServiceRequest {
    public final int version = 6;
    public final int serviceId;
    public int clientLibraryVersion;
    public String callingPackage;
    public String[] scopes = new String[0];
    public Bundle extraArgs = new Bundle();

    public GetServiceRequest(int serviceId) {
        this.serviceId = serviceId;
    }
}
