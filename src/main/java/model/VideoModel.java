package model;

/**
 * A video stored on this device, by the path of its file.
 */
public class VideoModel {
    private final String filePath;

    public VideoModel(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
