/*
 * Carries a stored file's id, name, byte length, chunk size, MD5 digest, upload date and a JSON
 * metadata object as plain get/set properties, with no checks on the values.
 */
package com.zalsania.file.uploader.support;

import com.alibaba.fastjson.JSONObject;

import java.util.Date;

/**
 * A GridFS file's meta info.
 */
public class MetaInfo {

    private String id;

    private String filename;

    /**
     * Total size in bytes; it is a long, so files past 2 GiB still fit.
     */
    private long length;

    private int chunkSize;

    private String md5;

    private Date uploadDate;

    /**
     * Free-form JSON object; the tests read its fields with getString and getIntValue.
     */
    private JSONObject metadata;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public int getChunkSize() {
        return chunkSize;
    }

    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public Date getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(Date uploadDate) {
        this.uploadDate = uploadDate;
    }

    public JSONObject getMetadata() {
        return metadata;
    }

    public void setMetadata(JSONObject metadata) {
        this.metadata = metadata;
    }
}
