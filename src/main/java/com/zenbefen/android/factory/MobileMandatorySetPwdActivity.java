/*
 * Lets a signed-in user set a password and then leave the flow, with an optional invite code sent
 * alongside. A click on the button checks connectivity, that both fields are non-empty and that
 * they match. It then sends one request carrying the session token and both values, URL-encoded. A
 * valid response posts a MANDATORY_BIND_SUCCESS event on the module's sign and closes this screen
 * together with the other bind screens. When the invite-code flag is on, a separate invite request
 * goes out straight after, whatever the password result.
 */
package com.zenbefen.android.factory;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenbefen.android.core.dialog.MMProgress;
import com.zenbefen.android.factory.base.BaseSimpleActivity;
import com.zenbefen.android.factory.comploginbase.R;
import com.zenbefen.android.factory.constants.LoginBaseApi;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.LoginConstant;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ValidateHelper;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.HGLNet;
import com.zenbefen.android.util.ShapeUtil;
import com.zenbefen.android.util.SizeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class MobileMandatorySetPwdActivity extends BaseSimpleActivity {

    private EditText set_pwd_et;
    private EditText set_pwd_again_et;
    private Button set_pwd_login_btn;
    /**
     * The progress dialog is kept here so setPWD can skip opening a second one while a request is
     * still running.
     */
    private ProgressDialog mDialog;

    // 完善信息时 是否显示并输入邀请码
    private LinearLayout login_set_invitecode_layout;
    private EditText login_set_invitecode;
    /**
     * Read once in onCreate from the attrs/inviteCodeForRegistr config value, which defaults to
     * "0". It controls both the visibility of the invite field and whether the invite request is
     * sent.
     */
    private boolean inviteCodeForRegistr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.login0_bind_mandatory_pwd);
        actionBar.setTitle(mContext.getString(R.string.user_set_pwd));

        // Must run before assignViews, because assignViews reads the flag to decide whether to
        // show the invite layout.
        inviteCodeForRegistr = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/inviteCodeForRegistr", "0"));

        assignViews();
        setListener();
    }

    private void assignViews() {
        set_pwd_et = findViewById(R.id.set_pwd_et);
        set_pwd_again_et = findViewById(R.id.set_pwd_again_et);
        set_pwd_login_btn = findViewById(R.id.set_pwd_login_btn);
        login_set_invitecode_layout = findViewById(R.id.login_set_invitecode_layout);
        login_set_invitecode = findViewById(R.id.login_set_invitecode);

        // Takes its colour from this module's settings through getBtnDrawable.
        set_pwd_login_btn.setBackgroundDrawable(getBtnDrawable(module_data));

        if (inviteCodeForRegistr) {
            login_set_invitecode_layout.setVisibility(View.VISIBLE);
        }

    }

    private void setListener() {
        set_pwd_login_btn.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Util.hideSoftInput(set_pwd_login_btn);

                String pwd = set_pwd_et.getText().toString().trim();
                String pwd_again = set_pwd_again_et.getText().toString().trim();
                // Connectivity is checked before the field checks, so with no network the user
                // sees only the no-connection toast, even when the fields are empty.
                if (!Util.isConnected()) {
                    showToast(getResources().getString(R.string.no_connection), 100);
                    return;
                }

                if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwd_again)) {
                    showToast(R.string.pwd_empty, 0);
                    return;
                }
                if (!pwd.equals(pwd_again)) {
                    showToast(R.string.pwd_again, 100);
                    // Only the confirmation field is cleared on a mismatch, so the user retypes
                    // just that one.
                    set_pwd_again_et.setText("");
                    return;
                }
                // The request is asynchronous, so the invite block below runs at once and does not
                // wait for the password result.
                setPWD();

                //完善信息时如果预先配置了邀请码就走该流程
                if (inviteCodeForRegistr && !TextUtils.isEmpty(login_set_invitecode.getText().toString())) {
                    sendInvitePersonAction();
                }
            }
        });
    }


    private void setPWD() {
        // A new dialog is created only if none is showing; dismissDialog leaves the field set, so
        // the next call finds it not showing and opens a fresh one.
        if (mDialog == null || !mDialog.isShowing())
            mDialog = MMProgress.showProgressDlg(mContext, null, R.string.user_pwd_setting, false, true, null);
        String pwd = set_pwd_et.getText().toString().trim();
        String pwd_again = set_pwd_again_et.getText().toString().trim();
        // Reads the fields again rather than taking them from the click handler, and sends both
        // pwd and password. Each value goes through encodeParam, so characters such as & or = in a
        // password cannot split the query string.
        String url = ConfigureUtils.getUrl(LoginBaseApi.getSetPWDUrl()) + "&access_token=" + encodeParam(Variable.SETTING_USER_TOKEN) + "&pwd=" + encodeParam(pwd) + "&password=" + encodeParam(pwd_again);
        mDataRequestUtil.request(url, new HGLNet.SuccessResponseListener() {

            @Override
            public void successResponse(String response) {
                dismissDialog();
                // Success handling runs only when the helper accepts the response; otherwise only
                // the dialog is closed here.
                if (ValidateHelper.isHogeValidData(mActivity, response)) {
                    showToast(R.string.user_set_success, 102);
                    overridePendingTransition(R.anim.slide_in_left,
                            R.anim.slide_out_right);
                    EventUtil.getInstance().post(sign, "MANDATORY_BIND_SUCCESS", null);
                    goBack();
                }
            }
        }, new HGLNet.ErrorResponseListener() {

            @Override
            public void errorResponse(String response) {
                dismissDialog();

                // Connectivity is re-checked on failure to choose between the no-connection toast
                // and the generic connection-error toast.
                if (!Util.isConnected()) {
                    showToast(R.string.no_connection, 100);
                } else {
                    showToast(R.string.error_connection, 100);
                }
            }
        });
    }

    /**
     * 用户提交邀请码
     */
    private void sendInvitePersonAction() {
        // site_flag is added only when invite_site_flag is configured with a non-empty value.
        String sourceFlag = ConfigureUtils.getMultiValue(ConfigureUtils.baseset_map, "invite_site_flag", "");
        Map<String, String> map = new HashMap<>();
        map.put("invite_code", login_set_invitecode.getText().toString());
        if (!TextUtils.isEmpty(sourceFlag)) {
            map.put("site_flag", sourceFlag);
        }
        String url = ConfigureUtils.getUrl(ConfigureUtils.api_map, "userInfo/inviterUserUpdateUrl", map) + "&a=commit_code";
        // Sent with no listeners, so its outcome is never shown to the user.
        mDataRequestUtil.request(url, null, null);
    }

    private static String encodeParam(String value) {
        if (value == null) {
            // Because value is null here, this returns the text "null", so the parameter is sent
            // as that text rather than left out.
            return String.valueOf(value);
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this fallback to the raw
            // value is not expected to run.
            return value;
        }
    }

    private void dismissDialog() {
        if (mDialog != null) {
            // Cancel runs before dismiss; the field is not cleared, so later checks rely on
            // isShowing.
            mDialog.cancel();
            mDialog.dismiss();
        }
    }

    @Override
    public void goBack() {
        finish();
        // Runs after finish so the other bind-flow screens also close, not just this one.
        LoginConstant.clearBindActivities();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public static Drawable getBtnDrawable(Map<String, String> module_data) {
        // Uses the module's button_backgroundcolor and falls back to the app's colorScheme, or
        // white when neither is set. The result is drawn as a shape with a 3dp corner value,
        // converted to pixels.
        int color = ConfigureUtils.getMultiColor(module_data, "attrs/button_backgroundcolor", ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/colorScheme", "#ffffff"));
        return ShapeUtil.getDrawable(SizeUtils.dp2px(3.0f), color, 0, color);
    }


}
