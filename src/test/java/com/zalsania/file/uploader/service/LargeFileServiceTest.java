/*
 * Checks LargeFileService against the in-memory MongoDB from MongoContextTest. The tests cover
 * saving streams with and without JSON metadata, reading back meta info, opening a stored file,
 * listing by name pattern and removing. The save helper stores each name's bytes as that file's
 * content, with the type text/plain.
 */
package com.zalsania.file.uploader.service;

import com.zalsania.file.uploader.document.LargeFile;
import com.zalsania.file.uploader.support.MetaInfo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.springframework.util.DigestUtils;
import org.springframework.util.StreamUtils;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

public class LargeFileServiceTest extends MongoContextTest {

    private LargeFileService service;

    @Before
    public void takeService() {
        service = context.getBean(LargeFileService.class);
    }

    private void save(String filename) {
        service.save(new LargeFile(new ByteArrayInputStream(filename.getBytes()), filename, "text/plain"));
    }

    @Test
    public void saveWithJsonThenGetMetaInfo() {
        byte[] bytes = new byte[300000];
        // Seed 1 makes the 300000 bytes the same on every run.
        new Random(1).nextBytes(bytes);
        // The second argument is JSON text that comes back as the metadata object; the content
        // type is null here.
        service.save(new LargeFile(new ByteArrayInputStream(bytes), "big.bin", null), "{\"owner\": \"ann\", \"size\": 2}");
        save("other.txt");
        MetaInfo info = service.getMetaInfo("big.bin");
        // The id is the 24-digit lowercase hex form of a MongoDB ObjectId.
        assertTrue(info.getId().matches("[0-9a-f]{24}"));
        assertEquals("big.bin", info.getFilename());
        assertEquals(bytes.length, info.getLength());
        // The stored MD5 must equal Spring's hex MD5 of the same bytes.
        assertEquals(DigestUtils.md5DigestAsHex(bytes), info.getMd5());
        assertEquals("ann", info.getMetadata().getString("owner"));
        assertEquals(2, info.getMetadata().getIntValue("size"));
        // A name that was never saved gives null.
        assertNull(service.getMetaInfo("nobody.txt"));
    }

    @Test
    public void malformedJsonIsRefusedBeforeStoring() throws Exception {
        try {
            service.save(new LargeFile(new ByteArrayInputStream(new byte[1]), "bad.txt", "text/plain"), "not json");
            fail("malformed JSON was accepted");
        } catch (RuntimeException expected) {
        }
        // Shows that the refused save left no bad.txt behind.
        assertTrue(service.getList("*.txt").isEmpty());
    }

    @Test
    public void getOpensTheStoredFile() throws Exception {
        save("a.txt");
        save("b.txt");
        // get hands back an open stream that the caller must close, which the try block does.
        LargeFile file = service.get("a.txt");
        try (InputStream in = file.getFile()) {
            assertEquals("a.txt", StreamUtils.copyToString(in, StandardCharsets.UTF_8));
        }
        assertEquals("a.txt", file.getFilename());
        assertEquals("text/plain", file.getFileType());
    }

    @Test
    public void getListMatchesThePattern() throws Exception {
        save("a.txt");
        save("b.png");
        save("c.txt");
        // *.txt picks both .txt names and not b.png; the result order is not relied on, hence the
        // sort.
        List<String> names = service.getList("*.txt").stream().map(LargeFile::getFilename).sorted().collect(Collectors.toList());
        assertEquals(asList("a.txt", "c.txt"), names);
        // A pattern with no wildcard matches only that exact name.
        List<LargeFile> one = service.getList("b.png");
        assertEquals(1, one.size());
        assertEquals("b.png", one.get(0).getFilename());
        assertTrue(service.getList("nobody.txt").isEmpty());
    }

    @Test
    public void removeRemovesEveryFileWithTheName() throws Exception {
        save("a.txt");
        save("a.txt");
        save("b.txt");
        // One call removes both a.txt copies.
        service.remove("a.txt");
        List<LargeFile> left = service.getList("*.txt");
        assertEquals(1, left.size());
        assertEquals("b.txt", left.get(0).getFilename());
    }
}
