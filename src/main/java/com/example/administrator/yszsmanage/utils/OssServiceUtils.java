/*
 * Uploads local image files to an object-storage bucket and hands the upload server's callback
 * status to one registered callback. getInstance gives a lazily created singleton. init builds the
 * shared static OSS client on a background thread, with credentials fetched from stsServer, so
 * init must have run and that thread must have finished before asyncPutImage uses oss.
 * asyncPutImage checks its inputs, prefixes the key with "yszstest/", and attaches callback
 * parameters and a progress listener. It then reports the JSON "Status" from the server callback
 * body on success, or null on failure, through picResultCallback.
 */
package com.example.administrator.yszsmanage.utils;

import android.util.Log;
import android.widget.ProgressBar;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.example.administrator.yszsmanage.app.AppApplication;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OssServiceUtils {
    protected static OSS oss;
    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed object to
     * other threads.
     */
    private static volatile OssServiceUtils ossUtils = null;
    private String bucket = "yszs";
    private String callbackUrl = AppApplication.toServer("http://203.0.113.10:8081/callback/doGet");
    public static final String endpoint = AppApplication.toServer("https://oss-cn-hangzhou.aliyuncs.com");
    public static String stsServer = AppApplication.toServer("http://203.0.113.10:8081/upload/doGet");
    private picResultCallback callback;

    /**
     * Protected, so outside code gets instances through getInstance.
     */
    protected OssServiceUtils() {
    }

    /**
     * 单例
     * @return 返回OssService 对象
     */
    public static OssServiceUtils getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (ossUtils == null) {
            synchronized (OssServiceUtils.class) {
                if (ossUtils == null)
                    ossUtils = new OssServiceUtils();
            }
        }
        return ossUtils;
    }

    public void init() {
        OSSCredentialProvider credentialProvider = new OSSAuthCredentialsProvider(stsServer);

        ClientConfiguration conf = new ClientConfiguration();
        // Times are in milliseconds, so 15 * 1000 is 15 seconds.
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(9);//最大并发请求数
        conf.setMaxErrorRetry(2);//失败后最大重试次数
        // The client is created off the calling thread, and oss stays null until this runnable
        // completes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                oss = new OSSClient(AppApplication.getContext(), endpoint, credentialProvider, conf);
            }
        }).start();
    }

    /**
     * Only one callback is held; setting another replaces it for later uploads on the shared
     * instance.
     */
    public void setResultCallBack(picResultCallback callback) {
        this.callback = callback;
    }

    /**
     * 异步上传
     */
    public void asyncPutImage(String objectKey, String localFile, ProgressBar mProgress) {
        // An empty key, or a path that does not exist, ends the call with no callback at all.
        if (objectKey.equals("")) {
            return;
        }

        File file = new File(localFile);
        if (!file.exists()) {
            return;
        }

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, "yszstest/"+objectKey, localFile);

        // callbackUrl为上传回调服务器的URL
        put.setCallbackParam(new HashMap<String, String>() {
            {
                put("callbackUrl", callbackUrl);
                put("callbackHost", "yourCallbackHost");
                put("callbackBodyType", "application/json");
                // The storage service fills ${object} with the uploaded key, so the callback
                // server receives something like /yszstest/a.jpg.
                put("callbackBody", "/${object}");
            }
        });

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Integer percentage: 512 of 2048 bytes gives 51200 / 2048 = 25. Multiplying first
                // keeps the fraction, and the product is computed in long.
                int i=(int) (currentSize*100/totalSize);
                // The progress bar is optional; a null one only skips the UI update.
                if(mProgress!=null){
                    mProgress.setProgress(i);
                }
                Log.e("上传进度"+i,i+"");
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                String serverCallbackReturnBody = result.getServerCallbackReturnBody();
                Log.e("serverCall", serverCallbackReturnBody);
                try {
                    // The callback body must be JSON with a "Status" string; otherwise the
                    // exception is printed and the callback is not called.
                    JSONObject jsonObject = new JSONObject(serverCallbackReturnBody);
                    String status = jsonObject.getString("Status");
                    callback.getPicData(status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    String s = clientExcepion.toString();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    String s = serviceException.toString();
                }
                // Every failure, whether client-side or service-side, reaches the callback as
                // null, so receivers detect failure by null.
                callback.getPicData(null);
            }
        });
    }

    public interface picResultCallback {
        void getPicData(String s);
    }
}
