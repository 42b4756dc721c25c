package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/** A lock on a file in the app's files dir, so two processes never touch the stored state at once. */
public final class ProcessLock {
    public final FileChannel channel;
    public final FileLock lock;

    public ProcessLock(final FileChannel channel, final FileLock lock) {
        this.channel = channel;
        this.lock = lock;
    }

    /** Blocks until the lock is held; null if the lock file cannot be used. */
    public static ProcessLock acquire(final Context context) {
        FileChannel channel = null;
        try {
            channel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
            return new ProcessLock(channel, channel.lock());
        } catch (IOException e) {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    public final void release() {
        try {
            this.lock.release();
            this.channel.close();
        } catch (IOException ignored) {
        }
    }
}
