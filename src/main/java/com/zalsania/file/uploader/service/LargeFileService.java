/*
 * Contract for storing large files with optional JSON metadata, and for deleting, reading,
 * describing and listing them by file name or name pattern.
 */
package com.zalsania.file.uploader.service;

import com.zalsania.file.uploader.document.LargeFile;
import com.zalsania.file.uploader.support.MetaInfo;

import java.io.IOException;
import java.util.List;

public interface LargeFileService {

    public LargeFile save(LargeFile file);

    /**
     * The json text becomes the stored file's metadata document.
     */
    public LargeFile save(LargeFile file, String json);

    public void remove(String filename);

    public LargeFile get(String filename) throws IOException;

    public MetaInfo getMetaInfo(String filename);

    public List<LargeFile> getList(String filenamePattern) throws IOException;

}
