/*
 * Holds an app's package name, version name, build version and process details in final fields,
 * with equals, hashCode and toString built from them. The device manufacturer is not stored: each
 * call reads Build.MANUFACTURER, so it appears in the hash and the text but is the same for every
 * instance in one process.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;

public final class AndroidAppInfo {
  public final String packageName;

  public final String versionName;

  public final String appBuildVersion;

  public final ProcessDetails currentProcessDetails;

  /**
   * Raw list compared with ArrayList.equals, so equality needs the same elements in the same
   * order.
   */
  public final ArrayList appProcessDetails;

  public AndroidAppInfo(String packageName, String versionName, String appBuildVersion, ProcessDetails processDetails, ArrayList appProcessDetails) {
    this.packageName = packageName;
    this.versionName = versionName;
    this.appBuildVersion = appBuildVersion;
    this.currentProcessDetails = processDetails;
    this.appProcessDetails = appProcessDetails;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof AndroidAppInfo)) {
      return false;
    }

    AndroidAppInfo androidAppInfo = (AndroidAppInfo) obj;
    // Fields of this object are dereferenced directly, so a null field here throws
    // NullPointerException; hashCode has the same requirement.
    if (this.packageName.equals(androidAppInfo.packageName) && this.versionName.equals(androidAppInfo.versionName) && this.appBuildVersion.equals(androidAppInfo.appBuildVersion)) {
      String manufacturer = Build.MANUFACTURER;
      if (manufacturer.equals(manufacturer)) {
        return this.currentProcessDetails.equals(androidAppInfo.currentProcessDetails) && this.appProcessDetails.equals(androidAppInfo.appProcessDetails);
      }
    }

    return false;
  }

  public final int hashCode() {
    // Usual multiply-by-31 chain in field order; the manufacturer term adds the same amount to
    // every hash on a device, so it never separates two instances.
    int hash = (((((this.packageName.hashCode() * 31) + this.versionName.hashCode()) * 31) + this.appBuildVersion.hashCode()) * 31) + Build.MANUFACTURER.hashCode();
    return (((hash * 31) + this.currentProcessDetails.hashCode()) * 31) + this.appProcessDetails.hashCode();
  }

  public final String toString() {
    StringBuilder sb = new StringBuilder("AndroidApplicationInfo(packageName=");
    sb.append(this.packageName);
    sb.append(", versionName=");
    sb.append(this.versionName);
    sb.append(", appBuildVersion=");
    sb.append(this.appBuildVersion);
    sb.append(", deviceManufacturer=");
    sb.append(Build.MANUFACTURER);
    sb.append(", currentProcessDetails=");
    sb.append(this.currentProcessDetails);
    sb.append(", appProcessDetails=");
    sb.append(this.appProcessDetails);
    sb.append(')');
    return sb.toString();
  }

}
