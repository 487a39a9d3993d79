/*
 * Uploads a local file to Tencent Cloud COS and reports progress and outcome to an
 * OnResultListener on the calling Activity's UI thread. Each upload call builds its own service
 * and TransferManager, signed by the inner credential provider. That provider reads temporary keys
 * from Contexts.getCosBean() when the SDK asks for credentials. The object key is the given
 * cosPath, or a timestamp plus the file's extension, placed under an Android/ date folder. Bucket,
 * region and uploadId are public statics read at call time.
 */
package com.mivevan.yourdekan.cos;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

/**
 * 腾讯云cos文件上传工具类
 */


public class COSUtil {

    /**
     * Read on every upload call rather than captured once, so assigning bucket or region takes
     * effect from the next upload.
     */
    public static String bucket = "examplebucket-YOUR_APPID";
    /**
     * Passed as the last argument of transferManager.upload on each call; nothing in this class
     * assigns it.
     */
    public static String uploadId = null;
    public static String region = "ap-beijing";
    public static COSUtil cosBean;

    /**
     * Creates the shared instance on the first call and returns it afterwards; an instance is
     * needed because upload and the inner credential provider are non-static.
     */
    public static COSUtil newIntence() {
        if (cosBean == null) {
            cosBean = new COSUtil();
        }
        return cosBean;
    }

    /**
     * Delegates with an empty cosPath, so the object name is generated from the current time and
     * the file extension.
     */
    public void upload(Activity context, String filePath, OnResultListener listener) {
        upload(context, "", filePath, listener);
    }

    public void upload(final Activity context, String cosPath, final String filePath, final OnResultListener listener) {
        // A new config, service and TransferManager are built on each call and not kept.
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) // 使用 HTTPS 请求
                .setDebuggable(true)
                .builder();
        QCloudCredentialProvider credentialProvider = new MyCredentialProvider();
        final CosXmlSimpleService cosXmlService = new CosXmlSimpleService(context, serviceConfig, credentialProvider);
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        // Example: filePath "/sdcard/a/photo.jpg" at currentTimeMillis 1000 gives cosPath
        // "1000.jpg", while a path with no dot gives "1000.".
        if (TextUtils.isEmpty(cosPath)) {//判断文件名是否为空
            String fileType = getAbpath(filePath);
            cosPath = System.currentTimeMillis() + "." + fileType;
        }
        // The final key is this folder plus cosPath, e.g. "Android/" +
        // TimeUtil.getTime("yyyyMMdd") + "/1000.jpg"; a caller-supplied cosPath is placed under it
        // too.
        String dir = "Android/" + TimeUtil.getTime("yyyyMMdd") + "/";
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, dir + cosPath, filePath, uploadId);
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(final long complete, final long target) {
                // Percentage is for the log only, e.g. complete 512 of target 2048 gives 25; the
                // listener receives the raw byte counts.
                float progress = 1.0f * complete / target * 100;
                Log.d("COSTEST", "Progress: " + String.format("progress = %d%%", (int) progress));
                // Posting through runOnUiThread makes every listener method run on the main
                // thread, whatever thread the SDK reports from.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(complete, target);
                    }
                });
            }
        });
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(final CosXmlRequest request, final CosXmlResult result) {
                // The cast is only used to log accessUrl; the listener receives the uncast result.
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult =
                        (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                Log.d("COSTEST", "Success: " + cOSXMLUploadTaskResult.accessUrl);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(request, result);
                    }
                });
            }

            @Override
            public void onFail(final CosXmlRequest request, final CosXmlClientException exception,
                               final CosXmlServiceException serviceException) {
                // Logs the client exception when present, otherwise the service exception's
                // message; both are forwarded unchanged to the listener.
                Log.d("COSTEST", "Failed: " + (exception == null ? serviceException.getMessage() : exception.toString()));
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail(request, exception, serviceException);
                    }
                });
            }
        });
    }

    /**
     * Returns the text after the last dot anywhere in the path, or an empty string for an empty
     * path or one with no dot; e.g. "a/photo.jpg" gives "jpg" and "a.b/file" gives "b/file".
     */
    public static String getAbpath(String abpath) {
        String extension = "";
        if (TextUtils.isEmpty(abpath)) {
            return extension;
        }
        int i = abpath.lastIndexOf('.');
        if (i <= -1) {
            return extension;
        }
        extension = abpath.substring(i + 1);
        return extension;
    }


    /**
     * Supplies session credentials to the service built in upload; the lifecycle base class calls
     * fetchNewCredentials whenever it needs a new set.
     */
    public class MyCredentialProvider extends BasicLifecycleCredentialProvider {
        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            String tmpSecretId = "";
            String tmpSecretKey = "";
            String sessionToken = "";
            // When Contexts returns null, the three strings keep their initial values and are
            // passed on as they are.
            BaseModel cosBean = Contexts.getCosBean();
            if (cosBean != null) {
                tmpSecretId = cosBean.getTmpSecretId();
                tmpSecretKey = cosBean.getTmpSecretKey();
                sessionToken = cosBean.getSessionToken();
            }
            // keyDuration is in milliseconds while both times are sent in seconds; e.g.
            // currentTimeMillis 1,000,000 gives startTime 1000 and expiredTime 1300, a 300-second
            // window.
            long keyDuration = 300000;
            long expiredTime = (System.currentTimeMillis() + keyDuration) / 1000;
            long startTime = System.currentTimeMillis() / 1000;
            // 初始化 QCloudLifecycleCredentials
            return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime);
        }
    }
}
