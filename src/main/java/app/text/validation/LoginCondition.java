/*
 * Acts as one link in a Middleware chain: a logged-out user ends the chain with the result of
 * onRejected, and otherwise the next link decides. The callback is also handed to the base class.
 */
package app.text.validation;

import kotlin.jvm.functions.Function1;

import rtl2.whitelabel.core.user.UserRepository;

public final class LoginCondition extends Middleware {

    private final Function1 loginCallback;

    public LoginCondition(Function1 loginCallback) {
        super(loginCallback);
        this.loginCallback = loginCallback;
    }

    @Override
    public boolean isValid() {
        boolean result;
        if (!UserRepository.INSTANCE.isUserLoggedIn()) {
            result = this.onRejected();
        } else {
            result = this.runNext();
        }
        return result;
    }
}
