/*
 * Shows either the works whose rewards can be withdrawn or, for a nonzero TYPE argument, an
 * agreement page in a WebView. In list mode the adapter's selection drives a running total in
 * cents, and the select-all row toggles every eligible item; both paths recompute the total from
 * the adapter's chosen items. The withdraw button checks the user's withdraw status, a non-empty
 * selection and a 10-yuan minimum before handing the chosen items to the next screen for a result.
 * A returned result clears the total and reloads the list.
 */
package com.mivevan.yourdekan.ui.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.bean.BaseModel;
import com.mivevan.yourdekan.bean.StaticBean;
import com.mivevan.yourdekan.bean.UserBean;
import com.mivevan.yourdekan.bean.WithdrawalWorkListBean;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.ui.base.BaseMVPFragment;
import com.mivevan.yourdekan.ui.me.activity.GetMoneryActivity;
import com.mivevan.yourdekan.ui.me.activity.GetMoneryTypeActivity;
import com.mivevan.yourdekan.ui.me.activity.GetOutActivity;
import com.mivevan.yourdekan.ui.me.adapter.GetMonerysAdapter;
import com.mivevan.yourdekan.utils.ContantParmer;
import com.mivevan.yourdekan.utils.Contexts;
import com.mivevan.yourdekan.utils.ToastUtils;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class GetAwardFragment extends BaseMVPFragment {
    private TextView tv_liji;
    private RecyclerView recycle;
    private LinearLayout ll_data;
    private GetMonerysAdapter adapter;
    private LinearLayout ll_error;
    private TextView tv_error;
    private LinearLayout ll_xuan;
    private TextView tv_monery;
    private ImageView iv_select;
    /**
     * True while every eligible item (withdrawIstatus "1") is selected; it decides which way the
     * next tap on ll_xuan toggles.
     */
    private boolean isSelect;
    /**
     * 0 selects list mode; any other value selects the agreement page.
     */
    private int type;
    private WebView webview;

    public static GetAwardFragment newIntence(Bundle bundle) {
        GetAwardFragment listFragment = new GetAwardFragment();
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_get_award;
    }

    @Override
    public void initViews() {
        // type has to be set before getList runs, since it picks between list mode and agreement
        // mode.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt(ContantParmer.TYPE, 0);
        }
        tv_liji = (TextView) findView(R.id.tv_liji);
        recycle = (RecyclerView) findView(R.id.recycle);
        ll_data = (LinearLayout) findView(R.id.ll_data);
        ll_error = (LinearLayout) findView(R.id.ll_error);
        tv_error = (TextView) findView(R.id.tv_error);
        ll_xuan = (LinearLayout) findView(R.id.ll_xuan);
        tv_monery = (TextView) findView(R.id.tv_monery);
        iv_select = (ImageView) findView(R.id.iv_select);
        webview = (WebView) findView(R.id.webview);
        recycle.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new GetMonerysAdapter(activity, new OnAdapterClickListenerImpl() {
            @Override
            public void onChoseListener(int position) {
                // On each selection callback the total is rebuilt from the whole current selection
                // rather than adjusted by the changed item.
                ArrayList<WithdrawalWorkListBean> chode = adapter.getChode();
                if (ToolUtils.isList(chode)) {
                    int money = getAwardMoney(chode);
                    // Amounts are in cents, so 1999 shows as ￥19.99.
                    tv_monery.setText("￥" + money / 100f);
                } else {
                    tv_monery.setText("￥" + 0);
                }
                List<WithdrawalWorkListBean> data = adapter.getData();
                // Only eligible items count toward "all selected"; when none are eligible the loop
                // leaves this true, so the select-all icon shows as checked.
                boolean isSelects = true;
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getWithdrawIstatus().equals("1")) {
                        if (!data.get(i).isSelect()) {
                            isSelects = false;
                        }
                    }
                }
                if (!isSelects) {
                    iv_select.setImageResource(R.mipmap.jiangli2);
                    isSelect = false;
                } else {
                    iv_select.setImageResource(R.mipmap.jiangli1);
                    isSelect = true;
                }
            }
        });
        recycle.setAdapter(adapter);

        tv_liji.setOnClickListener(this);
        ll_xuan.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * List mode hides the WebView and requests the withdrawable works; agreement mode does the
     * reverse and requests the agreement with key "4".
     */
    private void getList() {
        if (type == 0) {
            webview.setVisibility(View.GONE);
            ll_data.setVisibility(View.VISIBLE);
            mPresenter.getWithdrawalWorkList();
        } else {
            webview.setVisibility(View.VISIBLE);
            ll_data.setVisibility(View.GONE);
            mPresenter.getSelectUserAgreement("4");
        }
    }

    @Override
    public void getSelectUserAgreement(BaseModel<StaticBean> body) {
        if (body.getCode() == 200) {
            StaticBean data = body.getData();
            if (data != null) {
                // The stylesheet from Contexts.css is placed in the header ahead of the returned
                // content.
                String html = "<html><header>" + Contexts.css + "</header>" + ToolUtils.getString(data.getContent()) + "</html>";
                webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    public void getSelectAdvertisList(BaseModel<List<WithdrawalWorkListBean>> body) {
        if (body.getCode() == 200) {
            List<WithdrawalWorkListBean> data = body.getData();
            // Same handling as the work-list reply below; only the empty-state text differs.
            adapter.setData(data);
            tv_error.setText("您还没有可领取奖励的广告");
            // With no items the error row shows and the list turns INVISIBLE, keeping its layout
            // space rather than collapsing as GONE would.
            ll_error.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            ll_data.setVisibility(adapter.getItemCount() == 0 ? View.INVISIBLE : View.VISIBLE);
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    public void getWithdrawalWorkList(BaseModel<List<WithdrawalWorkListBean>> body) {
        if (body.getCode() == 200) {
            List<WithdrawalWorkListBean> data = body.getData();
            adapter.setData(data);
            tv_error.setText("您还没有可领取奖励的作品");
            ll_error.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            ll_data.setVisibility(adapter.getItemCount() == 0 ? View.INVISIBLE : View.VISIBLE);
        } else {
            ToastUtils.showShort(activity, body.getMessage());
        }
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.ll_xuan:
                // Toggles select-all: clearing unselects every item and resets the total to ￥0,
                // while selecting marks only items whose withdrawIstatus is "1".
                if (isSelect) {
                    iv_select.setImageResource(R.mipmap.jiangli2);
                    tv_monery.setText("￥" + 0);
                    List<WithdrawalWorkListBean> data = adapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSelect(false);
                    }
                    isSelect = false;
                    adapter.notifyDataSetChanged();
                } else {
                    iv_select.setImageResource(R.mipmap.jiangli1);
                    List<WithdrawalWorkListBean> data = adapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getWithdrawIstatus().equals("1")) {
                            data.get(i).setSelect(true);
                        }
                    }
                    isSelect = true;
                    adapter.notifyDataSetChanged();
                }
                // Recomputes the total after the toggle; when getChode gives no list the text is
                // left as set above.
                ArrayList<WithdrawalWorkListBean> chode = adapter.getChode();
                if (ToolUtils.isList(chode)) {
                    int money = getAwardMoney(chode);
                    tv_monery.setText("￥" + money / 100f);
                }
                break;
            case R.id.tv_liji:
                // A user bean whose withdrawIstatus is not "1" stops the withdrawal here; with no
                // user bean this check is skipped.
                UserBean userBean = Contexts.getmUserBean();
                if (userBean!=null){
                    String withdrawIstatus = userBean.getWithdrawIstatus();
                    if (!ToolUtils.getString(withdrawIstatus).equals("1")) {
                        ToastUtils.showShort(activity,"当前禁止提现");
                        return;
                    }
                }
                ArrayList<WithdrawalWorkListBean> chodes = adapter.getChode();
                if (ToolUtils.isList(chodes)) {
                    int money = getAwardMoney(chodes);
                    // 1000 cents is the 10-yuan minimum; for example, picks of 600 and 300 total
                    // 900 and are rejected.
                    if (money < 1000) {
                        ToastUtils.showShort(activity, "每次领取金额不能少于10元");
                        return;
                    }
                    GetMoneryActivity getout = (GetMoneryActivity) activity;
                    // The host's type picks the next step: 0 opens GetMoneryTypeActivity with TYPE
                    // 1004 under request code 1, any other value goes straight to GetOutActivity
                    // with that type under request code 1002; both receive the chosen items as
                    // DATA.
                    if (getout == null || getout.getType() == 0) {
                        Intent intent=new Intent(activity, GetMoneryTypeActivity.class);
                        intent.putExtra(ContantParmer.TYPE,1004);
                        intent.putExtra(ContantParmer.DATA,chodes);
                        startActivityForResult(intent,1);
                    } else {
                        startActivityForResult(new Intent(activity, GetOutActivity.class).putExtra(ContantParmer.TYPE, getout.getType()).putExtra(ContantParmer.DATA, chodes),1002);
                    }
                } else {
                    ToastUtils.showShort(activity, "请选择要提现的作品");
                }
                break;
        }
    }

    // Sum of the selected amounts, in cents
    private int getAwardMoney(ArrayList<WithdrawalWorkListBean> awardlist) {
        // The loop only runs when ToolUtils.isList accepts the list; otherwise the sum stays 0.
        int money = 0;
        if (ToolUtils.isList(awardlist)) {
            for (int i = 0; i < awardlist.size(); i++) {
                money += awardlist.get(i).getAmount();
            }
        }
        return money;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen closed without a result intent keeps the current selection; any request code
        // that returns data resets it.
        if (data == null) {
            return;
        }
        // Resets the icon and total, then reloads the current mode from the server.
        iv_select.setImageResource(R.mipmap.jiangli2);
        tv_monery.setText("￥" + 0);
        getList();
    }
}
