package com.zalsania.file.uploader;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.data.mongodb.repository.config.EnableMongoRepositories;

/**
 * Scans this package for beans and Mongo repositories; connection settings come from
 * mongo.properties on the classpath.
 */
@Configuration
@ComponentScan("com.zalsania.file.uploader")
@PropertySource("classpath:mongo.properties")
@EnableMongoRepositories(basePackages = "com.zalsania.file.uploader")
public class FileConfiguration {

}
