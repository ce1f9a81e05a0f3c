/*
 * In onCreate, resolves the module named by the intent's sign extra into its config map and api
 * map. It also takes the shared database handle, creates a preferences wrapper and a network
 * helper, and only then calls initActionBar, which subclasses may override.
 */
package com.zenbefen.android.factory.base;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.SharedPreferenceService;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.util.CustomToast;
import com.zenbefen.android.util.HGLNet;

import java.util.Map;

/**
 * Base of the module screens: reads the module's sign from the intent and sets the shared fields
 * before the subclass uses them.
 */
public class BaseSimpleActivity extends Activity {
    protected Context mContext;
    protected Activity mActivity;
    protected ActionBar actionBar;
    protected Bundle bundle;
    protected String sign;
    protected Map<String, String> module_data;
    protected Map<String, String> api_data;
    protected SQLiteDatabase fdb;
    protected SharedPreferenceService mSharedPreferenceService;
    protected HGLNet mDataRequestUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        // Missing extras become an empty bundle, so sign is null instead of throwing, and
        // getModuleData then yields an empty map.
        bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        sign = bundle.getString("sign");
        module_data = ConfigureUtils.getModuleData(sign);
        // The module keeps api as JSON text; toMap turns it into a map, which is empty when api is
        // absent.
        api_data = ConfigureUtils.toMap(module_data.get("api"));
        fdb = Util.getFinalDb();
        mSharedPreferenceService = new SharedPreferenceService(this);
        mDataRequestUtil = new HGLNet();
        // Called last, so an overriding initActionBar already sees sign, module_data and the
        // helpers.
        initActionBar();
    }

    protected void initActionBar() {
        actionBar = getActionBar();
    }

    public void showToast(String msg, int type) {
        CustomToast.showToast(mContext, msg, type);
    }

    public void showToast(int resId, int type) {
        showToast(getString(resId), type);
    }

    public void goBack() {
        finish();
    }
}
