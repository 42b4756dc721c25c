// Stand-in for play-services-basement's Feature (an API feature name and version); this app only
// declares arrays of it.
package com.google.android.gms.common;

public class Feature {
}
