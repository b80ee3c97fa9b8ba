/*
 * Contract for storing, deleting and querying Image documents by id, stored name, original name,
 * example and sort, with paged variants of each list query.
 */
package com.zalsania.file.uploader.service;

import com.zalsania.file.uploader.document.Image;

import java.util.List;

import org.springframework.data.domain.Example;
import org.springframework.data.domain.Sort;

public interface ImageService {

    public Image save(Image image);

    public void removeById(String id);

    /**
     * 按文件名删除单个文件
     *
     * @return 删除的文件数
     */
    public long removeByName(String filename);

    public Image getById(String id);

    /**
     * Matches the stored file name exactly, which is a separate field from the original name that
     * getByOriginName searches.
     */
    public Image getByName(String filename);

    /**
     * 按原文件名查询
     */
    public List<Image> getByOriginName(String originName);

    public List<Image> getList();

    public List<Image> getList(Sort sort);

    public List<Image> getList(Example<Image> example);

    public List<Image> getList(Example<Image> example, Sort sort);

    /**
     * pageNo counts from zero; the implementation clamps negative values to the first page.
     */
    public List<Image> getPage(int pageNo, int pageSize);

    public List<Image> getPage(int pageNo, int pageSize, Sort sort);

    public List<Image> getPage(Example<Image> example, int pageNo, int pageSize);

    public List<Image> getPage(Example<Image> example, int pageNo, int pageSize, Sort sort);

}
