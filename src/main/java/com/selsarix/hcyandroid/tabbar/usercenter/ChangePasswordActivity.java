/*
 * Checks the three password fields on the device, sends them to the server, and on success updates
 * the stored auto-login password and closes. initViews binds the fields and sends both the submit
 * button and the forget link to onClick, which tells them apart by view id. Only a successful
 * response is handled here.
 */
package com.selsarix.hcyandroid.tabbar.usercenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.user.ForgetPasswordActivity;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.user.UserManager;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.util.ToastUtil;

/**
 * 修改密码: the old password and the new one twice (UserManager.modifyPassword). Who has forgotten
 * the old one resets it by SMS code (ForgetPasswordActivity).
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initViews and read in onClick, so initViews must run before any click.
     */
    private EditText etOld;
    private EditText etNew1;
    private EditText etNew2;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_change_password);
    }

    @Override
    public void initViews() {
        etOld = (EditText) findViewById(R.id.et_old_password);
        etNew1 = (EditText) findViewById(R.id.et_new_password1);
        etNew2 = (EditText) findViewById(R.id.et_new_password2);
        findViewById(R.id.bt_change_password_submit).setOnClickListener(this);
        findViewById(R.id.tv_change_password_forget).setOnClickListener(this);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void onClick(View v) {
        // Only two views are registered, so any other id here is the submit button.
        if (v.getId() == R.id.tv_change_password_forget) {
            startActivity(new Intent(this, ForgetPasswordActivity.class));
            return;
        }
        String old = etOld.getText().toString();
        String new1 = etNew1.getText().toString();
        String new2 = etNew2.getText().toString();
        // The emptiness check runs before the equality check, so a blank field always shows the
        // "empty" toast, never "differ". Nothing is trimmed, so a field of spaces passes.
        if (TextUtils.isEmpty(old) || TextUtils.isEmpty(new1) || TextUtils.isEmpty(new2)) {
            ToastUtil.invokeShortTimeToast(this, getString(R.string.change_password_empty));
            return;
        }
        // The comparison is exact: "abc" and "abc " differ.
        if (!new1.equals(new2)) {
            ToastUtil.invokeShortTimeToast(this, getString(R.string.change_password_differ));
            return;
        }
        // Both new copies are sent even though they are equal by now.
        new UserManager().modifyPassword(old, new1, new2, new AbstractDefaultHttpHandlerCallback(this) {
            @Override
            protected void onResponseSuccess(Object obj) {
                ToastUtil.invokeShortTimeToast(getContext(), getString(R.string.change_password_done));
                // When auto-login by password is on, it is re-saved with the same mobile and the
                // new password, so the next auto-login does not use the old one.
                if (LoginControllor.isIsAutologinByMiMa())
                    LoginControllor.setAutoLoginByMiMa(true, LoginControllor.getMiMaUserInfo().get("mobile"), new1);
                finish();
            }
        });
    }
}
