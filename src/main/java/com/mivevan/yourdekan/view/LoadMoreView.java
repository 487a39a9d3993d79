/*
 * The footer of the refresh layout: a centred grey "正在加载..." text with 12 dp of padding above and
 * below.
 */
package com.mivevan.yourdekan.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;
import com.mivevan.yourdekan.R;

/**
 * Bottom of the pull-to-refresh layout, shown while the next page loads.
 */
public class LoadMoreView extends FrameLayout implements IBottomView {

    public LoadMoreView(Context context) {
        super(context);
        TextView textView = new TextView(context);
        // 12 dp converted to pixels and truncated.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setTextColor(getResources().getColor(R.color.color_999999));
        textView.setText("正在加载...");
        // Centred in the frame, with its own size.
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
