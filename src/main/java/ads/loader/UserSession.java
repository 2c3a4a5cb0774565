package ads.loader;

import com.qmo.game.mpsdk.base.Account;

import adinfo.parse.for_.SpManager;

/**
 * The signed-in user as the reports see it: the account stored in SpManager, read on first use
 * (again while it has no open id) and on refresh().
 */
public class UserSession {

    public Account account;
    public UserInfo userInfo = new UserInfo();

    public Account getAccount() {
        if (account == null || account.getOpenId() == null || account.getOpenId().isEmpty()) {
            refresh();
        }
        return account;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Rereads the stored account; with none stored the session holds an empty Account.
     */
    public void refresh() {
        Account stored = SpManager.SingletonHolder.INSTANCE.manager.getAccount();
        account = stored == null ? new Account() : stored;
    }

    public static class UserInfo {
        public String ip;

        public String getIp() {
            return ip;
        }
    }

    public enum Holder {
        INSTANCE;
        public UserSession session = new UserSession();
    }
}
