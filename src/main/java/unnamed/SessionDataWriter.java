package unnamed;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

/**
 * The four slots are untyped; mode decides how they are cast. In mode 0 they are sender, request,
 * callback and payload. In every other mode they are session context, session id, map and list.
 */
public final class SessionDataWriter implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public SessionDataWriter(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    public final void run() {
        String str;
        int i = this.mode;
        Object obj = this.fourth;
        Object obj2 = this.third;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (i) {
            case 0:
                EventSender eventSender = (EventSender) obj4;
                TransportRequest transportRequest = (TransportRequest) obj3;
                String str2 = transportRequest.backendName;
                ResultCallback resultCallback = (ResultCallback) obj2;
                EventPayload eventPayload = (EventPayload) obj;
                eventSender.getClass();
                Logger logger = EventSender.LOGGER;
                try {
                    BackendFactory factory = eventSender.backendRegistry.get(str2);
                    // Unknown backend name: the callback gets an IllegalArgumentException and
                    // nothing is scheduled.
                    if (factory == null) {
                        str = "Transport backend '" + str2 + "' is not registered";
                        logger.warning(str);
                        resultCallback.onResult(new IllegalArgumentException(str));
                        return;
                    } else {
                        BackendAdapter backendAdapter = (BackendAdapter) factory;
                        ((TaskExecutor) eventSender.executor).execute(new ScheduleTask(eventSender, transportRequest, backendAdapter.prepare(eventPayload), 1));
                        // Success is reported once the task is queued, not after the send itself
                        // finishes.
                        resultCallback.onResult(null);
                        return;
                    }
                } catch (Exception e) {
                    // Any exception from lookup, prepare or execute goes to the callback instead
                    // of escaping run().
                    logger.warning("Error scheduling event " + e.getMessage());
                    resultCallback.onResult(e);
                    return;
                }
            default:
                SessionContext sessionContext = (SessionContext) obj4;
                String str3 = (String) obj3;
                Map map = (Map) obj2;
                List list = (List) obj;
                FileStore fileStore = (FileStore) sessionContext.fileStore;
                AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) sessionContext.userIdRef;
                String str4 = (String) atomicMarkableReference.getReference();
                // The user id file is written only when an id is set. A null reference leaves any
                // earlier file untouched.
                if (str4 != null) {
                    String str5 = (String) atomicMarkableReference.getReference();
                    File sessionFile = fileStore.directories.sessionFile(str3, "user-data");
                    BufferedWriter bufferedWriter = null;
                    try {
                        MetadataJson metadataJson = new MetadataJson();
                        metadataJson.put("userId", str5);
                        String jSONObject = metadataJson.toString();
                        // FileOutputStream truncates, so each write replaces the file's previous
                        // content entirely.
                        bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(sessionFile), FileStore.CHARSET));
                        bufferedWriter.write(jSONObject);
                        bufferedWriter.flush();
                    } catch (Exception e2) {
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e2);
                    } finally {
                        // closeQuietly is called even when opening the stream failed and the
                        // writer is still null.
                        CoroutineUtils.closeQuietly(bufferedWriter, "Failed to close user metadata file.");
                    }
                }
                // Empty maps and lists are skipped, so files from an earlier write stay as they
                // were.
                if (!map.isEmpty()) {
                    fileStore.writeUserData(str3, map, false);
                }
                if (!list.isEmpty()) {
                    File sessionFile2 = fileStore.directories.sessionFile(str3, "rollouts-state");
                    if (list.isEmpty()) {
                        FileStore.writeMessage(sessionFile2, "Rollout state is empty for session: " + str3);
                        return;
                    }
                    BufferedWriter rolloutsWriter = null;
                    try {
                        String jSONObject2 = FileStore.serializeRollouts(list);
                        rolloutsWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(sessionFile2), FileStore.CHARSET));
                        rolloutsWriter.write(jSONObject2);
                        rolloutsWriter.flush();
                    } catch (Exception e3) {
                        Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", e3);
                        // On a failed rollouts write the file is deleted, so no half-written state
                        // remains.
                        FileStore.deleteFile(sessionFile2);
                    } finally {
                        CoroutineUtils.closeQuietly(rolloutsWriter, "Failed to close rollouts state file.");
                    }
                }
                return;
        }
    }
}
