/*
 * Runnable that does one of two jobs on whatever thread runs it, with mode choosing the job and
 * the four Object slots cast to that job's types. Mode 0 looks up a transport backend by name,
 * schedules a prepared event on the sender's executor, and reports success or the error to a
 * callback. Any other mode writes a session's user data to files: the user id as metadata, the
 * key-value map, and the rollouts list.
 */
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

public final class SessionDataWriter implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public SessionDataWriter(Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public final void run() {
        switch (mode) {
            case 0:
                // In mode 0 the slots are the EventSender, the TransportRequest, the
                // ResultCallback and the EventPayload, in that order.
                EventSender eventSender = (EventSender) first;
                TransportRequest transportRequest = (TransportRequest) second;
                String backendName = transportRequest.backendName;
                ResultCallback resultCallback = (ResultCallback) third;
                EventPayload eventPayload = (EventPayload) fourth;
                eventSender.getClass();
                Logger logger = EventSender.LOGGER;
                try {
                    BackendFactory factory = eventSender.backendRegistry.get(backendName);
                    // An unregistered backend is logged and reported to the callback as an
                    // IllegalArgumentException, and nothing is scheduled.
                    if (factory == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        resultCallback.onResult(new IllegalArgumentException(message));
                        return;
                    } else {
                        // prepare runs on this thread. Only the ScheduleTask with mode 1 goes to
                        // the executor, and the callback gets null once that task has been handed
                        // off.
                        BackendAdapter backendAdapter = (BackendAdapter) factory;
                        ((TaskExecutor) eventSender.executor).execute(new ScheduleTask(eventSender, transportRequest, backendAdapter.prepare(eventPayload), 1));
                        resultCallback.onResult(null);
                        return;
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    resultCallback.onResult(e);
                    return;
                }
            default:
                // In other modes the slots are the SessionContext, the session id, the key-value
                // map and the rollouts list, in that order.
                SessionContext sessionContext = (SessionContext) first;
                String sessionId = (String) second;
                Map map = (Map) third;
                List list = (List) fourth;
                FileStore fileStore = sessionContext.fileStore;
                AtomicMarkableReference<String> userIdRef = sessionContext.userIdRef;
                // User metadata is written only when a user id is set. The file receives
                // metadataJson.toString() with userId as its only entry.
                if (userIdRef.getReference() != null) {
                    String userId = userIdRef.getReference();
                    File sessionFile = fileStore.directories.sessionFile(sessionId, "user-data");
                    BufferedWriter bufferedWriter = null;
                    try {
                        MetadataJson metadataJson = new MetadataJson();
                        metadataJson.put("userId", userId);
                        String json = metadataJson.toString();
                        // FileOutputStream is opened without the append flag, so any earlier file
                        // for the session is overwritten.
                        bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(sessionFile), FileStore.CHARSET));
                        bufferedWriter.write(json);
                        bufferedWriter.flush();
                    } catch (Exception e) {
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e);
                    } finally {
                        CoroutineUtils.closeQuietly(bufferedWriter, "Failed to close user metadata file.");
                    }
                }
                // An empty map or list skips its file entirely, leaving any earlier file for that
                // session in place.
                if (!map.isEmpty()) {
                    fileStore.writeUserData(sessionId, map, false);
                }
                if (!list.isEmpty()) {
                    File rolloutsFile = fileStore.directories.sessionFile(sessionId, "rollouts-state");
                    if (list.isEmpty()) {
                        FileStore.writeMessage(rolloutsFile, "Rollout state is empty for session: " + sessionId);
                        return;
                    }
                    BufferedWriter rolloutsWriter = null;
                    try {
                        String rolloutsJson = FileStore.serializeRollouts(list);
                        rolloutsWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(rolloutsFile), FileStore.CHARSET));
                        rolloutsWriter.write(rolloutsJson);
                        rolloutsWriter.flush();
                    } catch (Exception e) {
                        Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", e);
                        FileStore.deleteFile(rolloutsFile);
                    } finally {
                        CoroutineUtils.closeQuietly(rolloutsWriter, "Failed to close rollouts state file.");
                    }
                }
                return;
        }
    }
}
