/*
 * Uploads local files to object storage through the parent's asyncPutImage(objectName, localFile,
 * callback) overload. The object name is built from the current time and the file name.
 */
package com.example.administrator.yszsmanage.config;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.example.administrator.yszsmanage.utils.OssServiceUtils;

import java.io.File;

/**
 * 上传到阿里云 OSS, 结果 (文件地址) 经 picResultCallback.getPicData 返回
 */
public class OssServiceUtil extends OssServiceUtils {

    public OssServiceUtil(Context context) {
        // oss is checked before it is created, so a client it already holds is reused rather than
        // rebuilt.
        if (oss == null) {
            oss = new OSSClient(context.getApplicationContext(), endpoint, new OSSAuthCredentialsProvider(stsServer));
        }
    }

    /**
     * 上传本地文件
     */
    public void asyncPutImage(String localFile) {
        // Uses the local path itself as the name source, so the object name ends with the file's
        // own name.
        asyncPutImage(localFile, localFile);
    }

    /**
     * 上传本地文件, 对象名取 name 的文件名 (带后缀), 前加时间戳, 不含 "_" (文书签字以 "_" 分隔地址与日期)
     */
    public void asyncPutImage(String localFile, String name) {
        // Example: name "/sdcard/a_b.jpg" at time T gives T followed by "ab.jpg". Every underscore
        // is removed, and the callback passed is null.
        asyncPutImage(System.currentTimeMillis() + new File(name).getName().replace("_", ""), localFile, null);
    }
}
