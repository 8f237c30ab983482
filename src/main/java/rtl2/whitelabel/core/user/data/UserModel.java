/*
 * Plain data holder that mirrors the JSON keys field by field. @Keep on the class and on each
 * nested class stops code shrinking from renaming them, so the field names stay equal to the keys.
 * The private fields other than realUser have no public setters.
 */
package rtl2.whitelabel.core.user.data;

import androidx.annotation.Keep;

/**
 * The signed-in user as stored and sent: {"user":{"user":{...}},"token":"...",
 * "ageVerification":{...}}. The user object sits one level deeper than its key, so getUser()
 * returns the inner one. A model read from login data counts as a real user; the stand-in for a
 * logged-out user is marked with setRealUser(false).
 */
@Keep
public class UserModel {

    /**
     * Wrapper for the nested user object; when the data has no user key it stays null, and getUser
     * then returns null instead of throwing.
     */
    private UserData user;
    private String token;
    private AgeVerification ageVerification;
    /**
     * Starts as true, so any instance that never had setRealUser called counts as a real user.
     */
    private boolean realUser = true;

    public User getUser() {
        return user != null ? user.user : null;
    }

    public boolean isRealUser() {
        return realUser;
    }

    /**
     * Returns this, so the flag can be set inside the expression that builds or passes the model.
     */
    public UserModel setRealUser(boolean realUser) {
        this.realUser = realUser;
        return this;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public AgeVerification getAgeVerification() {
        return ageVerification;
    }

    public void setAgeVerification(AgeVerification ageVerification) {
        this.ageVerification = ageVerification;
    }

    /**
     * Holds only the inner User and stands for the extra level of nesting; it is package-private
     * because callers reach the user through getUser.
     */
    @Keep
    static class UserData {
        User user;
    }

    @Keep
    public static class User {
        private String username;
        private String uid;
        private String avatar;

        public String getUsername() {
            return username;
        }

        public String getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    @Keep
    public static class AgeVerification {
        private boolean ageVerified;
    }
}
