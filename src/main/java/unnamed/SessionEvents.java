/*
 * Builds the application details attached to session events and turns events into JSON text.
 * forApp reads the app's package info and running processes, keeps those sharing this app's uid,
 * picks the one whose pid is this process's, and wraps the result in an AndroidAppInfo. The nested
 * Encoder walks a value recursively: scalars and strings directly, collections as arrays, and any
 * other object through its public instance fields, so an event's fields and nested objects become
 * keys.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Session event helpers: the app's info for events, and the JSON encoder of events. */
public final class SessionEvents {
    public static final Encoder encoder = new Encoder();

    /** The app info for session events: package, version, and the app's processes. */
    public static Object forApp(final AppInstance app) {
        final Context context = app.context;
        final String packageName = context.getPackageName();
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is rethrown as an unchecked exception, so callers need no checked
            // handling.
            throw new IllegalStateException(e);
        }
        // The long version code as text serves as the build version, and as the display version
        // when versionName is null; a code of 7 gives "7" for both.
        final String buildVersion = String.valueOf(info.getLongVersionCode());
        final ArrayList<ProcessDetails> processes = new ArrayList<ProcessDetails>();
        final List<ActivityManager.RunningAppProcessInfo> running = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        ProcessDetails current = null;
        // A null process list leaves processes empty and sends control to the fallback below.
        if (running != null) {
            for (final ActivityManager.RunningAppProcessInfo process : running) {
                if (process.uid != Process.myUid()) {
                    continue;
                }
                // The last flag is true only for the process named after the package.
                final ProcessDetails details = new ProcessDetails(process.processName, process.pid, process.importance, process.processName.equals(packageName));
                processes.add(details);
                if (process.pid == Process.myPid()) {
                    current = details;
                }
            }
        }
        // Without a matching pid, the current process gets importance 0 and is not added to
        // processes.
        if (current == null) {
            current = new ProcessDetails(packageName, Process.myPid(), 0, false);
        }
        return new AndroidAppInfo(packageName, info.versionName != null ? info.versionName : buildVersion, buildVersion, current, processes);
    }

    /** Writes a value as JSON: objects by their public fields, lists as arrays. */
    public static final class Encoder {
        public final String encode(final SessionEvent event) {
            final StringBuilder out = new StringBuilder();
            write(out, event);
            return out.toString();
        }

        private static void write(final StringBuilder out, final Object value) {
            if (value == null || value instanceof Number || value instanceof Boolean) {
                out.append(value);
            } else if (value instanceof CharSequence || value instanceof Enum) {
                quote(out, value.toString());
            } else if (value instanceof Collection) {
                out.append('[');
                for (final Object item : (Collection) value) {
                    // A comma precedes every item but the first: the previous character is '['
                    // only before the first item, so items 1 and 2 give [1,2].
                    if (out.charAt(out.length() - 1) != '[') {
                        out.append(',');
                    }
                    write(out, item);
                }
                out.append(']');
            } else {
                out.append('{');
                // Keys follow the order getFields returns, and inherited public fields are
                // included.
                for (final Field field : value.getClass().getFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    if (out.charAt(out.length() - 1) != '{') {
                        out.append(',');
                    }
                    quote(out, field.getName());
                    out.append(':');
                    try {
                        write(out, field.get(value));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
                out.append('}');
            }
        }

        private static void quote(final StringBuilder out, final String text) {
            out.append('"');
            for (int i = 0; i < text.length(); i++) {
                final char c = text.charAt(i);
                if (c == '"' || c == '\\') {
                    out.append('\\').append(c);
                } else if (c < ' ') {
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
            out.append('"');
        }
    }
}
