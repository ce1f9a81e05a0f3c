/*
 * Sets up the same module fields as the base activity, but in onCreateView and from the fragment
 * arguments, then asks the subclass for its view through getContentView. These fields are
 * therefore only ready once view creation has begun.
 */
package com.zenbefen.android.factory.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.SharedPreferenceService;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.util.HGLNet;

import java.util.Map;

public abstract class BaseSimpleFragment extends Fragment {
    protected Context mContext;
    protected Activity mActivity;
    protected String sign;
    protected Map<String, String> module_data;
    protected Map<String, String> api_data;
    protected SQLiteDatabase fdb;
    protected SharedPreferenceService mSharedPreferenceService;
    protected HGLNet mDataRequestUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        mContext = mActivity;
        // With no arguments, sign is null and getModuleData returns an empty map, so module_data
        // and api_data are empty rather than null.
        sign = getArguments() == null ? null : getArguments().getString("sign");
        module_data = ConfigureUtils.getModuleData(sign);
        api_data = ConfigureUtils.toMap(module_data.get("api"));
        fdb = Util.getFinalDb();
        mSharedPreferenceService = new SharedPreferenceService(mContext);
        mDataRequestUtil = new HGLNet();
        // The container is not passed on, so subclasses inflate their view without a parent.
        return getContentView(inflater);
    }

    protected abstract View getContentView(LayoutInflater inflater);
}
