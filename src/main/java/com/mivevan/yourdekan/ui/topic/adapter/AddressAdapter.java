/*
 * Binds AMap input tips as address rows, showing each tip's name, district and address joined, and
 * its straight-line distance from the position held in MapParams. Row clicks pass the bound
 * position to the shared click listener.
 */
package com.mivevan.yourdekan.ui.topic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.mivevan.yourdekan.R;
import com.mivevan.yourdekan.intef.OnAdapterClickListenerImpl;
import com.mivevan.yourdekan.map.MapParams;
import com.mivevan.yourdekan.ui.base.BaseRecyclerAdapter;
import com.mivevan.yourdekan.utils.ToolUtils;

/**
 * 地址适配器
 */
public class AddressAdapter extends BaseRecyclerAdapter<Tip, AddressAdapter.VierHolder> {

    public AddressAdapter(Context context, OnAdapterClickListenerImpl iClickListener) {
        super(context, iClickListener);
    }

    @Override
    protected VierHolder getHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_address, parent, false);
        return new VierHolder(inflate);
    }

    @Override
    protected void bindHolder(VierHolder holder, final int position) {
        Tip tip = mList.get(position);
        // A null tip leaves the row texts unset but still gets the click handler below.
        if (tip != null) {
            holder.tv_are.setText(tip.getName());
            // District and address are joined with no separator.
            holder.tv_dic.setText(tip.getDistrict() + tip.getAddress());
            LatLonPoint point = tip.getPoint();
            // The distance text is only set when the tip carries a point.
            if (point != null) {
                holder.tv_km.setText(getkm(point));
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iClickListener != null) {
                    // position is captured at bind time and is the index into mList.
                    iClickListener.onItemClickListener(v, position);
                }
            }
        });
    }

    class VierHolder extends RecyclerView.ViewHolder {

        private final TextView tv_km;
        private final TextView tv_are;
        private final TextView tv_dic;

        public VierHolder(View itemView) {
            super(itemView);
            tv_are = itemView.findViewById(R.id.tv_are);
            tv_dic = itemView.findViewById(R.id.tv_dic);
            tv_km = itemView.findViewById(R.id.tv_km);
        }
    }

    /**
     * Measures the straight-line distance in metres from the tip to MapParams' coordinates. From
     * 1000 upward it is divided by 1000, passed through ToolUtils.getDouble and given "km": 1534.7
     * becomes getDouble(1.5347) + "km". Below 1000 the int cast drops the fraction, so 850.9 gives
     * "850m".
     */
    private String getkm(LatLonPoint point) {
        float distance = AMapUtils.calculateLineDistance(new LatLng(point.getLatitude(), point.getLongitude()),
                new LatLng(MapParams.getLatitude(), MapParams.getLongitude()));
        if (distance >= 1000) {
            return ToolUtils.getDouble(distance / 1000) + "km";
        } else {
            return (int) distance + "m";
        }
    }
}
