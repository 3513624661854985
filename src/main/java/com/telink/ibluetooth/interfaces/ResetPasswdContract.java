package com.telink.ibluetooth.interfaces;

/**
 * Setting a new password on the connected channels.
 */
public interface ResetPasswdContract {

    interface View {
        void inputError(int code);

        void resetting();

        void resetSuccess();

        void resetFailure();
    }

    interface Presenter {
        void resetPwd(String newPassword, String repeatPassword);

        void start();

        void end();
    }
}
