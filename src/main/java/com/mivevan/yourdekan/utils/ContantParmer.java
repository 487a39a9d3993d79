/*
 * Holds only constant keys, codes and permission arrays, plus one mutable static field, SEND_TYPE,
 * that screens set and read.
 */
package com.mivevan.yourdekan.utils;

import android.Manifest;

import com.mivevan.yourdekan.R;

/**
 * Keys of intent extras, bundles and settings, request/result codes and permission groups shared by
 * the screens. Keys that some screens also write as literals ("data", "path", "talkId"...) have the
 * same text here.
 */
public class ContantParmer {

    //设置
    public static final String SESSIONID = "sessionId";
    /**
     * These join SESSIONID as setting keys. Contexts.getSessionId passes SESSIONID to
     * StorageUtil.getSetting.
     */
    public static final String YINDAOYE = "yindaoye";
    public static final String TIAOKUAN = "tiaokuan";
    public static final String WIFISTATE = "wifiState";
    public static final String HATELIST = "hateList";
    public static final String LIKESET = "likeSet";

    //页面参数
    public static final String ID = "id";
    public static final String IDS = "ids";
    public static final String TYPE = "type";
    /**
     * Same text as the "itype" field that CommentListDialogFragment writes into the comment body.
     */
    public static final String ITYPE = "itype";
    public static final String DATA = "data";
    public static final String DATE = "date";
    public static final String LIST = "list";
    public static final String NAME = "name";
    public static final String TITLE = "title";
    public static final String TEXT = "text";
    /**
     * Same text as the literal "content" key of the comment body.
     */
    public static final String CONTENET = "content";
    public static final String PATH = "path";
    public static final String PATHLIST = "pathList";
    public static final String CONVERURL = "converUrl";
    public static final String FILEURL = "fileUrl";
    public static final String PHONE = "phone";
    public static final String CODE = "code";
    public static final String COUNT = "count";
    public static final String PAGE = "page";
    public static final String POSITION = "position";
    public static final String RESULT = "result";
    public static final String STATE = "state";
    /**
     * TALKID holds the same text some screens write as a literal, so either form reaches the same
     * extra.
     */
    public static final String TALKID = "talkId";
    public static final String TOPICID = "topicId";
    public static final String WORKID = "workId";
    public static final String MEETID = "meetId";
    public static final String MESSID = "messId";
    public static final String CHANCEMEETID = "chanceMeetId";
    public static final String FRIENDBOOKID = "friendBookId";
    public static final String TARGETID = "targetId";
    public static final String TARGETTYPE = "targetType";
    public static final String USERCOUNT = "userCount";
    public static final String ISSYSTEMROOM = "isSystemRoom";
    public static final String ISTOPICUP = "isTopicUp";
    public static final String PUBLISH_TYPE = "publish_type";
    public static final String SENDRANGE_TYPE = "sendRangeType";

    //默认评论
    public static final String NOR_COMMENT = "这个人很懒，什么都没有留下";

    //请求码、结果码
    public static final int PHOTO_CODE = 1010;
    /**
     * A request code. It must differ from PHOTO_CODE so results sent back to the same screen stay
     * apart.
     */
    public static final int UPDATA_INFO = 1004;
    /**
     * A count of 4, not a request code, though it sits with them.
     */
    public static final int MAX_SELECT_PIC_NUM = 4;
    /**
     * Which screen opened the video picker last (2 contacts, 4 joined meets).
     */
    public static int SEND_TYPE = 0;

    //权限
    public static final String[] PERSSION_VIDEO = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * PERSSION_VIDEO minus RECORD_AUDIO: camera plus both storage permissions.
     */
    public static final String[] PERSSION_PHOTO = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Storage only, read and write.
     */
    public static final String[] PERSSION_KEEP = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Both fine and coarse location, so the user can grant either precision.
     */
    public static final String[] PERSSION_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    //点赞、点踩动画的图片（SvgaUtils）
    public static final int[] SVGALIST = {R.mipmap.pop_zan, R.mipmap.pop_cai};
}
