/*
 * Base for stored file documents, holding a file name and a content type, plus a helper that
 * builds random unique names while keeping the original extension.
 */
package com.zalsania.file.uploader.base;

import java.io.Serializable;
import java.util.UUID;

public class BaseDocument extends BaseClass implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    protected String filename;

    protected String fileType;

    /**
     * Keeps everything from the last dot onward, so "photo.tar.gz" becomes a random UUID followed
     * by ".gz". A null name, or a name with no dot, yields the bare UUID.
     */
    protected static String generateUUIDName(String originName) {
        String uuid = UUID.randomUUID().toString();
        if (originName != null && originName.contains(".")) {
            uuid += originName.substring(originName.lastIndexOf("."), originName.length());
        }
        return uuid;
    }

    public BaseDocument() {
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    @Override
    public String toString() {
        return "BaseDocument{" +
                "filename='" + filename + '\'' +
                ", fileType='" + fileType + '\'' +
                '}';
    }
}
