/*
 * Application subclass adding no behaviour beyond the platform Application.
 */
package com.prirelin.nocturne.application;

import android.app.Application;

public class NocturneApplication extends Application {

}
