package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.internal.GetServiceRequest;

/**
 * Writes a GetServiceRequest into a parcel in a plain fixed order: version, service id, client
 * library version, calling package, scopes, extras.
 */
public final class GetServiceRequestWriter {
    public static void writeToParcel(GetServiceRequest request, Parcel parcel, int flags) {
        parcel.writeInt(request.version);
        parcel.writeInt(request.serviceId);
        parcel.writeInt(request.clientLibraryVersion);
        parcel.writeString(request.callingPackage);
        parcel.writeStringArray(request.scopes);
        parcel.writeBundle(request.extraArgs);
    }
}
