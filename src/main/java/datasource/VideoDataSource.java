package datasource;

import android.content.Context;
import android.media.MediaDataSource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import model.VideoModel;

/**
 * Reads a video stored on this device for MediaPlayer. The player that created it closes it.
 */
public class VideoDataSource extends MediaDataSource {
    private final RandomAccessFile file;

    private VideoDataSource(RandomAccessFile file) {
        this.file = file;
    }

    /**
     * Opens the model's file. A file that cannot be opened throws IllegalArgumentException, as
     * MediaPlayer.setDataSource does for a bad source.
     */
    public static VideoDataSource create(Context context, VideoModel model) {
        try {
            return new VideoDataSource(new RandomAccessFile(model.getFilePath(), "r"));
        } catch (FileNotFoundException e) {
            throw new IllegalArgumentException("Cannot open video " + model.getFilePath(), e);
        }
    }

    @Override
    public synchronized int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        if (position >= file.length()) {
            return -1;
        }
        file.seek(position);
        return file.read(buffer, offset, size);
    }

    @Override
    public synchronized long getSize() throws IOException {
        return file.length();
    }

    @Override
    public synchronized void close() throws IOException {
        file.close();
    }
}
