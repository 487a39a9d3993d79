/*
 * No-op implementation of OnSelectListener in which every method has an empty body. A caller
 * subclasses it and overrides only the callbacks it cares about. Any other callback the producer
 * fires is silently ignored.
 */
package com.mivevan.yourdekan.intef;

import java.util.List;
import java.util.Map;

/**
 * Keeping T generic lets a subclass override onConfig(T), onConfig(int, T) and
 * onSelectList(List<T>) with its own item type instead of Object.
 */
public class OnSelectListenerImpl<T> implements OnSelectListener<T> {

    @Override
    public void onChose(String province, String city, String area, String time) {}

    @Override
    public void onIndex(int pos) {}

    @Override
    public void onRight() {}

    @Override
    public void onCancle() {}

    @Override
    public void onCancle(int type, String path) {}

    @Override
    public void onConfig() {}

    @Override
    public void onChoseData(String code, String name){}

    @Override
    public void onChoseChat(String type, String last, String groupId, String sessionTo) {}

    @Override
    public void onProgress(float progress) {}

    @Override
    public void onProgress(float progress, String path, int type, String filetype) {}

    @Override
    public void onSuccess(Map<String, Object> resultMap, int type, String filetype) {}

    @Override
    public void onShowTopImg(String path, int type, String filetype) {}

    @Override
    public void onTimeSelect(String time) {}

    @Override
    public void onSelect(int postion) {}

    @Override
    public void onConfig(T data) {}

    @Override
    public void onConfig(int position, T data) {}

    @Override
    public void onSelectList(List<T> data) {}

    @Override
    public void onVideoSize(int width, int height) {}
}
