/*
 * The zxing-android-embedded barcode view, with one click hook. setClick forwards taps on the view
 * to an OnLayClick.
 */
package com.mivevan.yourdekan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scanner view of zxing-android-embedded; a tap on it goes to the OnLayClick.
 */
public class DecoratedBarcodeView extends com.journeyapps.barcodescanner.DecoratedBarcodeView {

    public DecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClick(final OnLayClick click) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // click must not be null by the time the view is tapped.
                click.onClick(v);
            }
        });
    }

    public interface OnLayClick {
        void onClick(View view);
    }
}
