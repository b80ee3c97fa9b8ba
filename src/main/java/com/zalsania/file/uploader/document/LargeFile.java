package com.zalsania.file.uploader.document;

import com.zalsania.file.uploader.base.BaseDocument;

import java.io.InputStream;

/**
 * A large file's stream with its name and content type; GridFS stores it.
 */
public class LargeFile extends BaseDocument {

    private static final long serialVersionUID = 1L;

    private transient InputStream file;

    public LargeFile(InputStream file, String filename, String fileType) {
        this.file = file;
        this.filename = filename;
        this.fileType = fileType;
    }

    public InputStream getFile() {
        return file;
    }
}
