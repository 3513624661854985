// Backend replacement, English sign-up (UserEnglishManager): a code is sent to a foreign
// phone number or an email, and the account is made with its password and that code. The app then
// logs in with the password (/login/commit.jhtml, AccountPart).
package com.lorvanix.ky3h.backend;

class EnglishAccountPart implements BackendPart {

    private static final String PHONE = "\\+?\\d{6,15}";
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    @Override
    public void register(Routes routes) {
        final BackendState state = routes.state();

        routes.api("/english/register/phoneCode.jhtml", req -> sendCode(state, req.required("phone"), PHONE));
        routes.api("/english/register/emailCode.jhtml", req -> sendCode(state, req.required("email"), EMAIL));

        routes.api("/english/register/phone.jhtml", req -> {
            String phone = req.required("phone");
            String password = req.required("password");
            Reply refused = refuse(state, phone, req.param("code"));
            if (refused != null) {
                return refused;
            }
            state.createAccount(phone, password, phone, phone);
            return Reply.ok("Account created");
        });

        routes.api("/english/register/email.jhtml", req -> {
            String email = req.required("email");
            String password = req.required("password");
            Reply refused = refuse(state, email, req.param("code"));
            if (refused != null) {
                return refused;
            }
            BackendState.Account a = state.createAccount(email, password, null, email);
            a.email = email;
            return Reply.ok("Account created");
        });
    }

    private static Reply sendCode(BackendState state, String account, String pattern) {
        if (!account.matches(pattern)) {
            return Reply.error(Reply.STATUS_ERROR, "Invalid phone number or email");
        }
        if (state.accountByUsername(account) != null) {
            return Reply.error(Reply.STATUS_ERROR, "This account already exists");
        }
        state.sendSmsCode(account);
        return Reply.ok("Verification code sent");
    }

    /** Why the account can't be made (an error reply), or null when it can. */
    private static Reply refuse(BackendState state, String account, String code) {
        if (state.accountByUsername(account) != null) {
            return Reply.error(Reply.STATUS_ERROR, "This account already exists");
        }
        if (!state.useSmsCode(account, code)) {
            return Reply.error(Reply.STATUS_ERROR, "Wrong or expired verification code");
        }
        return null;
    }
}
