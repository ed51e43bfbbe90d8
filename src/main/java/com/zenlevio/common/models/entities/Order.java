/*
 * Holds an order's applicant, doctor, hospital, timing, result and payment fields, plus the
 * inherited Entity fields such as orderId and payId.
 */
package com.zenlevio.common.models.entities;

public class Order extends Entity {
    public String applyId;
    public String applyTime;
    public String docId;
    public String outOrderId;
    public Integer photoId;
    /**
     * sex is a primitive int and defaults to 0 when absent, while relation is a nullable Integer.
     */
    public int sex;
    public Integer relation;
    public String orderStartTime;
    public String outTime;
    /**
     * The Integer result and status codes stay null when absent.
     */
    public Integer outResult;
    public String type;
    public Integer orderReslt;
    public String orderResultName;
    public Integer payStatus;
    public Integer payResult;
    public String docName;
    public String userName;
    public String payResultName;
    public String userType;
    public String occupationName;
    public String departmentName;
    public String hospitalName;
    public String payMoney;
    public String birthday;
    public String age;
    public String patientId;
}
