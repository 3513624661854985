package com.telink.ibluetooth.interfaces;

/**
 * Finding a forgotten device password by its machine code.
 */
public interface ForgetPasswdContract {

    interface View {
        void showError(int code);

        void findPwdSuccess(String password);

        void finding();

        void findPwdFailure();
    }

    interface Presenter {
        void findPwd(String machineCode);

        void stopfind();

        boolean isGotPasswd();

        void start();

        void end();
    }
}
