package com.selsarix.hcyphone;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.user.Member;

/**
 * The main screen. Asks for a login first (stored auto-login, else the login screen), then shows
 * who is logged in. The tabs join here as they come into the build.
 */
public class MainActivity extends FragmentActivity {

    private TextView tvMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvMember = (TextView) findViewById(R.id.tv_main_member);
        LoginControllor.requestLogin(this, new OnCompleteListener() {
            @Override
            public void onComplete() {
                showMember();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        showMember();
    }

    private void showMember() {
        Member member = LoginControllor.getLoginMember();
        if (member != null) {
            tvMember.setText(member.getName() != null ? member.getName() : member.getUserName());
        }
    }
}
