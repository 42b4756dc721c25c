package unnamed;

import android.os.Build;

import java.util.ArrayList;

/**
 * Value type. Every field must be non-null, because equals and hashCode call methods on them
 * directly.
 */
public final class AndroidAppInfo {
  public final String packageName;

  public final String versionName;

  public final String appBuildVersion;

  public final ProcessDetails currentProcessDetails;

  public final ArrayList appProcessDetails;

  public AndroidAppInfo(String str, String str2, String str3, ProcessDetails processDetails, ArrayList arrayList) {
    this.packageName = str;
    this.versionName = str2;
    this.appBuildVersion = str3;
    this.currentProcessDetails = processDetails;
    this.appProcessDetails = arrayList;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof AndroidAppInfo)) {
      return false;
    }

    AndroidAppInfo androidAppInfo = (AndroidAppInfo) obj;
    if (this.packageName.equals(androidAppInfo.packageName) && this.versionName.equals(androidAppInfo.versionName) && this.appBuildVersion.equals(androidAppInfo.appBuildVersion)) {
      // The manufacturer is read from Build rather than stored, so every instance in a process
      // shares it.
      String str = Build.MANUFACTURER;
      if (str.equals(str)) {
        ProcessDetails processDetails = this.currentProcessDetails;
        return processDetails.equals(androidAppInfo.currentProcessDetails) && this.appProcessDetails.equals(androidAppInfo.appProcessDetails);
      }
    }

    return false;
  }

  public final int hashCode() {
    // Uses the usual 31-multiplier combination over the values equals compares, plus the device
    // manufacturer.
    int i11 = (((((this.packageName.hashCode() * 31) + this.versionName.hashCode()) * 31) + this.appBuildVersion.hashCode()) * 31) + Build.MANUFACTURER.hashCode();
    ProcessDetails processDetails = this.currentProcessDetails;
    return (((i11 * 31) + processDetails.hashCode()) * 31) + this.appProcessDetails.hashCode();
  }

  public final String toString() {
    StringBuilder sb2 = new StringBuilder("AndroidApplicationInfo(packageName=");
    sb2.append(this.packageName);
    sb2.append(", versionName=");
    sb2.append(this.versionName);
    sb2.append(", appBuildVersion=");
    sb2.append(this.appBuildVersion);
    sb2.append(", deviceManufacturer=");
    sb2.append(Build.MANUFACTURER);
    sb2.append(", currentProcessDetails=");
    sb2.append(this.currentProcessDetails);
    sb2.append(", appProcessDetails=");
    // Lists use their own toString, so each process entry prints through ProcessDetails.
    sb2.append(this.appProcessDetails);
    sb2.append(')');
    return sb2.toString();
  }

}
