package unnamed;

import java.util.Date;
import java.util.HashMap;

/** The account of this device as the server's user_profile reply describes it. */
public final class AuthState {
    public boolean loggedIn;
    /** A user_profile request is under way. */
    public boolean profileLoading;
    /** A user_profile reply has arrived at least once. */
    public boolean initialized;
    public boolean premium;
    public boolean proPlus;
    public boolean trial;
    public boolean hasFullAccess;
    /** True hides the buy button. */
    public boolean showBuyButton;
    public Date proExpiry;
    public String userName;
    public String fallbackName;
    public String savedLogin;
    public String avatarUrl;
    /** Code of the video server chosen for the account. */
    public String server;
    /** Video server code to its name. */
    public HashMap<String, String> serverNames = new HashMap<>();
}
