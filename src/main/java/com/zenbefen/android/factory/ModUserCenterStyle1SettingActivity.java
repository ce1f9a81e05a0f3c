/*
 * Builds the user-center settings screen. onCreate inflates the layout, reads the module's
 * solidify key list and the serialized user bean, then calls assignViews and initView in that
 * order. assignViews binds the view fields, and initView shows or hides optional rows by checking
 * isHasSolidify and Variable.SETTING_USER_TOKEN. initView then creates the shared UserSettingUtil
 * before setListener wires the click handlers. Every handler except account cancellation delegates
 * to that UserSettingUtil, so it must exist before any click can arrive.
 */
package com.zenbefen.android.factory;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.base.BaseSimpleActivity;
import com.zenbefen.android.factory.bean.BindPlatBean;
import com.zenbefen.android.factory.bean.UserBean;
import com.zenbefen.android.factory.callback.LoginOutListener;
import com.zenbefen.android.factory.constants.SolidifyData;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.usercenter1.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.LoginBaseUtil;
import com.zenbefen.android.factory.util.UserLoginCancleUtil;
import com.zenbefen.android.factory.util.UserSettingUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ThemeUtil;
import com.zenbefen.android.factory.variable.Variable;

import java.util.List;

public class ModUserCenterStyle1SettingActivity extends BaseSimpleActivity {
	private LinearLayout	setting_loadimg_btn;
	private TextView		setting_loadimg_text;
	private CheckBox		setting_loadimg;

	private LinearLayout	setting_clear_btn_layout;
	private LinearLayout	setting_clear_btn;
	private TextView		setting_clear_cache_text;
	private TextView		setting_clear_cache_size;

	private LinearLayout	setting_aboutus_btn_layout;
	private TextView		setting_aboutus_btn;

	private LinearLayout	setting_logout_btn;
	private View			setting_logout_line;
	private UserSettingUtil	settingUtil;
	/**
	 * Filled from the launching bundle under the key "bean" and may be null, which initView checks
	 * before reading bind platforms.
	 */
	private UserBean		bean;// deliver user bean
	private TextView			setting_pwd_tv;

	private TextView		setting_update_tv;

	private LinearLayout	setting_update_tv_layout;

	private LinearLayout	setting_neightStyle_btn;
	private TextView		setting_neightStyle_text;
	private CheckBox		setting_neightStyle;

	private LinearLayout	setting_logout_ll;
	private View			setting_logout_ll_view;

