package com.app.model.protocol.bean;

import java.io.Serializable;

public class RechargeOrder implements Serializable {

    private Balance balance;
    private String status;
    private String description;

    public static class Balance implements Serializable {
        private int account_type;
        private int amount;

        public int getAccount_type() {
            return account_type;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }

    public Balance getBalance() {
        return balance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
