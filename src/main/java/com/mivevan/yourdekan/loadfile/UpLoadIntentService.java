/*
 * Downloads an app package from a URL and hands it to the system installer only when it is signed
 * like the running app. startActionUpload packs a Bundle with a "url" key into an intent, and
 * onHandleIntent unpacks it and calls upLoadVersion. The download callback streams the body into a
 * timestamp-named .apk file and checks it with hasOwnSignature, then either launches the installer
 * in anZhuanApp or deletes the file. The apkFile field is shared by those steps, and the static
 * helpers build progress text such as "1.5KB/3.0KB (50.0%)".
 */
package com.mivevan.yourdekan.loadfile;

import android.app.IntentService;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.mivevan.yourdekan.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class UpLoadIntentService extends IntentService {
    public static final String ACTION_UPLOAD = "uploadintentservice.action.upload";
    public static final String EXTRA_PARAM = "uploadintentservice.extra.param";
    public static final String RESULT_DOWN_PROGRESS = "uploadintentservice.result.down.progress";
    private ProgressDialog pd1;
    /**
     * Set in onResponse and read by anZhuanApp and by the cleanup paths; it stays null until a
     * response arrives, which the cleanup paths check before deleting.
     */
    private File apkFile;
    /**
     * These are byte thresholds for getSize, whatever their names say: sizes under 1024 are shown
     * in B, under 1024*1024 in KB, and under 1024^3 in MB.
     */
    private static final float SIZE_BT= 1024L;
    private static final float SIZE_KB= 1024L*1024L;
    private static final float SIZE_MB= 1024L*1024L*1024L;

    public UpLoadIntentService() {
        super("UpLoadIntentService");
    }

    /**
     * The Bundle must hold the download address under the key "url"; onHandleIntent ignores
     * intents with another action or no bundle.
     */
    public static void startActionUpload(Context context, Bundle param) {
        Intent intent = new Intent(context, UpLoadIntentService.class);
        intent.setAction(ACTION_UPLOAD);
        intent.putExtra(EXTRA_PARAM, param);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_UPLOAD.equals(action)) {
                Bundle param = intent.getBundleExtra(EXTRA_PARAM);
                if (param != null) {
                    String url = param.getString("url");
                    upLoadVersion(url);
                }
            }
        }
    }

    private void upLoadVersion(String url){
        // A null or empty url starts no download.
        if (TextUtils.isEmpty(url))return;
        LoadFileModel.loadPdfFile(url, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // A non-success response gives a null body, so the next line throws and the
                    // catch block logs it and removes apkFile if set.
                    ResponseBody responseBody = response.body();
                    is = responseBody.byteStream();
                    long total = responseBody.contentLength();
                    // The path comes from FileUtil.createFile, given a name of the current time in
                    // milliseconds plus ".apk" and the argument "loadapk".
                    apkFile = new File(FileUtil.createFile(UpLoadIntentService.this, String.valueOf(System.currentTimeMillis()) + ".apk", "loadapk"));
                    // An existing file at that path is replaced by an empty one before writing.
                    if (apkFile.exists()) {
                        apkFile.delete();
                        apkFile.createNewFile();
                    }
                    fos = new FileOutputStream(apkFile);
                    long sum = 0;
                    // Copies the body in 2048-byte chunks until read returns -1 at end of stream.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                    }
                    fos.flush();
                    // Only an archive that passes the signature check reaches the installer; any
                    // other is deleted.
                    if (hasOwnSignature(apkFile)) {
                        anZhuanApp();
                    } else {
                        Log.d("updateapk", "安装包签名不一致");
                        if (apkFile.exists()) apkFile.delete();
                    }
                } catch (Exception e) {
                    // Any failure while writing or checking drops the partial file.
                    Log.d("updateapk", "下载异常:" + e.toString());
                    if (apkFile != null) if (apkFile.exists()) apkFile.delete();
                } finally {
                    // Each stream is closed in its own try, so a failure closing the input still
                    // lets the output close.
                    try {
                        if (is != null) is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure is only logged, with apkFile removed if one was set.
                Log.d("updateapk", "下载失败:" + t.toString());
                if (apkFile != null) if (apkFile.exists()) apkFile.delete();
            }
        });
    }

    /**
     * Returns true only when the archive parses, declares this app's package name, and has a
     * non-empty signature set equal to the installed app's set. Comparing HashSets ignores order,
     * and a failed lookup of the installed package gives false.
     */
    private boolean hasOwnSignature(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)) return false;
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] a = archive.signatures;
            Signature[] b = own.signatures;
            if (a == null || b == null || a.length == 0) return false;
            return new HashSet<>(Arrays.asList(a)).equals(new HashSet<>(Arrays.asList(b)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the downloaded package in the installer through an ACTION_VIEW intent on a Uri from
     * FileUtil.parUri.
     */
    private void anZhuanApp(){
        Log.d("updateapk", "下载成功");
        Uri uri = FileUtil.parUri(this, apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A service has no activity task, so NEW_TASK is set on every version; from M upward the
        // intent also grants the receiver read access to the Uri.
        if (Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
        // The service stops itself once the installer has been requested.
        stopSelf();
    }

    /**
     * Example: getMsgSpeed(1536, 3072) gives "1.5KB/3.0KB (50.0%)".
     */
    public static String getMsgSpeed(long curLoadSize, long fileSize) {
        StringBuffer sBuf = new StringBuffer();
        sBuf.append(getSize(curLoadSize));
        sBuf.append("/");
        sBuf.append(getSize(fileSize));
        sBuf.append(" ");
        sBuf.append(getPercentSize(curLoadSize, fileSize));
        return sBuf.toString();
    }

    @SuppressWarnings("round")
    public static String getSize(long fileSize) {
        String arg = "";
        // Each branch rounds the scaled value to one decimal. For 1536 bytes, 1536/1024 = 1.5,
        // getSizeArg gives floor(15.5) = 15.0, and 15.0/10 prints "1.5KB". Negative sizes and
        // sizes of 1024^3 or more fall through to an empty string.
        if (fileSize >= 0 && fileSize < SIZE_BT) {
            Double result = getSizeArg(fileSize, 10);
            arg = result / 10 + "B";
        } else if (fileSize >= SIZE_BT && fileSize < SIZE_KB) {
            Double result = getSizeArg(fileSize / SIZE_BT, 10);
            arg = result / 10 + "KB";
        } else if (fileSize >= SIZE_KB && fileSize < SIZE_MB) {
            Double result = getSizeArg(fileSize / SIZE_KB, 10);
            arg = result / 10 + "MB";
        }
        return arg;
    }

    public static String getPercentSize(long download, long fileSize) {
        String arg = "0.0";
        // A zero total yields "(0.0%)" instead of dividing by zero; otherwise 1 of 3 gives 33.333,
        // formatted as "33.3".
        if (fileSize != 0) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0"); // 构造方法的字符格式这里如果小数不足1位,会以0补足.
            arg = decimalFormat.format((double) download / (double) fileSize * 100);
        }
        return "(" + arg + "%)";
    }

    /**
     * Rounds args1*args2 to the nearest whole number with halves going up, so 4.25*10 = 42.5
     * becomes 43.0; the product is computed in float before the double add.
     */
    private static Double getSizeArg(float args1, int args2) {
        return Math.floor(args1 * args2 + 0.5);
    }
}
