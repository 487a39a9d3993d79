/*
 * An empty-state view built in code: a picture, a grey text and a hidden button, stacked and
 * centred. setType(7) changes the text and shows the button, and a tap on the button calls the
 * listener's onConfig when one is set.
 */
package com.mivevan.yourdekan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;

/**
 * Empty-list view: a picture and a text; type 7 (no friends yet) adds a button that calls the
 * listener's onConfig.
 */
public class KongView extends LinearLayout {

    /**
     * Protected so subclasses can change the message.
     */
    protected final TextView tv_kong;
    private final TextView tv_config;
    private OnSelectListenerImpl listener;

    public KongView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The density is truncated to an int. At 2.75 it becomes 2, so 15 * dp is 30 px rather
        // than about 41.
        int dp = (int) getResources().getDisplayMetrics().density;
        ImageView iv_kong = new ImageView(context);
        iv_kong.setImageResource(R.mipmap.kong);
        addView(iv_kong);
        tv_kong = new TextView(context);
        tv_kong.setTextColor(getResources().getColor(R.color.color_999999));
        tv_kong.setPadding(0, 15 * dp, 0, 0);
        tv_kong.setText("暂无数据");
        addView(tv_kong);
        tv_config = new TextView(context);
        tv_config.setBackgroundResource(R.drawable.round_read_5);
        tv_config.setTextColor(getResources().getColor(R.color.white));
        tv_config.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv_config.setPadding(30 * dp, 10 * dp, 30 * dp, 10 * dp);
        // Hidden until setType(7).
        tv_config.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = 20 * dp;
        addView(tv_config, lp);
        tv_config.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setListener do nothing.
                if (listener != null) {
                    listener.onConfig();
                }
            }
        });
    }

    public void setType(int type) {
        // Other types change nothing, and nothing here undoes type 7 once it is set.
        if (type == 7) {
            tv_kong.setText("还没有好友，快去邀请吧");
            tv_config.setText("邀请好友");
            tv_config.setVisibility(VISIBLE);
        }
    }

    public void setListener(OnSelectListenerImpl listener) {
        this.listener = listener;
    }
}
