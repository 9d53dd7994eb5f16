/*
 * Stand-in for the sign-in service (see README): there is no sign-in here, so there is no user and
 * the tenant is "".
 */
package com.goldgov.nortalin.security.principal;

public final class AuthUserHolder {

    private AuthUserHolder() {
    }

    public static AuthUser getAuthUser() {
        return null;
    }
}
