// Stand-in for play-services-base's GoogleApiActivity, the activity that runs connection
// resolutions; this app only starts activities for result from it, which Activity does.
package com.google.android.gms.common.api;

import android.app.Activity;

public class GoogleApiActivity extends Activity {
}
