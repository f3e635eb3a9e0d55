package com.ads.premium.files;

import android.content.Context;

import com.fileutil.core.storage.StorageFile;

import java.io.File;

/**
 * Stand-in for the outside file library: checks, creates and removes the file at a path.
 */
public class FileOperation {
    private final Context context;
    private final String path;

    public FileOperation(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    public boolean exists() {
        return new File(path).exists();
    }

    /**
     * Creates the file with the given contents; false when it already exists or can't be written.
     */
    public boolean create(String contents) {
        return !exists() && new StorageFile(context, path).write(contents);
    }

    /**
     * Removes the file, as the last step of a move.
     */
    public boolean execute() {
        return new File(path).delete();
    }
}
