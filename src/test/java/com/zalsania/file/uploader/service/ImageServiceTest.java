/*
 * Checks ImageService against the in-memory MongoDB from MongoContextTest, which empties the
 * database before each test. Each helper-saved image uses its origin name as its content, and
 * probes are built for query by example. The tests cover lookups by id, stored filename and origin
 * name, as well as listing, sorting, paging and removal.
 */
package com.zalsania.file.uploader.service;

import com.zalsania.file.uploader.document.Image;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.springframework.data.domain.Example;
import org.springframework.data.domain.Sort;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

public class ImageServiceTest extends MongoContextTest {

    private ImageService service;

    @Before
    public void takeService() {
        service = context.getBean(ImageService.class);
    }

    private Image save(String originName) throws InterruptedException {
        // Apart by a few milliseconds, so that upload dates order the images.
        Thread.sleep(5);
        return service.save(new Image(originName.getBytes(), originName, "image/png"));
    }

    private void saveAll(String... originNames) throws InterruptedException {
        for (String originName : originNames) {
            save(originName);
        }
    }

    private static List<String> originNames(List<Image> images) {
        return images.stream().map(Image::getOriginName).collect(Collectors.toList());
    }

    /**
     * Only originName is set, and Spring Data's default matcher ignores null properties, so the
     * probe matches on that one field.
     */
    private static Example<Image> originNameIs(String originName) {
        Image probe = new Image();
        probe.setOriginName(originName);
        return Example.of(probe);
    }

    @Test
    public void savedImageIsFoundById() throws Exception {
        Image saved = save("cat.photo.png");
        save("dog.jpg");
        Image found = service.getById(saved.getId());
        // The stored filename is generated: it keeps the .png ending of a name with two dots, yet
        // differs from the origin name.
        assertTrue(found.getFilename().endsWith(".png"));
        assertNotEquals("cat.photo.png", found.getFilename());
        assertArrayEquals("cat.photo.png".getBytes(), found.getContent());
        assertEquals("image/png", found.getFileType());
        // An unknown id gives null, not an exception.
        assertNull(service.getById("unknown"));
    }

    @Test
    public void getByNameFindsTheStoredFilename() throws Exception {
        Image saved = save("cat.png");
        save("dog.png");
        assertEquals(saved.getId(), service.getByName(saved.getFilename()).getId());
        // Lookup by name uses the generated filename, so the origin name finds nothing.
        assertNull(service.getByName("cat.png"));
    }

    @Test
    public void getByOriginNameReturnsOnlyThatName() throws Exception {
        saveAll("cat.png", "dog.png", "cat.png");
        assertEquals(asList("cat.png", "cat.png"), originNames(service.getByOriginName("cat.png")));
    }

    @Test
    public void getListAllSortedAndByExample() throws Exception {
        saveAll("b.png", "c.png", "a.png");
        Image newest = save("b.png");
        Sort byOriginName = Sort.by("originName");
        assertEquals(4, service.getList().size());
        assertEquals(asList("a.png", "b.png", "b.png", "c.png"), originNames(service.getList(byOriginName)));
        assertEquals(asList("b.png", "b.png"), originNames(service.getList(originNameIs("b.png"))));
        Sort newestFirst = Sort.by(Sort.Direction.DESC, "uploadDate");
        // Sorting by uploadDate descending puts the last-saved b.png first, and the sleep in save
        // keeps the four dates distinct.
        assertEquals(newest.getId(), service.getList(originNameIs("b.png"), newestFirst).get(0).getId());
    }

    @Test
    public void getPageGivesNewestFirst() throws Exception {
        saveAll("1.png", "2.png", "3.png");
        assertEquals(asList("3.png", "2.png"), originNames(service.getPage(0, 2)));
        assertEquals(asList("1.png"), originNames(service.getPage(1, 2)));
        // A negative page index gives the same images as page 0.
        assertEquals(asList("3.png", "2.png"), originNames(service.getPage(-1, 2)));
    }

    /**
     * A page size of zero is refused instead of yielding an empty list.
     */
    @Test(expected = IllegalArgumentException.class)
    public void getPageRefusesPageSizeZero() {
        service.getPage(0, 0);
    }

    @Test
    public void getPageByExampleAndSort() throws Exception {
        saveAll("b.png", "a.png", "a.png", "c.png");
        Sort byOriginName = Sort.by("originName");
        // Sorted by origin name, the four are a, a, b, c, so page 1 of size 2 is b, c.
        assertEquals(asList("b.png", "c.png"), originNames(service.getPage(1, 2, byOriginName)));
        assertEquals(2, service.getPage(originNameIs("a.png"), 0, 5).size());
        // Both matches sort as a.png, so page 1 of size 1 is the second of them.
        assertEquals(asList("a.png"), originNames(service.getPage(originNameIs("a.png"), 1, 1, byOriginName)));
    }

    @Test
    public void removeByIdAndByName() throws Exception {
        Image cat = save("cat.png");
        Image dog = save("dog.png");
        Image twin = new Image("twin".getBytes(), "twin.png", "image/png");
        // The twin takes dog's generated filename, so removing by that name deletes two images and
        // returns 2.
        twin.setFilename(dog.getFilename());
        service.save(twin);
        service.removeById(cat.getId());
        assertNull(service.getById(cat.getId()));
        // Dog and twin remain after cat is removed.
        assertEquals(2, service.getList().size());
        assertEquals(2, service.removeByName(dog.getFilename()));
        assertTrue(service.getList().isEmpty());
    }
}
