/*
 * A bottom-sheet dialog that lists AMap input tips around the fix stored in MapParams and hands
 * the tapped Tip to the listener. onCreateDialog builds the list, the search box and the cancel
 * button, then searches once for the fix's area name; after that every text change searches again
 * with the trimmed text. Each search runs asynchronously and onGetInputtips replaces the list when
 * an answer comes back with success.
 */
package com.mivevan.yourdekan.ui.topic.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.intef.OnSelectListenerImpl;
import com.mivevan.yourdekan.map.MapParams;
import com.mivevan.yourdekan.ui.topic.adapter.AddressAdapter;
import com.mivevan.yourdekan.utils.ScreenUtil;
import com.mivevan.yourdekan.utils.ToolUtils;

import java.util.List;

/**
 * Bottom sheet of places around the last location fix (MapParams), found by AMap input tips; it
 * starts with the area the fix lies in and follows what the user types. The picked Tip goes to
 * the listener's onConfig.
 */
public class AddressDialogFragment extends DialogFragment implements Inputtips.InputtipsListener {
    /**
     * Created in onCreateDialog before the first getTips call, so onGetInputtips always has a list
     * to fill.
     */
    private AddressAdapter adapter;
    /**
     * May be null; a pick then only closes the sheet.
     */
    private OnSelectListenerImpl<Tip> listener;

    public static AddressDialogFragment newIntence(Bundle bundle) {
        AddressDialogFragment addressDialogFragment = new AddressDialogFragment();
        addressDialogFragment.setArguments(bundle);
        return addressDialogFragment;
    }

    public void setListener(OnSelectListenerImpl<Tip> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View parentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_address_tips, null);
        RecyclerView rv_address = parentView.findViewById(R.id.rv_address);
        rv_address.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AddressAdapter(getActivity(), new OnAdapterClickListenerImpl() {
            @Override
            public void onItemClickListener(View view, int pos) {
                if (listener != null) {
                    // The Tip is taken by position from the adapter's current list.
                    listener.onConfig(adapter.getChoseData(pos));
                }
                // The sheet closes after a pick whether or not a listener is set.
                dismiss();
            }
        });
        rv_address.setAdapter(adapter);
        EditText ed_content = parentView.findViewById(R.id.ed_content);
        ed_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // One request per change with no delay, and an emptied box searches too; answers
                // may return in any order and the last successful one to arrive fills the list.
                getTips(s.toString().trim());
            }
        });
        parentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Search 9.x answers nothing until it is told of the privacy consent given at first start.
        ServiceSettings.updatePrivacyShow(getActivity(), true, true);
        ServiceSettings.updatePrivacyAgree(getActivity(), true);
        // The first search uses the AOI name of the fix, with the district as the fallback
        // argument of ToolUtils.getString.
        getTips(ToolUtils.getString(MapParams.getAoiName(), ToolUtils.getString(MapParams.getDistrict())));

        dialog.setContentView(parentView);
        // The window attributes are changed after the content is set, and the sheet sits at the
        // bottom at the full screen width.
        dialog.getWindow().setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ScreenUtil.getScreenWidth(getActivity());
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }

    /**
     * Tips for the keyword in the city of the fix, the nearest to it first.
     */
    private void getTips(String keyword) {
        // MapParams is read on every call, so a fix that changes while the sheet is open is used
        // from the next keystroke.
        InputtipsQuery query = new InputtipsQuery(keyword, MapParams.getCity());
        // The fix's coordinates are passed so the nearest tips come first.
        query.setLocation(new LatLonPoint(MapParams.getLatitude(), MapParams.getLongitude()));
        Inputtips inputtips = new Inputtips(getActivity(), query);
        inputtips.setInputtipsListener(this);
        inputtips.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // Any other result code keeps the old list and shows nothing to the user.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            adapter.setData(list);
        }
    }
}
