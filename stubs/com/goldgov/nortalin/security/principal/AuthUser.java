/*
 * Stand-in for the sign-in service's user (see README): this project reads only the tenant.
 */
package com.goldgov.nortalin.security.principal;

public class AuthUser {

    private final String tenantId;

    public AuthUser(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantId() {
        return tenantId;
    }
}
