/*
 * Stand-in for the sign-in service (see README): there is no sign-in here, so there is no user
 * unless code sets one for the current thread, and the tenant is "".
 */
package com.goldgov.nortalin.security.principal;

public final class AuthUserHolder {

    private static final ThreadLocal<AuthUser> AUTH_USER = new ThreadLocal<>();

    private AuthUserHolder() {
    }

    public static AuthUser getAuthUser() {
        return AUTH_USER.get();
    }

    public static void setAuthUser(AuthUser authUser) {
        AUTH_USER.set(authUser);
    }
}
