/*
 * Spring Data access to Image documents keyed by String ids.
 */
package com.zalsania.file.uploader.repository;

import com.zalsania.file.uploader.document.Image;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface ImageRepository extends MongoRepository<Image, String> {
}
