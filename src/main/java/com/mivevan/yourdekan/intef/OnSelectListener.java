/*
 * Generic callback contract for picker dialogs and upload work, covering region and time choices,
 * index or item selection, confirm and cancel, progress and result reports, and video size. T is
 * the item type carried by the typed onConfig overloads and by onSelectList.
 */
package com.mivevan.yourdekan.intef;

import java.util.List;
import java.util.Map;

public interface OnSelectListener<T> {
    void onChose(String province, String city, String area, String time);
    void onIndex(int pos);
    void onRight();
    void onCancle();
    void onCancle(int type, String path);
    void onConfig();
    void onChoseData(String code, String name);
    void onChoseChat(String type, String last, String groupId, String sessionTo);
    void onProgress(float progress);
    void onProgress(float progress, String path, int type, String filetype);
    void onSuccess(Map<String, Object> resultMap, int type, String filetype);
    void onShowTopImg(String path, int type, String filetype);
    void onTimeSelect(String time);
    void onSelect(int postion);
    void onConfig(T data);
    void onConfig(int position, T data);
    void onSelectList(List<T> data);
    void onVideoSize(int width, int height);
}
