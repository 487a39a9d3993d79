/*
 * Carries one chat-list entry between Android components by flattening six fields into a Parcel
 * and rebuilding them afterwards. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two sequences
 * must stay aligned. The getters and setters expose the fields directly, including the photo list
 * reference itself.
 */
package com.mivevan.yourdekan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewChatListBeanZ implements Parcelable {

    private String createDateFormat;
    private String joinUserIds;
    private long id;
    private long notReadCount;
    private long createDate;
    private List<String> userPhotoList;

    /**
     * The reads must mirror writeToParcel exactly, because the Parcel stores no field names;
     * swapping two readLong calls would silently put createDate into id or notReadCount.
     */
    protected NewChatListBeanZ(Parcel in) {
        createDateFormat = in.readString();
        joinUserIds = in.readString();
        id = in.readLong();
        notReadCount = in.readLong();
        createDate = in.readLong();
        // Pairs with writeStringList: a null list written there comes back as null here, and an
        // empty list comes back as an empty ArrayList.
        userPhotoList = in.createStringArrayList();
    }

    /**
     * Android looks up this static field by name to rebuild single instances and arrays; without
     * it, unparcelling this type fails.
     */
    public static final Creator<NewChatListBeanZ> CREATOR = new Creator<NewChatListBeanZ>() {
        @Override
        public NewChatListBeanZ createFromParcel(Parcel in) {
            return new NewChatListBeanZ(in);
        }

        @Override
        public NewChatListBeanZ[] newArray(int size) {
            return new NewChatListBeanZ[size];
        }
    };

    public String getCreateDateFormat() {
        return createDateFormat;
    }

    public void setCreateDateFormat(String createDateFormat) {
        this.createDateFormat = createDateFormat;
    }

    public String getJoinUserIds() {
        return joinUserIds;
    }

    public void setJoinUserIds(String joinUserIds) {
        this.joinUserIds = joinUserIds;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getNotReadCount() {
        return notReadCount;
    }

    public void setNotReadCount(long notReadCount) {
        this.notReadCount = notReadCount;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public List<String> getUserPhotoList() {
        return userPhotoList;
    }

    public void setUserPhotoList(List<String> userPhotoList) {
        this.userPhotoList = userPhotoList;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createDateFormat);
        dest.writeString(joinUserIds);
        dest.writeLong(id);
        dest.writeLong(notReadCount);
        dest.writeLong(createDate);
        dest.writeStringList(userPhotoList);
    }
}
