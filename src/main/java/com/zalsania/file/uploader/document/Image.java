package com.zalsania.file.uploader.document;

import com.zalsania.file.uploader.base.BaseDocument;

import java.util.Date;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * An uploaded image, stored whole as one MongoDB document.
 */
@Document
public class Image extends BaseDocument {

    private static final long serialVersionUID = 1L;

    @Id
    private String id;

    private String originName;

    private Date uploadDate;

    private byte[] content;

    /**
     * Leaves every field null, so that it can serve as a query-by-example probe.
     */
    public Image() {
    }

    /**
     * A new upload: the filename is a UUID that keeps the original's extension.
     */
    public Image(byte[] content, String originName, String fileType) {
        this.content = content;
        this.originName = originName;
        this.fileType = fileType;
        this.filename = generateUUIDName(originName);
        this.uploadDate = new Date();
    }

    public String getId() {
        return id;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public Date getUploadDate() {
        return uploadDate;
    }

    public byte[] getContent() {
        return content;
    }
}
