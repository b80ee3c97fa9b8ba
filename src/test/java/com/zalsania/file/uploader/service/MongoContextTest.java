package com.zalsania.file.uploader.service;

import com.zalsania.file.uploader.FileConfiguration;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.data.mongodb.core.MongoTemplate;

/**
 * Starts an in-process MongoDB stand-in on a free port and creates the context from
 * FileConfiguration against it, as a caller would; each test starts from an empty database.
 */
public abstract class MongoContextTest {

    private static MongoServer server;

    protected static AnnotationConfigApplicationContext context;

    @BeforeClass
    public static void startContext() {
        server = new MongoServer(new MemoryBackend());
        System.setProperty("mongo.port", String.valueOf(server.bind().getPort()));
        context = new AnnotationConfigApplicationContext(FileConfiguration.class);
    }

    @AfterClass
    public static void stopContext() {
        context.close();
        server.shutdown();
    }

    @Before
    public void emptyDatabase() {
        context.getBean(MongoTemplate.class).getDb().drop();
    }
}
