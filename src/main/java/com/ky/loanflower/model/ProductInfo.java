/*
 * Describes one loan product as a serializable bean with getters and setters and no logic. Most
 * fields are display strings kept in preformatted form, such as an amount range or a rate with a
 * percent sign. Only loanMinRate and passRate are numeric. The sample blocks show the key names
 * and typical values.
 */
package com.ky.loanflower.model;

import java.io.Serializable;

/**
 * Like AdvertInfo, it declares no serialVersionUID, so any change to its fields makes earlier
 * serialized copies unreadable.
 */
public class ProductInfo implements Serializable{
    /**
     * loanLinesShow : 2000-30000
     * loanRate : 2%
     * loanImage : https://static-files.example/sys-loan-loan/logo/pl_5.png
     * loanId : 18
     * loanLimitShow : 1-3分钟到账
     * loanFastestLending : 全程在线申请,无线下门店
     * introduce : 一笔申请，多家贷款，60秒到账！
     */
    private String loanId;
    private String loanImage;
    private String loanName;
    /**
     * Kept as text, such as the range in the sample; no numeric bounds are parsed from it here.
     */
    private String loanLinesShow;
    /**
     * Display text only; the numeric rate is held separately in loanMinRate, whose sample value is
     * written as the fraction 0.02.
     */
    private String loanRate;
    private String loanLimitShow;
    private String loanFastestLending;
    private String introduce;


    /**
     * loanMinRate : 0.02
     * passRate : 999
     */

    private double loanMinRate;
    /**
     * A primitive int defaulting to 0 when unset; the setter enforces no range.
     */
    private int passRate;

    public String getLoanId() {
        return loanId;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }

    public String getLoanImage() {
        return loanImage;
    }

    public void setLoanImage(String loanImage) {
        this.loanImage = loanImage;
    }

    public String getLoanName() {
        return loanName;
    }

    public void setLoanName(String loanName) {
        this.loanName = loanName;
    }

    public String getLoanLinesShow() {
        return loanLinesShow;
    }

    public void setLoanLinesShow(String loanLinesShow) {
        this.loanLinesShow = loanLinesShow;
    }

    public String getLoanRate() {
        return loanRate;
    }

    public void setLoanRate(String loanRate) {
        this.loanRate = loanRate;
    }

    public String getLoanLimitShow() {
        return loanLimitShow;
    }

    public void setLoanLimitShow(String loanLimitShow) {
        this.loanLimitShow = loanLimitShow;
    }

    public String getLoanFastestLending() {
        return loanFastestLending;
    }

    public void setLoanFastestLending(String loanFastestLending) {
        this.loanFastestLending = loanFastestLending;
    }


    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public double getLoanMinRate() {
        return loanMinRate;
    }

    public void setLoanMinRate(double loanMinRate) {
        this.loanMinRate = loanMinRate;
    }

    public int getPassRate() {
        return passRate;
    }

    public void setPassRate(int passRate) {
        this.passRate = passRate;
    }
}
