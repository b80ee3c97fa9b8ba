/*
 * Connects a Spring context to one MongoDB database. The host, port and database name come from
 * mongo.properties on the classpath. It also turns on Mongo repositories under this package tree
 * and exposes a GridFS template that the large-file service stores content through.
 */
package com.zalsania.file.uploader;

import com.mongodb.MongoClient;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.data.mongodb.config.AbstractMongoConfiguration;
import org.springframework.data.mongodb.gridfs.GridFsTemplate;
import org.springframework.data.mongodb.repository.config.EnableMongoRepositories;

@Configuration
@ComponentScan("com.zalsania.file.uploader")
@PropertySource("classpath:mongo.properties")
@EnableMongoRepositories(basePackages = "com.zalsania.file.uploader")
public class FileConfiguration extends AbstractMongoConfiguration {

    @Value("${mongo.host}")
    private String host;

    @Value("${mongo.port}")
    private int port;

    @Value("${mongo.database}")
    private String database;

    @Override
    public MongoClient mongoClient() {
        // Builds the client from the injected host and port; the base class combines it with
        // getDatabaseName to build the database factory.
        return new MongoClient(host, port);
    }

    @Override
    protected String getDatabaseName() {
        return database;
    }

    @Bean
    public GridFsTemplate gridFsTemplate() throws Exception {
        // Reuses the configuration's database factory and mapping converter, so GridFS files land
        // in the same database as the repository documents.
        return new GridFsTemplate(mongoDbFactory(), mappingMongoConverter());
    }

}
