package source;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import model.VideoModel;

/**
 * Keeps the videos that have been handed to a player for playback.
 */
public final class VideoSourceRegistry {
    private static final Set<VideoModel> MODELS = Collections.synchronizedSet(new LinkedHashSet<>());

    private VideoSourceRegistry() {
    }

    public static void register(VideoModel model) {
        MODELS.add(model);
    }
}
