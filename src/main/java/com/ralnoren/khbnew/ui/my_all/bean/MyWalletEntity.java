/*
 * Wraps a wallet response: getData() yields one DataBean with the wallet id and the balance. The
 * balance is kept as a String, so it is shown exactly as received and must be parsed before any
 * arithmetic.
 */
package com.ralnoren.khbnew.ui.my_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

public class MyWalletEntity extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String wallet_id;
        private String balance;

        public String getWallet_id() {
            return wallet_id;
        }

        public void setWallet_id(String wallet_id) {
            this.wallet_id = wallet_id;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }
}
