package com.fileutil.core.storage;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the outside storage library: a file at a path that can be written as UTF-8 text.
 */
public class StorageFile {
    private final String path;

    public StorageFile(Context context, String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * Replaces the file's contents; false when the file can't be written.
     */
    public boolean write(String contents) {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
            writer.write(contents);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
