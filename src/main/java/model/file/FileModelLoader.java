package model.file;

import androidx.annotation.NonNull;

import java.io.File;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

public class FileModelLoader implements ResourceDecoder<File, File> {
    /**
     * Every call returns a new FileResource for the given file; width, height and options are
     * ignored.
     */
    @Override
    public Resource<File> decode(@NonNull File data, int width, int height, @NonNull Options options) {
        return new FileResource(data);
    }

    /**
     * Returns true for every file, so this loader accepts any File.
     */
    @Override
    public boolean handles(@NonNull File data, @NonNull Options options) {
        return true;
    }
}
