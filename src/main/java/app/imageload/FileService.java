package app.imageload;

import java.io.File;

/**
 * File access used when opening thumbnails (Glide's FileService, which is package-private).
 */
public class FileService {
    public boolean exists(File file) {
        return file.exists();
    }

    public long length(File file) {
        return file.length();
    }

    public File get(String path) {
        return new File(path);
    }
}
