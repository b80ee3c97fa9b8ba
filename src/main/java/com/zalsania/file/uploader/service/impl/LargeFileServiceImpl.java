/*
 * Stores and reads large files through GridFS. Saving streams a LargeFile's content under its file
 * name and content type, with a JSON metadata document attached. Reads wrap GridFS resources back
 * into LargeFile objects that carry open input streams, which the caller is left to close.
 * getMetaInfo copies a stored file's descriptive fields into a MetaInfo without reading any
 * content.
 */
package com.zalsania.file.uploader.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mongodb.BasicDBObject;
import com.mongodb.client.gridfs.model.GridFSFile;
import com.zalsania.file.uploader.document.LargeFile;
import com.zalsania.file.uploader.service.LargeFileService;
import com.zalsania.file.uploader.support.MetaInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.gridfs.GridFsResource;
import org.springframework.data.mongodb.gridfs.GridFsTemplate;
import org.springframework.stereotype.Service;

@Service
public class LargeFileServiceImpl implements LargeFileService {

    @Autowired
    private GridFsTemplate gridFsTemplate;

    @Override
    public LargeFile save(LargeFile file) {
        // An empty JSON object stores a metadata document with no custom fields.
        return save(file, "{}");
    }

    @Override
    public LargeFile save(LargeFile file, String json) {
        // The json must be valid JSON object text, since BasicDBObject.parse throws on malformed
        // input before anything is stored. The id that store returns is discarded, and the same
        // LargeFile passed in is returned.
        gridFsTemplate.store(file.getFile(), file.getFilename(), file.getFileType(), BasicDBObject.parse(json));
        return file;
    }

    @Override
    public void remove(String filename) {
        // Deletes every GridFS file with this name, along with its chunks.
        gridFsTemplate.delete(new Query(Criteria.where("filename").is(filename)));
    }

    @Override
    public LargeFile get(String filename) throws IOException {
        GridFsResource resource = gridFsTemplate.getResource(filename);
        // The stream is handed over still open inside the returned LargeFile.
        InputStream in = resource.getInputStream();
        return new LargeFile(in, resource.getFilename(), resource.getContentType());
    }


    @Override
    public MetaInfo getMetaInfo(String filename) {
        // Null when no file has this name.
        GridFSFile fsFile = gridFsTemplate.findOne(new Query(Criteria.where("filename").is(filename)));
        if (fsFile == null) {
            return null;
        }
        MetaInfo info = new MetaInfo();
        // Writes the ObjectId out as its 24-character hex string.
        info.setId(fsFile.getObjectId().toHexString());
        info.setFilename(fsFile.getFilename());
        info.setLength(fsFile.getLength());
        info.setChunkSize(fsFile.getChunkSize());
        info.setMd5(fsFile.getMD5());
        info.setUploadDate(fsFile.getUploadDate());
        // Converts the stored BSON metadata document into a fastjson object for the MetaInfo.
        info.setMetadata((JSONObject) JSON.toJSON(fsFile.getMetadata()));
        return info;
    }

    @Override
    public List<LargeFile> getList(String filenamePattern) throws IOException {
        List<LargeFile> list = new LinkedList<>();
        // The pattern is matched against stored file names, for example "*.png" for every PNG.
        GridFsResource[] resources = gridFsTemplate.getResources(filenamePattern);
        for (GridFsResource resource : resources) {
            if (resource.exists()) {
                // Opens one stream for each matched file immediately, so a broad pattern leaves
                // many streams open until the callers close them.
                list.add(new LargeFile(resource.getInputStream(), resource.getFilename(), resource.getContentType()));
            }
        }
        return list;
    }

}
