/*
 * Receives the stored first-logout flag as a one-argument function: the generic invoke unboxes the
 * Boolean and returns Unit. When the flag is true, the boolean overload opens the login dialog
 * through HeartBeat.observeLogin and then stores false, so this path does not open the dialog
 * again.
 */
package com.hihonor.gamecenter.fallback.core.heartbeat;

import com.hihonor.gamecenter.fallback.core.interfaces.ResultListener;
import com.hihonor.gamecenter.fallback.core.session.Session;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class LoginFirstOutCallback extends Lambda implements Function1 {

    final HeartBeat heartBeat;
    final Session session;
    final ResultListener listener;

    LoginFirstOutCallback(HeartBeat heartBeat, Session session,  ResultListener listener) {
        super(1);
        this.heartBeat = heartBeat;
        this.session = session;
        this.listener = listener;
    }

    @Override
    public Object invoke(Object obj) {
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean flag) {
        if (flag) {
            heartBeat.observeLogin(session, listener);
           session.getSpHelper().put("sp_key_account_first_login_out",false);
        }
    }

}
