/*
 * Stand-in for the sign-in service's user (see README): this project reads only the tenant.
 */
package com.goldgov.nortalin.security.principal;

public interface AuthUser {

    String getTenantId();
}
