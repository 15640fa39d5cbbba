package model.file;

import java.io.File;

import y.s_2;

public class FileFetcher implements s_2<File> {
    private final File file;

    public FileFetcher(File file) {
        this.file = file;
    }

    @Override
    public File get() {
        return file;
    }
}
