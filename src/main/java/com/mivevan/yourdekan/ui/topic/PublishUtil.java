/*
 * Uploads a list of local files through COSUtil and, once every file has a URL, stores them as a
 * comma-joined "fileUrl" entry in the publish parameter map and reports success to the listener.
 * send reads the parameter map, path list, publish type and send range from the bundle given to
 * the constructor and passes them to upLoad, which starts one upload per path. Results are stored
 * on the UI thread in cosMap, keyed by path index, so the URLs are joined in path-list order
 * whatever order the uploads finish in. Progress is forwarded only for the last upload started,
 * and a failure reports onCancle and shows a toast.
 */
package com.mivevan.yourdekan.ui.topic;

import android.app.Activity;
import android.os.Bundle;

import com.mivevan.yourdekan.cos.COSUtil;
import com.mivevan.yourdekan.cos.OnResultListenerImp;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishUtil {
    private Activity activity;
    private Bundle bundle;

    /**
     * Index of the most recently started upload; progress is reported only while it equals the
     * last index.
     */
    int num = 0;
    /**
     * Upload index to returned access URL; cleared on each send, and compared against the path
     * count to detect completion.
     */
    Map<Integer, String> cosMap = new HashMap<>();


    public PublishUtil(Activity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    public void send(OnSelectListenerImpl listener) {
        // Without a bundle nothing is uploaded and the listener is never called.
        if (bundle == null) return;
        cosMap.clear();
        // The casts assume the bundle holds a Map under DATA and a List under PATHLIST.
        Map<String, Object> map = (Map<String, Object>) bundle.getSerializable(ContantParmer.DATA);
        List<String> pathList = (List<String>) bundle.getSerializable(ContantParmer.PATHLIST);
        int publish_type = bundle.getInt(ContantParmer.PUBLISH_TYPE, 0);
        // 发布范围
        String sendRangeType = ToolUtils.getString(bundle.getString(ContantParmer.SENDRANGE_TYPE));
        upLoad(listener, map, pathList, publish_type, sendRangeType);
    }

    private void upLoad(OnSelectListenerImpl listener, Map<String, Object> map, List<String> pathList, int publish_type, String sendRangeType) {
        // When ToolUtils.isList rejects the path list, this returns without calling the listener.
        if (!ToolUtils.isList(pathList)) return;
        for (int i = 0; i < pathList.size(); i++) {
            num = i;
            // Fixed copy of i for the callbacks, which run after the loop has moved on.
            int finalI = i;
            COSUtil.newIntence().upload(activity, pathList.get(i), new OnResultListenerImp() {
                @Override
                public void onProgress(long l, long l1) {
                    if (num == pathList.size() - 1) {
                        // Bytes done over total as a percentage: 512 of 2048 gives 25.0. The first
                        // path is reported with it.
                        float pro = 1.0f * l / l1 * 100;
                        listener.onProgress(pro, pathList.get(0), publish_type, sendRangeType);
                    }
                }

                @Override
                public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                    // Stores and checks happen on the UI thread, so results are handled one at a
                    // time.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cosMap.put(finalI, cosXmlResult.accessUrl);
                            // Fires once the map holds one URL per path; with three paths
                            // finishing in the order 2, 0, 1, success is reported only after the
                            // third result.
                            if (cosMap.size() == pathList.size()) {
                                map.put("fileUrl", showCosMap(pathList));
                                listener.onSuccess(map, publish_type, sendRangeType);
                            }
                        }
                    });

                }

                @Override
                public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException serviceException) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCancle(publish_type, sendRangeType);
                            // Uses the service exception's message when there is no client
                            // exception.
                            ToastUtils.showShort(activity, "上传失败:" + (e == null ? serviceException.getMessage() : e.toString()));
                        }
                    });
                }
            });
        }
    }

    /**
     * Joins the URLs by index with commas and drops the trailing comma: URLs a and b give "a,b".
     */
    private String showCosMap(List<String> pathList) {
        String s = "";
        for (int i = 0; i < pathList.size(); i++) {
            s += cosMap.get(i) + ",";
        }
        if (s.endsWith(",")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }
}
