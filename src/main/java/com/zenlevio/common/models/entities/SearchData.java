/*
 * Serializable search criteria: region, hospital, department and keyword, plus user and target ids
 * and a token.
 */
package com.zenlevio.common.models.entities;

import java.io.Serializable;

public class SearchData implements Serializable {
    public int userId;
    public String token;
    public String region;
    public String hospital;
    public String dept;
    public String key;
    public int targetId;

    /**
     * Sets only the four text filters; userId and targetId stay 0 and token stays null until
     * assigned.
     */
    public SearchData(String region, String hospital, String dept, String key) {
        this.region = region;
        this.hospital = hospital;
        this.dept = dept;
        this.key = key;
    }
}
