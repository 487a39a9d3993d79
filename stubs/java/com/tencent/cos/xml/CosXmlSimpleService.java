// Replacement for the Tencent COS Android SDK (not served here), written from its callers.
// The bucket is a local folder: the system property cos.bucket.dir, else "cos" under the app's files dir. Its
// objects are at the system property cos.bucket.url (runs point it at the backend replacement), else at COS.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CosXmlSimpleService {
    private final Context context;
    private final CosXmlServiceConfig config;

    /**
     * credentialProvider is ignored; the SDK signs its requests with credentials taken from it.
     */
    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.context = context;
        this.config = config;
    }

    /** Copies srcPath to the object cosPath of the bucket, reporting bytes copied; returns the object's URL. */
    public String putObject(String bucket, String cosPath, String srcPath, CosXmlProgressListener listener)
            throws CosXmlClientException {
        File src = srcPath == null ? null : new File(srcPath);
        if (src == null || !src.isFile()) {
            throw new CosXmlClientException("本地文件不存在: " + srcPath);
        }
        String dir = System.getProperty("cos.bucket.dir");
        File object = new File(dir != null ? new File(dir) : new File(context.getFilesDir(), "cos"), cosPath);
        object.getParentFile().mkdirs();
        long target = src.length();
        long complete = 0;
        listener.onProgress(complete, target);
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(object)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                complete += n;
                listener.onProgress(complete, target);
            }
        } catch (IOException e) {
            throw new CosXmlClientException(e.toString());
        }
        return System.getProperty("cos.bucket.url", (config.https ? "https://" : "http://") + bucket + ".cos."
                + config.region + ".myqcloud.com/") + cosPath;
    }
}
