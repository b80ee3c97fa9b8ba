/*
 * Runs as a command-line demo that builds the Spring context from FileConfiguration and stores
 * each argument file twice. The first copy is read wholly into memory as an Image, and the second
 * is streamed as a LargeFile. It then prints up to ten images from page 0 and looks up each
 * argument's meta info by its bare file name.
 */
package com.zalsania.file.uploader.example;

import com.zalsania.file.uploader.FileConfiguration;
import com.zalsania.file.uploader.document.Image;
import com.zalsania.file.uploader.document.LargeFile;
import com.zalsania.file.uploader.service.ImageService;
import com.zalsania.file.uploader.service.LargeFileService;
import com.zalsania.file.uploader.support.MetaInfo;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Stores each given file as an image and as a large file, then prints the newest images and each
 * file's meta info. Connects as mongo.properties says.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.out.println("Usage: Example FILE...");
            return;
        }
        // Try-with-resources closes the context when main ends, even if a save throws.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(FileConfiguration.class)) {
            ImageService images = context.getBean(ImageService.class);
            LargeFileService largeFiles = context.getBean(LargeFileService.class);
            for (String arg : args) {
                Path path = Paths.get(arg);
                String fileName = path.getFileName().toString();
                // probeContentType returns null when it cannot tell the type, and that null is
                // passed to both saves as it is.
                String contentType = Files.probeContentType(path);
                images.save(new Image(Files.readAllBytes(path), fileName, contentType));
                // The stream is closed right after save returns, so save has to consume it before
                // returning.
                try (InputStream in = Files.newInputStream(path)) {
                    largeFiles.save(new LargeFile(in, fileName, contentType));
                }
            }
            System.out.println("Newest images:");
            for (Image image : images.getPage(0, 10)) {
                System.out.println("  " + image.getFilename() + "  " + image.getOriginName() + "  " + image.getUploadDate());
            }
            for (String arg : args) {
                // Looks the file up by the bare file name that both saves used, not by the full
                // path that was given.
                MetaInfo info = largeFiles.getMetaInfo(Paths.get(arg).getFileName().toString());
                System.out.println("Large file " + info.getFilename() + ": id " + info.getId() + ", " + info.getLength()
                        + " bytes, chunk size " + info.getChunkSize() + ", MD5 " + info.getMd5()
                        + ", uploaded " + info.getUploadDate() + ", metadata " + info.getMetadata());
            }
        }
    }
}
