package com.example.administrator.yszsmanage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.example.administrator.yszsmanage.app.AppApplication;
import com.example.administrator.yszsmanage.config.OssServiceUtil;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/** J4 home dashboard, J5 app update, J6 scan, J60 PLATFORM pages, and uploads through OSS. */
public class HomeTest extends AppTestBase {

    @Test
    public void uploadThroughOssAndReadItBack() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(file.toPath(), bytes);
        AtomicReference<String> url = new AtomicReference<>();
        OssServiceUtil oss = new OssServiceUtil(AppApplication.getContext());
        oss.setResultCallBack(url::set);
        oss.asyncPutImage(file.getPath());
        waitFor(() -> url.get() != null);
        assertTrue(url.get(), url.get().startsWith(server.url() + "/yszs/yszstest/") && url.get().endsWith(file.getName()));
        try (InputStream in = new URL(url.get()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
