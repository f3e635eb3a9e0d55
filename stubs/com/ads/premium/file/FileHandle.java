package com.ads.premium.file;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the outside file library: a handle that deletes the file at a path.
 */
public class FileHandle {
    private final String path;

    public FileHandle(Context context, String path) {
        this.path = path;
    }

    public boolean delete() {
        return new File(path).delete();
    }
}
