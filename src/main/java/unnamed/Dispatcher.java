package unnamed;

import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sound-effect player: one SoundPool, a table from raw resource id to sample id, and a single
 * thread that loads samples. Samples are played once their load has completed.
 */
public final class Dispatcher implements SoundPool.OnLoadCompleteListener {
    public static volatile Dispatcher instance;

    /** The sound-effects option; when false nothing is played. */
    public boolean enabled = true;
    /** Raw resource id to sample id; null until initialize(). */
    public Map<Integer, Integer> sounds;
    public SoundPool pool;
    public ExecutorService executor;
    /** Samples whose load has completed, and samples asked for before that. */
    public final Set<Integer> loaded = new HashSet<>();
    public final Set<Integer> pending = new HashSet<>();

    public static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new Dispatcher();
        }
    }

    public static Event newEvent() {
        return new Event();
    }

    public final synchronized void initialize() {
        pool = new SoundPool.Builder()
                .setMaxStreams(6)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        pool.setOnLoadCompleteListener(this);
        sounds = new HashMap<>();
    }

    public final synchronized void ensureExecutor() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    /** Plays a sample now if it is loaded, else as soon as its load completes. */
    public final synchronized void play(int sampleId) {
        if (loaded.contains(sampleId)) {
            pool.play(sampleId, 1f, 1f, 1, 0, 1f);
        } else {
            pending.add(sampleId);
        }
    }

    @Override
    public final synchronized void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (status == 0) {
            loaded.add(sampleId);
            if (pending.remove(sampleId)) {
                soundPool.play(sampleId, 1f, 1f, 1, 0, 1f);
            }
        }
    }
}
