/*
 * Plain bean holding four bank card strings (tips, bankNumber, bankAccount, bankOpening) with
 * getters and setters; every field stays null until a setter or a parser fills it.
 */
package com.drataren.xunhao.model.entity.account;

/**
 * 银行卡信息
 */

public class BankInfo {
    private String tips;
    private String bankNumber;
    private String bankAccount;
    private String bankOpening;

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public String getBankOpening() {
        return bankOpening;
    }

    public String getTips() {
        return tips;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public void setBankOpening(String bankOpening) {
        this.bankOpening = bankOpening;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order; a null field shows as the word null inside
        // quotes, for example bankNumber='null', rather than being left out.
        return "BankInfo{" +
                "tips='" + tips + '\'' +
                ", bankNumber='" + bankNumber + '\'' +
                ", bankAccount='" + bankAccount + '\'' +
                ", bankOpening='" + bankOpening + '\'' +
                '}';

    }
}
