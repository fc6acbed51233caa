/*
 * Stand-in for the platform's sign-in context, written from its callers in this project: the
 * details set on the current thread, null when none were set.
 */
package io.choerodon.core.oauth;

public class DetailsHelper {

    private static final ThreadLocal<CustomUserDetails> USER_DETAILS = new ThreadLocal<>();

    public static void setCustomUserDetails(CustomUserDetails customUserDetails) {
        USER_DETAILS.set(customUserDetails);
    }

    public static CustomUserDetails getUserDetails() {
        return USER_DETAILS.get();
    }
}
