/*
 * Shows one category's music as a paged, refreshable list and lets the user pick a track. The
 * category id comes from the fragment arguments, and getList asks the presenter for the page at
 * offset. getItems replaces the adapter data when offset is zero and appends otherwise. A tapped
 * row either reuses a path cached on its bean or asks the presenter for one, after which getMusic
 * caches the url, selects the row and broadcasts it as action_music_select. An action_music_state
 * broadcast clears the selection, and the config button broadcasts the selected path as
 * action_music_config.
 */
package com.mivevan.yourdekan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.BasePageModel;
import com.mivevan.yourdekan.bean.FriendsBean;
import com.mivevan.yourdekan.bean.ItemBean;
import com.mivevan.yourdekan.bean.Music;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.receiver.MyBroadcastReceiver;
import com.mivevan.yourdekan.ui.base.BaseListFragment;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.List;

public class MusicFragment extends BaseListFragment {

    /**
     * Category id from the arguments. No requests are made while it is empty.
     */
    private String id;
    /**
     * Start index of the page being loaded. Zero marks the first page, and both getItems and
     * closeRefresh test for it.
     */
    private int offset;
    /**
     * haveMore value from the last page received. Load more continues only while it is above zero.
     */
    private int haveMore;
    private MusicAdapter adapter;
    /**
     * Row tapped last, kept so getMusic knows which row the fetched url belongs to. A later tap
     * before the reply arrives overwrites it.
     */
    private int position;

    public static MusicFragment newIntence(Bundle bundle){
        MusicFragment fragment = new MusicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_music;
    }

    @Override
    public void initViews() {
        findRefresh();
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle!=null){
            // Refresh runs only when arguments exist, and MusicPageAdapter.getItem always supplies
            // them.
            id = bundle.getString(ContantParmer.ID);
            onrefresh();
        }
    }

    @Override
    protected void getList() {
        if (!TextUtils.isEmpty(id)){
            mPresenter.getItems(offset,SIZE,id);
        }
    }

    @Override
    protected void onrefresh() {
        // Reset before the base refresh, so the response is treated as a first page and replaces
        // the list.
        offset = 0;
        super.onrefresh();
    }

    @Override
    protected void onloadMore() {
        // Each further page advances offset by SIZE, so pages start at 0, SIZE, 2*SIZE and so on.
        // With nothing more to load, only the load-more indicator is closed.
        if (haveMore>0){
            offset=offset+SIZE;
            getList();
        }else {
            if (refresh!=null){
                refresh.finishLoadmore();
            }
        }
    }

    @Override
    protected void closeRefresh() {
        if (refresh!=null){
            // offset tells which gesture is pending: zero ends a pull-to-refresh, and any other
            // value ends a load more.
            if (offset == 0) {
                refresh.finishRefreshing();
            } else {
                refresh.finishLoadmore();
            }
        }
    }

    /**
     * The friend-related presenter callbacks are left empty here, so those responses are ignored.
     */
    @Override
    public void getFriendsList(BaseModel<BasePageModel<FriendsBean>> body) {

    }

    @Override
    public void getItems(BaseModel<ItemBean> body) {
        // A non-200 code or missing data calls setGone(true).
        if (body.getCode()==200){
            ItemBean data = body.getData();
            if (data!=null){
                haveMore = data.getHaveMore();
                List<ItemBean.Bean> list = data.getItems();
                if (offset==0){
                    adapter.setData(list);
                }else {
                    adapter.setMoreData(list);
                }
                // An empty page hides the list only when it is the first page.
                if (ToolUtils.isList(list) || offset!=0){
                    setGone(false);
                }else {
                    setGone(true);
                }
            }else{
                setGone(true);
            }
        }else{
            setGone(true);
        }
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // The adapter field is assigned only here, and getItems, getMusic and onReceiverData all
        // use it.
        adapter = new MusicAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onChoseListener(int pos) {
                position = pos;
                String path = adapter.getChoseData(pos).getPath();
                // A path cached by an earlier getMusic is reused, so the track is selected and
                // broadcast without another request.
                if (TextUtils.isEmpty(path)){
                    // no playable url yet: fetch it, selection happens in getMusic
                    String id = adapter.getChoseData(pos).getItemID();
                    if (!TextUtils.isEmpty(id)){
                        mPresenter.getMusic(id);
                    }
                }else{
                    adapter.setChose(pos);
                    setUrl(path);
                }
            }

            @Override
            public void onItemClickListener(View v, int pos) {
                // Ignores pos and sends the selected item's path. With nothing selected the path
                // is empty and no broadcast is sent.
                String path = adapter.getChosePath();
                if (!TextUtils.isEmpty(path)){
                    Bundle bundle = new Bundle();
                    bundle.putString(ContantParmer.PATH,path);
                    MyBroadcastReceiver.sendActionUpData(activity,"action_music_config",bundle);
                }
            }
        });
        return adapter;
    }

    /**
     * Broadcasts the chosen path under action_music_select to receivers of that action.
     */
    private void setUrl(String path){
        Bundle bundle = new Bundle();
        bundle.putString(ContantParmer.PATH,path);
        MyBroadcastReceiver.sendActionUpData(activity,"action_music_select",bundle);
    }

    @Override
    public void getMusic(BaseModel<Music> body) {
        if (body.getCode()==200){
            Music data = body.getData();
            if (data!=null){
                Music.Bean musicBean = data.getMusic();
                if (musicBean!=null){
                    String url = musicBean.getFullUrl();
                    // Caches the url on the row so the next tap on it skips this request, then
                    // selects the row, which also redraws the list.
                    adapter.setPath(position,url);
                    adapter.setChose(position);
                    setUrl(url);
                }
            }
        }else {
            // A non-200 reply shows the server message, while a 200 reply without music data does
            // nothing.
            ToastUtils.showShort(activity,body.getMessage());
        }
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
    protected void registerMyReceiver(String[] action) {
        // The passed actions are replaced, so this fragment listens only for action_music_state.
        String [] actions = {"action_music_state"};
        super.registerMyReceiver(actions);
    }

    @Override
    public void onReceiverData(Intent intents) {
        if (intents!=null){
            String acion = intents.getAction();
            if (!TextUtils.isEmpty(acion)){
                if (acion.equals("action_music_state")){
                    // Clears the highlighted selection whenever that broadcast arrives.
                    adapter.setNoChose();
                }
            }
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }
}
