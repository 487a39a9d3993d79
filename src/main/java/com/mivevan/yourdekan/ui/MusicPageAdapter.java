/*
 * Builds one MusicFragment page for each CommonType, passing its id as ContantParmer.ID, and
 * titles the tabs from the type names. The page count follows the list size.
 */
package com.mivevan.yourdekan.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mivevan.yourdekan.bean.CommonType;
import com.mivevan.yourdekan.utils.ContantParmer;

import java.util.List;

public class MusicPageAdapter extends FragmentPagerAdapter {

    private List<CommonType> list;

    public MusicPageAdapter(FragmentManager fm,List<CommonType> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putString(ContantParmer.ID,list.get(position).getId());
        return MusicFragment.newIntence(bundle);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CommonType commonType = list.get(position);
        String name = commonType.getName();
        if (!TextUtils.isEmpty(name)){
            if (name.contains("_")){
                // A name containing an underscore loses its first three characters wherever the
                // underscore sits, so "ab_Pop" shows as "Pop".
                return name.subSequence(3,name.length());
            }
            return name;
        }else {
            // An empty or null name falls back to a fixed title.
            return "其他";
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
