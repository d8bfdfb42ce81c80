// Stand-in for AgentWeb's PermissionInterceptor: may stop an action (such as a download) that needs permissions.
package com.just.agentweb;

public interface PermissionInterceptor {
    /** True stops the action. */
    boolean intercept(String url, String[] permissions, String action);
}