	private View setting_neightStyle_btn_line;
	private View setting_loadimg_btn_line;
	/**
	 * Static, so it is shared by every instance of this activity and replaced by each onCreate;
	 * isHasSolidify reads it, so it must be assigned before assignViews or initView run.
	 */
	private static List<String> solidify;
	/**
	 * Cached in initView from the solidify list; true means the matching row is made visible.
	 */
	private boolean show_neightStyle,show_versionUpdate;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(null);
		mContext = this;
		setContentView(R.layout.usercenter1_set_activity_flagship);
		// Read before assignViews because assignViews already calls isHasSolidify to decide the
		// cancellation row's visibility.
		solidify = ConfigureUtils.readModuleSolidify(module_data);
		// The bundle comes from the base class; the cast assumes the serialized value, if present,
		// is a UserBean.
		bean = (UserBean) bundle.getSerializable("bean");
		assignViews();
		initView();
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setTitle(getResources().getString(R.string.setting_setting));
	}

	@SuppressLint("NewApi")
	@Override
	public void onResume() {
		super.onResume();
		// 判断是否已经登录
		if (!TextUtils.isEmpty(Variable.SETTING_USER_TOKEN)) {
			setting_logout_btn.setVisibility(View.VISIBLE);
		} else {
			setting_logout_btn.setVisibility(View.GONE);
		}
	}

	private void assignViews() {
		setting_neightStyle_btn_line =  findViewById(R.id.setting_neightStyle_btn_line);
		setting_neightStyle_btn = findViewById(R.id.setting_neightStyle_btn);
		setting_neightStyle_text = findViewById(R.id.setting_neightStyle_text);
		setting_neightStyle = findViewById(R.id.setting_neightStyle);

		setting_loadimg_btn = findViewById(R.id.setting_loadimg_btn);
		setting_loadimg_text = findViewById(R.id.setting_loadimg_text);
		setting_loadimg = findViewById(R.id.setting_loadimg);
		setting_loadimg_btn_line =  findViewById(R.id.setting_loadimg_btn_line);
		setting_clear_btn_layout = findViewById(R.id.setting_clear_btn_layout);
		setting_clear_btn = findViewById(R.id.setting_clear_btn);
		setting_clear_cache_text = findViewById(R.id.setting_clear_cache_text);
		setting_clear_cache_size = findViewById(R.id.setting_clear_cache_size);

		setting_aboutus_btn_layout = findViewById(R.id.setting_aboutus_btn_layout);
		setting_aboutus_btn = findViewById(R.id.setting_aboutus_btn);

		setting_pwd_tv = findViewById(R.id.setting_pwd_tv);

		setting_logout_btn = findViewById(R.id.setting_logout_btn);
		setting_logout_line = findViewById(R.id.setting_logout_line);

		setting_update_tv = findViewById(R.id.setting_update_tv);
		setting_update_tv_layout = findViewById(R.id.setting_update_tv_layout);

		setting_logout_ll = findViewById(R.id.setting_logout_ll);
		setting_logout_ll_view =  findViewById(R.id.setting_logout_ll_view);
		// The cancellation row needs both a login token and the Cancellation key. This runs only
		// once in onCreate, so unlike the logout button it is not refreshed on resume.
		if(!TextUtils.isEmpty(Variable.SETTING_USER_TOKEN) && isHasSolidify(SolidifyData.Cancellation))
		{
			setting_logout_ll.setVisibility(View.VISIBLE);
			setting_logout_ll_view.setVisibility(View.VISIBLE);
		}else {
			setting_logout_ll.setVisibility(View.GONE);
			setting_logout_ll_view.setVisibility(View.GONE);
		}
	}

	/**
	 * 隐藏项设置项
	 */
	protected boolean isHasSolidify(String key) {
		// A key present in the list makes its row visible. For example, if nightStyle is listed,
		// initView sets the night-style row and its divider to VISIBLE; if it is absent, both are
		// GONE.
		return solidify.contains(key);
	}
	
	private void initView() {
		show_versionUpdate = isHasSolidify(SolidifyData.versionUpdate);
		Util.setVisibility(setting_update_tv_layout, !show_versionUpdate?View.GONE:View.VISIBLE);
		
		// Built from base-class fields, and every listener except cancellation calls through this
		// instance. That is why setListener is called only at the end of initView.
		settingUtil = new UserSettingUtil(mContext, fdb, mSharedPreferenceService,sign);
		settingUtil.getCacheSize(setting_clear_cache_size);
		// The checkbox starts from the global flag; later toggles go through
		// settingUtil.setNoWifiNoPic.
		setting_loadimg.setChecked(Variable.NO_WIFI_NO_PIC);

		show_neightStyle = isHasSolidify(SolidifyData.nightStyle);
		Util.setVisibility(setting_neightStyle_btn, !show_neightStyle?View.GONE:View.VISIBLE);
		Util.setVisibility(setting_neightStyle_btn_line, !show_neightStyle?View.GONE:View.VISIBLE);
		settingUtil.setNewsDetailNeight(setting_neightStyle);
				
		// Only the divider is hidden here; the logout button's own visibility is handled in
		// onResume.
		if (TextUtils.isEmpty(Variable.SETTING_USER_TOKEN)) {// 如果未登录就屏蔽下部的布局
			setting_logout_line.setVisibility(View.GONE);
		}
		// 绑定平台
		if (bean != null) {
			List<BindPlatBean> bindPlats = bean.getBindPlats();
			if (bindPlats != null && bindPlats.size() > 0) {
				// The loop variable shadows the field bean, so inside the loop bean is the
				// platform entry. Each entry adds one icon, and a type matching none of the five
				// strings still adds an ImageView with no image set.
				for (BindPlatBean bean : bindPlats) {
					ImageView iv = new ImageView(mContext);
					if ("sina".equals(bean.getType())) {
						ThemeUtil.setImageResource(mContext, iv, R.drawable.bind_sina);
					}
					if ("weixin".equals(bean.getType())) {
						ThemeUtil.setImageResource(mContext, iv, R.drawable.bind_weixin);
					}
					if ("qq".equals(bean.getType())) {
						ThemeUtil.setImageResource(mContext, iv, R.drawable.bind_qq);
					}
					if ("shouji".equals(bean.getType())) {
						ThemeUtil.setImageResource(mContext, iv, R.drawable.bind_mobile);
					}
					if ("email".equals(bean.getType())) {
						ThemeUtil.setImageResource(mContext, iv, R.drawable.bind_email);
					}
					((LinearLayout) findViewById(R.id.setting_bind_layout)).addView(iv);
				}
			}
		}
		setListener();
	}

	private void setListener() {
		// 只在wifi连接下加载图片
		setting_loadimg_btn.setOnClickListener(new OnClickEffectiveListener() {

			@Override
			public void onClickEffective(View v) {
				// The row and the checkbox both call the same toggle and pass the checkbox, so
				// clicking either keeps the box and the stored setting in step.
				settingUtil.setNoWifiNoPic(setting_loadimg);
			}
		});

		setting_loadimg.setOnClickListener(new OnClickEffectiveListener() {
			@Override
			public void onClickEffective(View v) {
				settingUtil.setNoWifiNoPic(setting_loadimg);
			}
		});

		// 清除缓存
		setting_clear_btn.setOnClickListener(new OnClickEffectiveListener() {
			@Override
			public void onClickEffective(View v) {
				// The same size TextView filled in initView is passed back so it can show the
				// result after clearing.
				settingUtil.clearCacheSize(setting_clear_cache_size);
			}

		});

		// 关于我们
		setting_aboutus_btn_layout.setOnClickListener(new OnClickEffectiveListener() {
			@Override
			public void onClickEffective(View v) {
				settingUtil.goAboutUs();
			}
		});
		
		// 退出登陆
		setting_logout_btn.setOnClickListener(new OnClickEffectiveListener() {
			@Override
			public void onClickEffective(View v) {
				// The extra action runs after logout, hiding the button and closing this screen.
				settingUtil.goLoginOut(new UserSettingUtil.LoginOutExtraActionListener() {

					@Override
					public void loginOutExtraAction() {
						setting_logout_btn.setVisibility(View.GONE);
						finish();
					}
				});
			}

		});
		setting_update_tv_layout.setOnClickListener(new OnClickEffectiveListener(){
			@Override
			public void onClickEffective(View v) {
				settingUtil.goCheckUpdate();
			}});
		setting_logout_ll.setOnClickListener(new OnClickEffectiveListener() {
			@Override
			public void onClickEffective(View v) {
				// 注销账号
				UserLoginCancleUtil.loginCancle(mContext, api_data,new UserLoginCancleUtil.LoginCancleListense() {
					@Override
					public void succsee() {
						LoginBaseUtil.loginOut(mContext, false,new LoginOutListener() {

							@Override
							public void loginOutSuccess() {
								finish();
							}
						});
					}

				});
			}
		});
	}

}
