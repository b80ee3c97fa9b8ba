/*
 * Serves Image documents through two Spring Data paths. The ImageRepository handles saves, id
 * lookups, query-by-example and paging. MongoTemplate handles the delete by name, which has to
 * report how many documents it removed. Name lookups build a probe Image with a single field set
 * and rely on example matching, which by default ignores null fields. Paged queries return only
 * the rows of the requested page and discard the totals.
 */
package com.zalsania.file.uploader.service.impl;

import com.mongodb.client.result.DeleteResult;
import com.zalsania.file.uploader.document.Image;
import com.zalsania.file.uploader.repository.ImageRepository;
import com.zalsania.file.uploader.service.ImageService;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Example;
import org.springframework.data.domain.ExampleMatcher;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

@Service
public class ImageServiceImpl implements ImageService {

    @Autowired
    private ImageRepository imageRepository;
    @Autowired
    private MongoTemplate mongoTemplate;

    @Override
    public Image save(Image image) {
        return imageRepository.save(image);
    }

    @Override
    public void removeById(String id) {
        imageRepository.deleteById(id);
    }

    @Override
    public long removeByName(String filename) {
        // Removes every Image whose filename equals the argument, so all duplicates go at once;
        // the count is 0 when nothing matched.
        DeleteResult result = mongoTemplate.remove(new Query(Criteria.where("filename").is(filename)), Image.class);
        return result.getDeletedCount();
    }

    @Override
    public Image getById(String id) {
        Optional<Image> optionalFile = imageRepository.findById(id);
        // Turns a missing id into null rather than an empty Optional, so callers must check for
        // null.
        return optionalFile.orElse(null);
    }

    @Override
    public Image getByName(String filename) {
        Image image = new Image();
        image.setFilename(filename);
        // findOne expects at most one match; if several images share this filename, Spring Data
        // throws IncorrectResultSizeDataAccessException instead of picking one.
        Optional<Image> optionalImage = imageRepository.findOne(Example.of(image, ExampleMatcher.matching()));
        return optionalImage.orElse(null);
    }

    @Override
    public List<Image> getByOriginName(String originName) {
        Image image = new Image();
        image.setOriginName(originName);
        // Unlike getByName, this returns every match, since several stored images can share one
        // original name.
        return imageRepository.findAll(Example.of(image, ExampleMatcher.matching()));
    }

    @Override
    public List<Image> getList() {
        return imageRepository.findAll();
    }

    @Override
    public List<Image> getList(Sort sort) {
        return imageRepository.findAll(sort);
    }

    @Override
    public List<Image> getList(Example<Image> example) {
        return imageRepository.findAll(example);
    }

    @Override
    public List<Image> getList(Example<Image> example, Sort sort) {
        return imageRepository.findAll(example, sort);
    }

    @Override
    public List<Image> getPage(int pageNo, int pageSize) {
        // With no sort given, results default to newest first by uploadDate.
        Sort sort = new Sort(Sort.Direction.DESC, "uploadDate");
        // Clamps negative page numbers to zero, so pageNo -3 reads page 0; pageSize passes through
        // unchanged, and PageRequest rejects a size below 1 with IllegalArgumentException.
        Pageable pageable = PageRequest.of(Math.max(0, pageNo), pageSize, sort);
        Page<Image> page = imageRepository.findAll(pageable);
        // Returns only this page's rows; the total element count and page count are dropped.
        return page.getContent();
    }

    @Override
    public List<Image> getPage(int pageNo, int pageSize, Sort sort) {
        Pageable pageable = PageRequest.of(Math.max(0, pageNo), pageSize, sort);
        Page<Image> page = imageRepository.findAll(pageable);
        return page.getContent();
    }

    @Override
    public List<Image> getPage(Example<Image> example, int pageNo, int pageSize) {
        // No sort is applied here, so the order within the page is whatever order the database
        // returns.
        Pageable pageable = PageRequest.of(Math.max(0, pageNo), pageSize);
        Page<Image> page = imageRepository.findAll(example, pageable);
        return page.getContent();
    }

    @Override
    public List<Image> getPage(Example<Image> example, int pageNo, int pageSize, Sort sort) {
        Pageable pageable = PageRequest.of(Math.max(0, pageNo), pageSize, sort);
        Page<Image> page = imageRepository.findAll(example, pageable);
        return page.getContent();
    }


}
