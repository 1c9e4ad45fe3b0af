/* Stand-in for the host app's sign-in: logged out until a test's own call sets a user. */
package com.calbedor.mainlib.common.user;

public class UserHelper {

    private static User user;

    public static User getUser() {
        return user;
    }

    public static boolean isLogin() {
        return user != null;
    }

    public static void setUser(User signedIn) {
        user = signedIn;
    }
}
