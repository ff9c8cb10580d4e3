/*
 * Holds one advert text entry as three strings (a phone, a product name and an amount) behind
 * getters only; being Serializable, it can travel in a Bundle.
 */
package com.ky.loanflower.model;

import java.io.Serializable;

public class AdvertTxtInfo implements Serializable {
    /**
     * phone : 138****0000
     * name : 产品名
     * money : 5000
     */
    private String phone;
    private String name;
    private String money;

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }
}
