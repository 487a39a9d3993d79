/*
 * Shows a horizontally paged top list of day entries and, under it, a bottom list of items loaded
 * for whichever top page is snapped. A snap, a calendar pick or a reload updates mCurrentPosition;
 * showBotData then reads that page's id and time and asks the presenter for the bottom list, whose
 * result marks the item matching botChoseId as selected. A broadcast carrying a local file path
 * starts an upload through COSUtil, then saves the returned URL through the presenter and reloads
 * the day list. initViews must build both adapters before refreshData or any presenter callback
 * runs, and the first day-list request waits for the top list's first layout.
 */
package com.mivevan.yourdekan.ui.pai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.CommonType;
import com.mivevan.yourdekan.bean.FriendsBean;
import com.mivevan.yourdekan.bean.PublishBean;
import com.mivevan.yourdekan.bean.SuijiBean;
import com.mivevan.yourdekan.cos.COSUtil;
import com.mivevan.yourdekan.cos.OnResultListenerImp;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseMVPFragment;
import com.mivevan.yourdekan.ui.pai.RiliPopwindow;
import com.mivevan.yourdekan.ui.pai.activity.SuijiEditActivity;
import com.mivevan.yourdekan.ui.pai.adapter.SjBotAdapter;
import com.mivevan.yourdekan.ui.pai.adapter.SjDataAdapter;
import com.mivevan.yourdekan.ui.topic.activity.PublishActivity;
import com.mivevan.yourdekan.ui.topic.activity.ScanActivity;
import com.mivevan.yourdekan.ui.topic.activity.ShowUpLoadSelectActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.GlideUtils;
import com.mivevan.yourdekan.utils.LogUtil;
import com.mivevan.yourdekan.utils.PermissionUtils;
import com.mivevan.yourdekan.utils.PopUtils;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.TimeUtil;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;
import com.mivevan.yourdekan.view.GalleryItemDecoration;
import com.mivevan.yourdekan.view.videoutil.ScrollHorizontalHelper;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaiFragment extends BaseMVPFragment {

    private ScrollHorizontalHelper scrollHorizontalHelper;
    private RecyclerView rv_data, rv_bot;
    private TextView tv_rili, tv_pro;
    private LinearLayout ll_bot, ll_pro;
    /**
     * Id of the top entry on the current page, kept so getSuijiList can mark the bottom item with
     * the same id as selected; 0 means none.
     */
    private long botChoseId;

    private RiliPopwindow riliPopwindow;

    /**
     * Index of the top page treated as current; set by the snap helper, the IDLE scroll handler
     * and the calendar pick, and read by showBotData, playback and the edit result.
     */
    private int mCurrentPosition;
    private SjDataAdapter sjTopAdapter;
    private SjBotAdapter adapter;
    private ImageView iv_morImg;
    private ProgressBar pb_ress;

    /**
     * False until the first onPause, so the first onResume does not refresh and every later resume
     * does.
     */
    private boolean isFirstShow=false;


    /**
     * Puts the given bundle, which may be null, in as the fragment arguments.
     */
    public static PaiFragment newIntence(Bundle bundle) {
        PaiFragment fragment = new PaiFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again through a hide/show transaction reloads both lists, as a
        // resume after a pause does.
        if (hidden){
            LogUtil.d("随记隐藏");
        }else{
            LogUtil.d("随记显示");
            refreshData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that a pause has happened so the next onResume reloads, and pauses the shared
        // video player.
        isFirstShow=true;
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isFirstShow){
            refreshData();
        }
    }

    /**
     * Sends new requests for the day list and the current page's bottom list, then redraws both
     * adapters with the data they already hold; the responses arrive later in getSuijiDayList and
     * getSuijiList.
     */
    private void refreshData() {
        getListData();
        showBotData();
        sjTopAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initViews() {

        setPaddingTop(R.id.ll_top);


        ll_pro = findView(R.id.ll_pro);
        pb_ress = findView(R.id.pb_ress);
        tv_pro = findView(R.id.tv_pro);

        iv_morImg = findView(R.id.iv_morImg);

        tv_rili = findView(R.id.tv_rili);

        ll_bot = findView(R.id.ll_bot);
        ViewGroup.LayoutParams layoutParams = ll_bot.getLayoutParams();
        // The bottom panel takes 90% of the screen width, e.g. 972 px on a 1080 px wide screen.
        layoutParams.width = (int) (ScreenUtil.getScreenWidth(activity) * 0.9f);
        ll_bot.setLayoutParams(layoutParams);

        rv_data = findView(R.id.rv_data);
        // Starts with today's date; showBotData replaces it with the current page's time once the
        // list has loaded.
        tv_rili.setText(TimeUtil.getTime("yyyy/MM/dd"));
        LinearLayoutManager topManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rv_data.setLayoutManager(topManager);
        // Snaps the top list one page per fling, so a page always settles in place.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                return super.onFling(velocityX, velocityY);
            }

            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                int targetSnapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                Log.d("PaiFragment", "targetSnapPosition:  " + targetSnapPosition);
                // Stores the target page as soon as the fling is resolved, before the scroll
                // settles. The IDLE handler below then takes the snapped page to load the bottom
                // list and start playback. RecyclerView.NO_POSITION (-1) is not stored.
                if (targetSnapPosition != RecyclerView.NO_POSITION) {
                    mCurrentPosition = targetSnapPosition;
                }
                return targetSnapPosition;
            }
        };
        pagerSnapHelper.attachToRecyclerView(rv_data);
        rv_data.addItemDecoration(new GalleryItemDecoration(activity));
        // Clicking a top item opens a dialog: choice 1 opens the publish screen, choice 2 opens
        // the edit screen with request code 1, and any other choice deletes the entry.
        sjTopAdapter = new SjDataAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onChoseListener(int postion) {
                PopUtils.newIntence().showSuijiDialog(activity, new OnSelectListenerImpl<CommonType>() {
                    @Override
                    public void onIndex(int pos) {
                        if (pos == 1) {
                            SuijiBean choseData = sjTopAdapter.getChoseData(postion);
                            if (choseData != null) {
                                PublishBean publishBean = new PublishBean();
                                publishBean.setTitle(ToolUtils.getString(choseData.getContent()));
                                // The publish screen receives the entry's content as title, a
                                // publish type of 4, its itype as a string, and its file and cover
                                // URLs; ToolUtils.getString is applied to each string value
                                // passed.
                                publishBean.setPublish_type(4);
                                publishBean.setMaterialItype(choseData.getItype() + "");
                                publishBean.setFileUrl(ToolUtils.getString(choseData.getFileUrl()));
                                publishBean.setConverUrl(ToolUtils.getString(choseData.getConverUrl()));
                                startActivity(new Intent(activity, PublishActivity.class).putExtra(ContantParmer.DATA, publishBean));
                            }
                        } else if (pos == 2) {
                            SuijiBean choseData = sjTopAdapter.getChoseData(postion);
                            if (choseData != null) {
                                // Request code 1 pairs with the check in onActivityResult, which
                                // applies the edited title only for this code and result code
                                // 1002.
                                startActivityForResult(new Intent(activity, SuijiEditActivity.class).
                                                putExtra(ContantParmer.CONVERURL, choseData.getConverUrl()).
                                                putExtra(ContantParmer.DATE, choseData.getCreateDate()).
                                                putExtra(ContantParmer.CONTENET, choseData.getContent()).
                                                putExtra(ContantParmer.ID, choseData.getId()).
                                                putExtra(ContantParmer.ITYPE, choseData.getItype()).
                                                putExtra(ContantParmer.PATH, choseData.getFileUrl())
                                        , 1);
                            }
                        } else {
                            // The delete request takes a list of maps; here it holds a single map
                            // with the key "id" set to the chosen entry's id.
                            ArrayList<Map<String, Long>> list = new ArrayList<>();
                            Map<String, Long> map = new HashMap<>();
                            map.put("id", sjTopAdapter.getChoseData(postion).getId());
                            list.add(map);
                            mPresenter.deleteDraftWork(list);
                        }
                    }
                });
            }
        });
        rv_data.setAdapter(sjTopAdapter);
        ViewTreeObserver vto2 = rv_data.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the adapter gets its item size
                // and the first day-list load runs once, after rv_data has a real height.
                rv_data.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                sjTopAdapter.setSize(rv_data.getHeight());
                getListData();
            }
        });

        // With no item animator, partial updates such as setOneData redraw the item at once
        // instead of animating the change.
        rv_data.setItemAnimator(null);

        scrollHorizontalHelper = new ScrollHorizontalHelper(R.id.sv_play, 0, ScreenUtil.getScreenHeight(activity));
        rv_data.addOnScrollListener(new RecyclerView.OnScrollListener() {

            float MAX_SCALE = 1f;
            float MINY_SCALE = 0.9f;
            float MINX_SCALE = 0.95f;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Uses the view that actually settled rather than only the fling target, so a
                    // slow drag that never flings still updates the position.
                    View snapView = pagerSnapHelper.findSnapView(topManager);
                    if (snapView != null) {
                        mCurrentPosition = topManager.getPosition(snapView);
                    }
                    // Loads the bottom list for the settled page and starts its video; this runs
                    // each time scrolling stops, including after the calendar's smooth scroll.
                    showBotData();
                    scrollHorizontalHelper.playVideo(rv_data, mCurrentPosition, "");
                    Log.d("PaiFragment", "targetSnapPosition:  newState");
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("MICKY", "移动的距离：" + dx);
                int childCount = recyclerView.getChildCount();
                Log.e("tag", childCount + "");
                for (int i = 0; i < childCount; i++) {
                    // Each item root must be a LinearLayout or this cast throws.
                    LinearLayout child = (LinearLayout) recyclerView.getChildAt(i);
                    float percent;
                    float scaleFactorX;
                    float scaleFactorY;
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int left = child.getLeft();
                    int right = ScreenUtil.getScreenWidth(activity) - child.getRight();
                    // the closer the item is to the screen centre, the nearer percent is to 1
                    if (left < 0 || right < 0) {
                        percent = 0;
                    } else {
                        percent = Math.min(left, right) * 1.0f / Math.max(left, right);
                    }

                    Log.d("Wumingtag", "percent = " + percent + ";位置：" + i);
                    // With screen width 1080, a child from 100 to 980 has left 100 and right 100,
                    // so percent is 1 and both scales are 1; one from 540 to 1000 has percent
                    // 80/540 ≈ 0.148, so scaleX ≈ 0.957 and scaleY ≈ 0.915; a child past either
                    // edge gets 0.95 and 0.9.
                    scaleFactorX = MINX_SCALE + (Math.abs(percent)) * (MAX_SCALE - MINX_SCALE);
                    scaleFactorY = MINY_SCALE + (Math.abs(percent)) * (MAX_SCALE - MINY_SCALE);

                    Log.d("Wumingtag", "scaleFactor = " + scaleFactorX + ";位置：" + i);

                    //按照percent这个百分比设置比例动画
                    child.setLayoutParams(lp);
                    child.setScaleY(scaleFactorY);
                    child.setScaleX(scaleFactorX);

                }

            }

        });


        rv_bot = findView(R.id.rv_bot);
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rv_bot.setLayoutManager(manager);
        // Clicking a bottom item marks it chosen, writes it into the current top page, and replays
        // the video when that item is not null.
        adapter = new SjBotAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View v, int pos) {
                adapter.setChose(pos);
                SuijiBean choseData = adapter.getChoseData(pos);
                sjTopAdapter.setOneData(mCurrentPosition, choseData);
                if (choseData != null) {
                    scrollHorizontalHelper.playVideo(rv_data, mCurrentPosition, "");
                }
            }
        });
        rv_bot.setAdapter(adapter);


        // A picked date is matched to a top page; a negative position means no page has that time
        // and nothing happens. mCurrentPosition is set at once and then set again by the IDLE
        // handler once the smooth scroll stops.
        riliPopwindow = new RiliPopwindow(activity, new OnSelectListenerImpl<String>() {
            @Override
            public void onConfig(String s) {
                int postion = sjTopAdapter.getTimePos(s);
                if (postion >= 0) {
                    rv_data.smoothScrollToPosition(postion);
                    mCurrentPosition = postion;
                }
            }
        });

        // All three views send clicks to this fragment, which handles them in onViewClick.
        tv_rili.setOnClickListener(this);
        findView(R.id.tv_lu).setOnClickListener(this);
        findView(R.id.tv_sss).setOnClickListener(this);


        // The image shown when the day list is empty, sized to 90% of the screen width and loaded
        // with a corner radius of 5.
        ViewGroup.LayoutParams lp = iv_morImg.getLayoutParams();
        lp.width = (int) (ScreenUtil.getScreenWidth(activity) * 0.9f);
        iv_morImg.setLayoutParams(lp);
        GlideUtils.loadImageRound(activity, ToolUtils.getString(Contexts.getSuiImg()),iv_morImg,5);
    }

    @Override
    protected void registerMyReceiver(String[] action) {
        // Ignores the array passed in and always registers the single action
        // "action_suiji_publish".
        super.registerMyReceiver(new String[]{"action_suiji_publish"});
    }

    @Override
    public void onReceiverData(Intent intent) {
        if (intent != null && ToolUtils.getString(intent.getAction()).equals("action_suiji_publish")) {
            Bundle bundleExtra = intent.getBundleExtra("extra_bundle");
            if (bundleExtra != null) {
                // The bundle must hold, under ContantParmer.DATA, a serializable map whose
                // "fileUrl" entry is the local path to upload; keep later overwrites that entry
                // with the uploaded URL.
                Map<String, Object> map = (Map<String, Object>) bundleExtra.getSerializable(ContantParmer.DATA);
                uploadFile(map, (String) map.get("fileUrl"));
            }
        }
    }

    /**
     * Shows the progress row, then uploads; every callback posts its view work to the UI thread
     * because views may only be changed there.
     */
    private void uploadFile(Map<String, Object> map, String path) {
        ll_pro.setVisibility(View.VISIBLE);
        COSUtil.newIntence().upload(activity, path, new OnResultListenerImp() {
            @Override
            public void onProgress(long progress, long max) {
                // Converts bytes to a whole percentage, e.g. 512 of 2048 gives 25.0 and shows
                // "25%".
                float v = (progress * 1.0f / max) * 100;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pb_ress.setProgress((int) v);
                        tv_pro.setText(String.format("%d%%", (int) v));
                    }
                });
            }

            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ll_pro.setVisibility(View.GONE);
                        // The access URL of the uploaded object is what gets saved in place of the
                        // local path.
                        String url = result.accessUrl;
                        keep(map, url);
                    }
                });
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ll_pro.setVisibility(View.GONE);
                        // Shows the client exception when there is one, otherwise the service
                        // exception's message.
                        ToastUtils.showShort(activity, "上传失败:" + (exception == null ? serviceException.getMessage() : exception.toString()));
                    }
                });
            }
        });
    }

    /**
     * Replaces the local path in the map with the uploaded URL and sends the whole map to the
     * presenter; the reply arrives in getKeepSuiji.
     */
    private void keep(Map<String, Object> map, String url) {
        map.put("fileUrl", url);
        mPresenter.getKeepSuiji(map);
    }

    @Override
    public void getKeepSuiji(BaseModel body) {
        // A code of 200 reloads the day list so the new entry appears; the server message is shown
        // whatever the code.
        if (body.getCode() == 200) {
            getListData();
        }
        ToastUtils.showShort(activity, body.getMessage());
    }

    @Override
    public void getAuditFriend(BaseModel body) {

    }

    @Override
    public void deleteFriend(BaseModel body) {

    }

    @Override
    public void shieldFriend(BaseModel body) {

    }

    @Override
    public void cancelShieldFriend(BaseModel body) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Only the edit screen started with request code 1 and finishing with result 1002 counts;
        // its title goes into both the bottom list and the current top page.
        if (resultCode == 1002 && requestCode == 1) {
            String titile = data.getStringExtra(ContantParmer.TITLE);
            adapter.setOneData(ToolUtils.getString(titile));
            sjTopAdapter.setOneDataTitle(mCurrentPosition, titile);
        }
    }

    private void getListData() {
        // One request with a page size of 10000 loads the day list; the reply goes to
        // getSuijiDayList.
        mPresenter.getSuijiDayList(PAGE, 10000);
    }

    @Override
    public void getSuijiDayList(BaseModel<BasePageModel<SuijiBean>> body) {
        if (body.getCode() == 200) {
            BasePageModel<SuijiBean> data = body.getData();
            if (data != null) {
                List<SuijiBean> list = data.getList();
                // The top adapter gets the list first, so showBotData can read the current page
                // from it.
                sjTopAdapter.setData(list);
                // When isList accepts the list, the bottom list is loaded and shown; otherwise it
                // is cleared and the placeholder image is shown instead.
                if (ToolUtils.isList(list)) {
                    showBotData();
                    rv_bot.setVisibility(View.VISIBLE);
                    iv_morImg.setVisibility(View.GONE);
                } else {
                    adapter.setData(null);
                    rv_bot.setVisibility(View.GONE);
                    iv_morImg.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    private void showBotData() {
        // Clamps a negative position to 0, so the first page is used before any snap.
        mCurrentPosition = mCurrentPosition <= 0 ? 0 : mCurrentPosition;
        if (sjTopAdapter.getChoseData(mCurrentPosition) == null) {
            return;
        }
        // Stored so getSuijiList can mark the matching bottom item; left unchanged when the page
        // has no entry.
        botChoseId = sjTopAdapter.getChoseData(mCurrentPosition).getId();
        String time = sjTopAdapter.getChoseTime(mCurrentPosition);
        // An empty time skips both the date label update and the bottom-list request, leaving the
        // old bottom list in place.
        if (!TextUtils.isEmpty(time)) {
            tv_rili.setText(ToolUtils.getString(sjTopAdapter.getChoseTime(mCurrentPosition)));
            getDataTime(time);
        }
    }

    private void getDataTime(String time) {
        // Requests up to 1000 bottom items for the given time; the reply arrives in getSuijiList.
        mPresenter.getSuijiList(PAGE, 1000, time);
    }

    @Override
    public void getFriendsList(BaseModel<BasePageModel<FriendsBean>> body) {

    }

    @Override
    public void getSuijiList(BaseModel<BasePageModel<SuijiBean>> body) {
        if (body.getCode() == 200) {
            BasePageModel<SuijiBean> data = body.getData();
            if (data != null) {
                List<SuijiBean> list = data.getList();
                if (ToolUtils.isList(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        long id = list.get(i).getId();
                        // Ids of 0 are skipped on either side, so a zero id never marks an item as
                        // selected.
                        if (id == 0 || botChoseId == 0) {
                            continue;
                        }
                        if (botChoseId == id) {
                            list.get(i).setSelect(true);
                        }
                    }
                }
                // The list is passed to the adapter whether or not isList accepted it.
                adapter.setData(list);
            }

        }
    }

    @Override
    public void deleteDraftWork(BaseModel body) {
        if (body.getCode() == 200) {
            // Pauses the shared player before reloading, since the list it played from is about to
            // change.
            GSYVideoManager.onPause();
            getListData();
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.tv_rili:
                riliPopwindow.showAsDropDown(tv_rili);
                break;
            case R.id.tv_lu:
                // The record screen opens with publish type 8 only after the video permission set
                // is granted under request code 1.
                PermissionUtils.newIntence().requestPerssion(activity, ContantParmer.PERSSION_VIDEO, 1, new PermissionUtils.IPermission() {
                    @Override
                    public void success(int code) {
                        startActivity(new Intent(activity, ShowUpLoadSelectActivity.class).putExtra(ContantParmer.PUBLISH_TYPE, 8));
                    }
                });
                break;
            case R.id.tv_sss:
                // Started through the activity, so the result for request code 1005 goes to the
                // activity's onActivityResult, not to this fragment's.
                activity.startActivityForResult(new Intent(activity, ScanActivity.class), 1005);
                break;
        }
    }

}
