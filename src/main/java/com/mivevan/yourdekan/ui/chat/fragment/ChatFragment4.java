/*
 * Shows the user's conversations in two lists: those whose joinUserIds include "0" go to the upper
 * list, and all the others go to the lower one. The list is loaded in initViews and again from
 * page 1 on every onResume. Pull-to-refresh resets the page, and load-more advances it up to the
 * page count from the last response. Each response either clears and refills topData and downData
 * (page 1) or appends to them. The empty view depends only on the lower list.
 */
package com.mivevan.yourdekan.ui.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.NewChatListBeanZ;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseMVPFragment;
import com.mivevan.yourdekan.ui.chat.activity.ChatActivity;
import com.mivevan.yourdekan.ui.chat.activity.ChatListActivity;
import com.mivevan.yourdekan.ui.home.adapter.NewChatAdapter;
import com.mivevan.yourdekan.ui.home.adapter.NewChatOneAdapter;
import com.mivevan.yourdekan.ui.topic.activity.AddressBookActivity;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.view.LoadMoreView;
import com.mivevan.yourdekan.view.PullDownView;

import java.util.ArrayList;

public class ChatFragment4 extends BaseMVPFragment {
    private RecyclerView one_recycle, two_recycle;
    private NewChatOneAdapter oneAdapter;
    private NewChatAdapter twoAdapter;
    private LinearLayout notHaveData;
    /**
     * Collects, across loaded pages, the conversations that include participant id "0".
     */
    private ArrayList<NewChatListBeanZ> topData = new ArrayList<>();
    /**
     * Collects, across loaded pages, every other conversation.
     */
    private ArrayList<NewChatListBeanZ> downData = new ArrayList<>();
    protected TwinklingRefreshLayout refresh;


    public static ChatFragment4 newIntence(Bundle bundle) {
        ChatFragment4 fragment = new ChatFragment4();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat4;
    }

    @Override
    public void initViews() {
        findRefresh();
        notHaveData = findView(R.id.nothavedata);
        one_recycle = findView(R.id.recycle_one);
        two_recycle = findView(R.id.recycle_two);
        one_recycle.setLayoutManager(new LinearLayoutManager(activity));
        two_recycle.setLayoutManager(new LinearLayoutManager(activity));

        oneAdapter = new NewChatOneAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View view, int pos) {
                // An upper-list item opens ChatListActivity with type 0 and that conversation's
                // id.
                startActivity(new Intent(activity, ChatListActivity.class)
                        .putExtra(ContantParmer.TYPE, 0)
                        .putExtra(ContantParmer.ID, oneAdapter.getChoseData(pos).getId()));
            }
        });
        one_recycle.setAdapter(oneAdapter);

        twoAdapter = new NewChatAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View view, int pos) {
                NewChatListBeanZ choseData = twoAdapter.getChoseData(pos);
                Intent intent = new Intent(activity, ChatActivity.class);
                // Passes the whole conversation bean as an extra, so NewChatListBeanZ must be
                // Serializable or Parcelable.
                intent.putExtra("messageItemInfo", choseData);
                startActivity(intent);
            }
        });
        two_recycle.setAdapter(twoAdapter);

        TextView pai_book=findView(R.id.pai_book);
        pai_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity,AddressBookActivity.class));
            }
        });
        getList();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1. The adapters are replaced by that first page.
        PAGE = 1;
        getList();
    }

    private void getList() {
        mPresenter.getNewTalkList(PAGE, SIZE);
    }

    @Override
    public void getNewTalkList(BaseModel<BasePageModel<NewChatListBeanZ>> body) {
        // Finishes the refresh or load-more animation first. The current PAGE decides which one.
        closeRefresh();
        BasePageModel<NewChatListBeanZ> data = body.getData();
        // Saves the page count that onloadMore compares against.
        pages = data.getPages();
        // Page 1 replaces both lists; later pages append to them.
        if (PAGE == 1) {
            topData.clear();
            downData.clear();
        }
        for (int i = 0; i < data.getList().size(); i++) {
            NewChatListBeanZ newChatListBeanZ = data.getList().get(i);
            // Each id is checked exactly. For example, "12,0" splits into "12" and "0", which
            // sends the item to the upper list, while "10" alone does not.
            String[] split = newChatListBeanZ.getJoinUserIds().split(",");
            boolean isKeFu = false;
            for (int j = 0; j < split.length; j++) {
                if (split[j].equals("0")) {
                    isKeFu = true;
                }
            }
            if (isKeFu) {
                topData.add(data.getList().get(i));
            } else {
                downData.add(data.getList().get(i));
            }
        }
        oneAdapter.setData(topData);
        twoAdapter.setData(downData);
        // The empty view shows when the lower list is empty, even if the upper list has items.
        notHaveData.setVisibility(downData.size() > 0 ? View.GONE : View.VISIBLE);
    }

    protected void findRefresh() {
        refresh = findView(R.id.refreshLayout);
        refresh.setHeaderView(new PullDownView(activity));
        refresh.setBottomView(new LoadMoreView(activity));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                onrefresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                onloadMore();
            }
        });
    }

    protected void onrefresh() {
        PAGE = 1;
        getList();
    }

    protected void onloadMore() {
        // Advances optimistically and steps back when past the end. For example, with pages 3 and
        // PAGE 3, PAGE becomes 4, which is more than 3, so a no-data toast is shown and PAGE
        // returns to 3.
        PAGE++;
        if (PAGE > pages) {
            closeRefresh();
            ToastUtils.showNoData(activity);
            PAGE--;
        } else {
            getList();
        }
    }

    protected void closeRefresh() {
        if (refresh != null) {
            // Page 1 means a refresh is in progress; any other page means a load-more, whose
            // footer is closed instead.
            if (PAGE == 1) {
                refresh.finishRefreshing();
            } else {
                refresh.finishLoadmore();
            }
        }
    }
}
