/*
 * Popup built from the sao_pop layout, with both text items routed to one caller-supplied click
 * listener and sized to the given width and height.
 */
package com.mivevan.yourdekan.ui.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivevan.yourdekan.R;

public class TopPopWindow extends PopupWindow {

    public TopPopWindow(Activity activity, View.OnClickListener listener, int width, int height){
        View inflate=LayoutInflater.from(activity).inflate(R.layout.sao_pop,null);
        TextView tv_txl=(TextView) inflate.findViewById(R.id.tv_txl);
        TextView tv_sys=(TextView) inflate.findViewById(R.id.tv_sys);
        // With a null listener the window is left with no content view, size or background.
        if (listener!=null){
            tv_txl.setOnClickListener(listener);
            tv_sys.setOnClickListener(listener);
            setContentView(inflate);
            setWidth(width);
            setHeight(height);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

}
