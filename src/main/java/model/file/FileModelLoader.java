package model.file;

import androidx.annotation.NonNull;

import java.io.File;

import v.e;
import v.f;

import y.s_2;

public class FileModelLoader implements f<File, File> {
    /**
     * Every call returns a new FileFetcher for the given file; width, height and options are
     * ignored.
     */
    @Override
    public s_2<File> b(@NonNull File data, int width, int height, @NonNull e options) {
        return new FileFetcher(data);
    }

    /**
     * Returns true for every file, so this loader accepts any File.
     */
    @Override
    public boolean a(@NonNull File data, @NonNull e options) {
        return true;
    }
}
