/*
 * Holds the player's cash balance in a UserAccount that is never fetched from a server; after each
 * change the account is written back to DataCenter through restoreConfig.
 */
package com.valrera.android.b.se;

import com.valrera.android.a.utils.UnityNative;
import com.valrera.android.b.database.DataCenter;
import com.valrera.android.b.mo.UserAccount;
import com.valrera.android.b.ut.Utils;

public class GameDataService extends BaseService<UserAccount> {

    public GameDataService() {
        // super has already loaded any cached account, so a fresh one is made only when none is
        // stored.
        if (config == null) {
            config = new UserAccount();
        }
    }

    @Override
    public void checkConfigUpdate() {

    }

    public void init(String data) {

    }

    public String getAmountString() {
        return "" + getAmount();
    }

    public float getAmount() {
        return config.amount;
    }

    public int getAmountInt() {
        // Gives the balance in hundredths, truncated: 2.5 gives 250.
        return (int) (getAmount() * 100);
    }

    public void onReward(int source, float amount) {
        onAmountAdd(amount);
    }

    private void onAmountAdd(float amount) {
        config.amount += amount;
        // The DataCenter flag lets the 300 event fire at most once across runs, and the balance is
        // persisted either way.
        if (config.amount >= 300 && !hasReportAmount()) {
            int dtCount = DataCenter.getInt("DT_SUC_COUNT", 0);
            UnityNative.OnEvent("ON_AMOUNT_300_" + dtCount);
            DataCenter.putInt("AMOUNT_REPORT", 1);
        }
        restoreConfig();
    }

    private boolean hasReportAmount() {
        return DataCenter.getInt("AMOUNT_REPORT", 0) == 1;
    }

    public void onWithdraw(float amount) {
        // A withdrawal of exactly 0.3f leaves the balance unchanged.
        if (amount != 0.3f) {
            config.amount -= amount;
            restoreConfig();
        }
    }

    public void onWithdraw(String amount){
        // Overwrites the balance with the given value instead of subtracting from it.
        config.amount = Utils.getFloatValue(amount);
        restoreConfig();
    }

    public void onReward(int source, String key, String rewardStr) {
        float rewardValue = Utils.getFloatValue(rewardStr);
        // The parsed value replaces the balance outright, and a zero result leaves the balance as
        // it is.
        if (rewardValue != 0) {
            config.amount = rewardValue;
            restoreConfig();
        }
    }
}
