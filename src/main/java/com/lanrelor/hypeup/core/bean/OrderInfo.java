/*
 * Mutable order record for a purchase, holding the cp and center order numbers, product details,
 * infull channel data and payment fields. The no-arg constructor leaves strings and product null,
 * ints zero, currencyType 2 and count 1. The long constructor sets thirteen fields and overrides
 * both defaults with its arguments. notifyUrl, returnUrl, expandData, showAmount, payMethod and
 * payLoad are filled only through setters. toString lists every field for logging.
 */
package com.lanrelor.hypeup.core.bean;

import org.json.JSONObject;

public class OrderInfo {
    private String appOrderNo;        //cp订单号
    private String centerOrderNo;        //Center订单号
    /**
     * A plain int with no unit conversion here; showAmount is a separate field, so the charged
     * amount and the displayed price can differ.
     */
    private int amount;        //金额
    private String productId;        //商品编号
    private String productName;        //商品名称
    private String productType;        //商品类型
    private String productDesc;        //商品描述
    private int infullType;        //infull充值渠道
    private String infullData;    //infull数据
    private String notifyUrl;        //支付完成通知地址
    private String returnUrl;        //支付完成后自动跳转页面地址
    private String expandData;        //自定义数据
    private String cpUserId;  //cp用户userid
    /**
     * The constructor and the setter store the JSONObject reference as passed, without copying it.
     */
    private JSONObject product; //商品信息
    /**
     * Field initializers run before either constructor body, so a no-arg instance starts with
     * currencyType 2 and count 1. The long constructor replaces both, so passing 0 there gives
     * count 0.
     */
    private int currencyType = 2;       //货币类型
    private int count = 1;              //购买数量
    /**
     * Neither constructor sets this, so it stays 0 until setShowAmount is called.
     */
    private int showAmount;     //显示的价格
    private int payMethod;    //支付方式
    /**
     * Stays null unless setPayLoad is called; toString then prints it as 'null'.
     */
    private String payLoad;     //支付数据
    /**
     * Leaves currencyType at 2 and count at 1 from the initializers; every other field keeps its
     * Java default.
     */
    public OrderInfo() {}
    /**
     * The argument order differs from the field order: currencyType and count come before product
     * and cpUserId. No argument is checked, so nulls and negative amounts are stored as given.
     */
    public OrderInfo(String appOrderNo, String centerOrderNo, int amount, String productId,
              String productName, String productType, String productDesc, int infullType, String infullData,
              int currencyType, int count, JSONObject product, String cpUserId) {
        this.appOrderNo = appOrderNo;
        this.centerOrderNo = centerOrderNo;
        this.amount = amount;
        this.productId = productId;
        this.productName = productName;
        this.productType = productType;
        this.productDesc = productDesc;
        this.infullType = infullType;
        this.infullData = infullData;
        this.currencyType = currencyType;
        this.count = count;
        this.product = product;
        this.cpUserId = cpUserId;
    }

    public int getAmount() {
        return amount;
    }

    public String getAppOrderNo() {
        return appOrderNo;
    }

    public String getCenterOrderNo() {
        return centerOrderNo;
    }

    public int getCount() {
        return count;
    }

    public String getCpUserId() {
        return cpUserId;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public String getExpandData() {
        return expandData;
    }

    public String getInfullData() {
        return infullData;
    }

    public int getInfullType() {
        return infullType;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getPayLoad() {
        return payLoad;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public JSONObject getProduct() {
        return product;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public int getShowAmount() {
        return showAmount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAppOrderNo(String appOrderNo) {
        this.appOrderNo = appOrderNo;
    }

    public void setCenterOrderNo(String centerOrderNo) {
        this.centerOrderNo = centerOrderNo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCpUserId(String cpUserId) {
        this.cpUserId = cpUserId;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public void setExpandData(String expandData) {
        this.expandData = expandData;
    }

    public void setInfullData(String infullData) {
        this.infullData = infullData;
    }

    public void setInfullType(int infullType) {
        this.infullType = infullType;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setPayLoad(String payLoad) {
        this.payLoad = payLoad;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public void setProduct(JSONObject product) {
        this.product = product;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setShowAmount(int showAmount) {
        this.showAmount = showAmount;
    }

    /**
     * Each string is wrapped in single quotes, so null shows as 'null' and an empty string as ''.
     * product is printed through its own toString, which for a JSONObject is its JSON text. Fields
     * appear in declaration order.
     */
    @Override
    public String toString() {
        return "OrderInfo{" +
                "appOrderNo='" + appOrderNo + '\'' +
                ", centerOrderNo='" + centerOrderNo + '\'' +
                ", amount=" + amount +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productType='" + productType + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", infullType=" + infullType +
                ", infullData='" + infullData + '\'' +
                ", notifyUrl='" + notifyUrl + '\'' +
                ", returnUrl='" + returnUrl + '\'' +
                ", expandData='" + expandData + '\'' +
                ", cpUserId='" + cpUserId + '\'' +
                ", product=" + product +
                ", currencyType=" + currencyType +
                ", count=" + count +
                ", showAmount=" + showAmount +
                ", payMethod=" + payMethod +
                ", payLoad='" + payLoad + '\'' +
                '}';
    }
}
