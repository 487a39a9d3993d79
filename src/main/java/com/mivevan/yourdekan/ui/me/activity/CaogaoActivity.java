/*
 * Shows the user's drafts page by page and lets the user reopen one for editing or select several
 * to delete. BaseListActivity drives paging through PAGE, SIZE and getList, which here re-issues
 * getDraftList. The getDraftList callback replaces the adapter data on page 1 and appends it
 * otherwise, and it shows or hides the right button and the empty view. clickRight toggles
 * selection mode in the adapter; each selection change updates the delete label and bar, and
 * tapping the label sends the chosen ids to deleteDraftWork. Tapping a draft converts it to a
 * PublishBean and opens PublishActivity for a result, and a returned intent triggers a refresh.
 */
package com.mivevan.yourdekan.ui.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.DraftBean;
import com.mivevan.yourdekan.bean.PublishBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseListActivity;
import com.mivevan.yourdekan.ui.me.adapter.ChaogaoAdapter;
import com.mivevan.yourdekan.ui.topic.activity.PublishActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaogaoActivity extends BaseListActivity {
    /**
     * Tracks selection mode and is kept equal to what was last passed to adapter.setShow.
     */
    private boolean isShow;
    private ChaogaoAdapter adapter;
    private LinearLayout ll_del;
    private TextView tv_delCount;

    @Override
    protected void setStatubarColor() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_caogao;
    }

    @Override
    protected void getData() {
        // Page and size come from the list base, so the same call serves the first load, refresh
        // and load-more.
        mPresenter.getDraftList(PAGE, SIZE);
    }

    @Override
    protected void getList() {
        getData();
    }

    @Override
    protected void initView() {
        findTopBar();
        findRefresh();
        setTopTitle("本地草稿箱");
        setRightTitle("选择", R.color.color_FF203E);
        setNorText("暂无草稿");
        ll_del = findViewById(R.id.ll_del);
        tv_delCount = findViewById(R.id.tv_delCount);
        // Each chosen draft becomes a one-entry map {"id": draftId}; e.g. chosen drafts 5 and 9
        // send [{id=5}, {id=9}].
        tv_delCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Long> map;
                ArrayList<Map<String, Long>> list = new ArrayList<>();
                List<DraftBean> choose = adapter.getChoose();
                for (int i = 0; i < choose.size(); i++) {
                    map = new HashMap<>();
                    map.put("id", choose.get(i).getId());
                    list.add(map);
                }
                mPresenter.deleteDraftWork(list);
            }
        });
    }

    @Override
    public void deleteDraftWork(BaseModel body) {
        // On success the list is refreshed so deleted drafts disappear; on failure the current
        // selection is kept and only the message shows.
        if (body.getCode() == 200) {
            onrefresh();
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    protected void clickRight() {
        // Toggles between "选择" (enter selection) and "取消" (leave it), flipping isShow and the
        // adapter's mode together.
        if (!isShow) {
            setRightTitle("取消", R.color.color_FF203E);
            isShow = true;
            adapter.setShow(true);
        } else {
            setRightTitle("选择", R.color.color_FF203E);
            isShow = false;
            adapter.setShow(false);
        }
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // The adapter is built here and stored in the field; clickRight, the delete listener and
        // getDraftList all use that field, so getAdapter must have run first.
        adapter = new ChaogaoAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onChoseListener(int position) {
                // setChose changes the item's selection before the count is read, so the label
                // already includes this tap. Example: with two drafts chosen, deselecting one
                // gives "删除(1)" and the bar stays visible. The bar is hidden only when the count
                // reaches 0.
                adapter.setChose(position);
                tv_delCount.setText("删除(" + adapter.getChoose().size() + ")");
                boolean select = adapter.getChoseData(position).isSelect();
                if (select) {
                    ll_del.setVisibility(View.VISIBLE);
                } else {
                    if (adapter.getChoose().size() == 0) {
                        ll_del.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onItemClickListener(View view, int position) {
                Intent intent = new Intent(activity, PublishActivity.class);
                intent.putExtra(ContantParmer.PUBLISH_TYPE, 4);
                // The draft is converted to a PublishBean and sent with publish type 4 under
                // request code 1.
                intent.putExtra(ContantParmer.DATA, getSendData(adapter.getChoseData(position)));
                startActivityForResult(intent, 1);

            }
        });
        return adapter;
    }

    /**
     * Returns null for a null draft. The draft title fills both title and names, the draft id is
     * kept as caoId so the publisher can tell which draft it came from, and publish_type 4 matches
     * the extra set by the caller.
     */
    private PublishBean getSendData(DraftBean choseData) {
        if (null == choseData) return null;
        PublishBean publishBean = new PublishBean();
        publishBean.setSendRangeType(choseData.getSendRange());
        publishBean.setTitle(choseData.getTitle());
        publishBean.setNames(choseData.getTitle());
        publishBean.setAddress(choseData.getAddress());
        publishBean.setShowTime(choseData.getShowTime());
        publishBean.setUserIdentity(choseData.getUserIdentity());
        publishBean.setContent(choseData.getContent());
        publishBean.setFirendIds(choseData.getJoinUserIds());
        publishBean.setChatType(choseData.getTalkItype());
        publishBean.setLikeContent(choseData.getLikeContent());
        publishBean.setHateContent(choseData.getHateContent());
        publishBean.setCaoId(choseData.getId());
        publishBean.setIsShare(choseData.getIsShare());
        publishBean.setMaterialItype(choseData.getItype());
        publishBean.setFileUrl(choseData.getFileUrl());
        publishBean.setFileUrlList(choseData.getFileUrlList());
        publishBean.setConverUrl(choseData.getConverUrl());
        publishBean.setConverUrlList(choseData.getConverUrlList());
        publishBean.setPublish_type(4);
        return publishBean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent triggers a refresh, whatever the request or result code; a null
        // intent, e.g. back pressed, leaves the list as it is.
        if (null == data) return;
        onrefresh();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);

    }


    @Override
    public void getDraftList(BaseModel<BasePageModel<DraftBean>> body) {
        if (body.getCode() == 200) {
            BasePageModel<DraftBean> data = body.getData();
            if (null != data) {
                List<DraftBean> list = data.getList();
                // The right button and the empty view follow the page just loaded, not the whole
                // list.
                if (ToolUtils.isList(list)) {
                    rightText.setVisibility(View.VISIBLE);
                    setGone(false);
                } else {
                    setGone(true);
                    rightText.setVisibility(View.GONE);
                }
                // The page count is stored in the base's pages field, and page 1 replaces the
                // adapter data while later pages are appended.
                pages = data.getPages();
                if (PAGE == 1) {
                    adapter.setData(list);
                } else {
                    adapter.setMoreData(list);
                }
            } else {
                setGone(true);
            }
            // The delete label and bar are recomputed after every load, so they match the
            // adapter's selection after new data is set.
            tv_delCount.setText("删除(" + adapter.getChoose().size() + ")");
            if (adapter.getChoose().size() == 0) {
                ll_del.setVisibility(View.GONE);
            }
        } else {
            setGone(true);
            ToastUtils.showShort(activity, body.getMessage());
        }
    }
}
