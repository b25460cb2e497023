/*
 * Stores the values of one purchase record as a mutable bean. Each private field is read or
 * written only through its own getter and setter, with no validation, conversion or cross-field
 * logic. Numeric and boolean fields start at zero or false and string fields start at null until a
 * setter runs, so a reader cannot tell an unset value from a real zero. The only method that reads
 * several fields together is toString, and it prints just seven of them.
 */
package com.solraren.imgmeta.ui.vip.hw;

/**
 * Declared final, with toString as its only override. Every accessor below is a plain field read
 * or write, so the final modifiers on the methods add nothing beyond the class already being
 * final.
 */
public final class MyPurchaseData extends com.solraren.sdk.basic.model.BYBaseModel {
    
    /**
     * Starts false, and only setSubIsvalid changes it. No other field is checked or updated when
     * it changes, so callers must keep it in step with expirationDate or renewStatus themselves.
     */
    private boolean subIsvalid;
    
    /**
     * 应用ID，数字类型
     */
    private long applicationId;
    
    /**
     * cancelledSubKeep天数
     */
    private int cancelledSubKeepDays;
    
    /**
     * Held as an int rather than a boolean, so any integer is accepted. It stays 0 until set.
     */
    private int confirmed;
    
    /**
     * 消耗状态
     */
    private int consumptionState;
    
    /**
     * 剩余天数
     */
    private int daysLasted;
    
    /**
     * 订单过期时间
     */
    private long expirationDate;
    
    /**
     * Like confirmed, this is an int with no allowed range enforced here, and it defaults to 0.
     */
    private int introductoryFlag;
    
    /**
     * 订单类型
     */
    private int kind;
    
    /**
     * Both this counter and numOfPeriods default to 0. Neither is checked against the other or
     * against any other field.
     */
    private int numOfDiscount;
    
    private int numOfPeriods;
    
    /**
     * Kept separately from purchaseTime and purchaseTimeMillis, and nothing here relates the three
     * timestamps. A caller that needs them to agree must set each one.
     */
    private long oriPurchaseTime;
    
    /**
     * 自动续订状态
     */
    private int renewStatus;
    
    /**
     * 是否在继续重试
     */
    private int retryFlag;
    
    /**
     * Null until set, and setSdkChannel stores whatever it receives, including null.
     */
    @org.jetbrains.annotations.Nullable()
    private java.lang.String sdkChannel;
    
    /**
     * 订单Id
     */
    @org.jetbrains.annotations.Nullable()
    private java.lang.String orderId;
    
    /**
     * 商品Id
     */
    @org.jetbrains.annotations.Nullable()
    private java.lang.String productId;
    
    /**
     * 商品名称
     */
    @org.jetbrains.annotations.Nullable()
    private java.lang.String productName;
    
    /**
     * 商品原始价格
     */
    private int price;
    
    /**
     * 币种
     */
    @org.jetbrains.annotations.Nullable()
    private java.lang.String currency;
    
    /**
     * app包名
     */
    @org.jetbrains.annotations.Nullable()
    private java.lang.String packageName;
    
    /**
     * 购买时间
     */
    private long purchaseTime;
    
    /**
     * 订单状态
     */
    private int purchaseState;
    
    /**
     * 交易令牌
     */
    @org.jetbrains.annotations.Nullable()
    private java.lang.String purchaseToken;
    
    /**
     * 支付类型
     */
    @org.jetbrains.annotations.Nullable()
    private java.lang.String payType;
    
    /**
     * 购买标识
     */
    private int purchaseType;
    
    /**
     * 购买的商品数量
     */
    private int quantity;
    
    /**
     * 订阅Id
     */
    @org.jetbrains.annotations.Nullable()
    private java.lang.String subscriptionId;
    
    /**
     * 订阅组
     */
    @org.jetbrains.annotations.Nullable()
    private java.lang.String productGroup;
    
    /**
     * 是否自动续订
     */
    private boolean autoRenewing;
    
    /**
     * Stored and returned unchanged as a string, and not printed by toString.
     */
    @org.jetbrains.annotations.Nullable()
    private java.lang.String developerPayload;
    
    /**
     * 原订单流水号
     */
    @org.jetbrains.annotations.Nullable()
    private java.lang.String oriSubscriptionId;
    
    /**
     * Separate from orderId, lastOrderId and subscriptionId. None of these identifiers is derived
     * from another in this class.
     */
    @org.jetbrains.annotations.Nullable()
    private java.lang.String payOrderId;
    
    /**
     * 续费面额
     */
    private int renewPrice;
    
    /**
     * 上个订单号
     */
    @org.jetbrains.annotations.Nullable()
    private java.lang.String lastOrderId;
    
    /**
     * 商品购买时间,   13位毫秒
     */
    private long purchaseTimeMillis;
    
    /**
     * 应用唯一标识字符串
     */
    @org.jetbrains.annotations.Nullable()
    private java.lang.String applicationIdString;
    
    /**
     * 用户国家/地区
     */
    @org.jetbrains.annotations.Nullable()
    private java.lang.String country;
    /**
     * Returns the stored flag as is. It is not recomputed from expirationDate or any other field.
     */
    public final boolean getSubIsvalid() {
        return subIsvalid;
    }
    
    public final void setSubIsvalid(boolean subIsvalid) {
        this.subIsvalid = subIsvalid;
    }
    
    /**
     * Independent of applicationIdString: setting one leaves the other unchanged, so the two can
     * disagree.
     */
    public final long getApplicationId() {
        return applicationId;
    }
    
    public final void setApplicationId(long applicationId) {
        this.applicationId = applicationId;
    }
    
    public final int getCancelledSubKeepDays() {
        return cancelledSubKeepDays;
    }
    
    public final void setCancelledSubKeepDays(int cancelledSubKeepDays) {
        this.cancelledSubKeepDays = cancelledSubKeepDays;
    }
    
    public final int getConfirmed() {
        return confirmed;
    }
    
    public final void setConfirmed(int confirmed) {
        this.confirmed = confirmed;
    }
    
    public final int getConsumptionState() {
        return consumptionState;
    }
    
    public final void setConsumptionState(int consumptionState) {
        this.consumptionState = consumptionState;
    }
    
    public final int getDaysLasted() {
        return daysLasted;
    }
    
    public final void setDaysLasted(int daysLasted) {
        this.daysLasted = daysLasted;
    }
    
    /**
     * Returns the raw stored long with no unit conversion. It is also the only time value that
     * toString prints.
     */
    public final long getExpirationDate() {
        return expirationDate;
    }
    
    public final void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }
    
    public final int getIntroductoryFlag() {
        return introductoryFlag;
    }
    
    public final void setIntroductoryFlag(int introductoryFlag) {
        this.introductoryFlag = introductoryFlag;
    }
    
    public final int getKind() {
        return kind;
    }
    
    public final void setKind(int kind) {
        this.kind = kind;
    }
    
    public final int getNumOfDiscount() {
        return numOfDiscount;
    }
    
    public final void setNumOfDiscount(int numOfDiscount) {
        this.numOfDiscount = numOfDiscount;
    }
    
    public final int getNumOfPeriods() {
        return numOfPeriods;
    }
    
    public final void setNumOfPeriods(int numOfPeriods) {
        this.numOfPeriods = numOfPeriods;
    }
    
    public final long getOriPurchaseTime() {
        return oriPurchaseTime;
    }
    
    public final void setOriPurchaseTime(long oriPurchaseTime) {
        this.oriPurchaseTime = oriPurchaseTime;
    }
    
    public final int getRenewStatus() {
        return renewStatus;
    }
    
    public final void setRenewStatus(int renewStatus) {
        this.renewStatus = renewStatus;
    }
    
    public final int getRetryFlag() {
        return retryFlag;
    }
    
    public final void setRetryFlag(int retryFlag) {
        this.retryFlag = retryFlag;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getSdkChannel() {
        return sdkChannel;
    }
    
    public final void setSdkChannel(@org.jetbrains.annotations.Nullable()
    java.lang.String sdkChannel) {
        this.sdkChannel = sdkChannel;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getOrderId() {
        return orderId;
    }
    
    public final void setOrderId(@org.jetbrains.annotations.Nullable()
    java.lang.String orderId) {
        this.orderId = orderId;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getProductId() {
        return productId;
    }
    
    public final void setProductId(@org.jetbrains.annotations.Nullable()
    java.lang.String productId) {
        this.productId = productId;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getProductName() {
        return productName;
    }
    
    public final void setProductName(@org.jetbrains.annotations.Nullable()
    java.lang.String productName) {
        this.productName = productName;
    }
    
    /**
     * Returns the raw int with no scaling applied. The currency is held in a separate field and is
     * not combined with this value anywhere here.
     */
    public final int getPrice() {
        return price;
    }
    
    public final void setPrice(int price) {
        this.price = price;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getCurrency() {
        return currency;
    }
    
    public final void setCurrency(@org.jetbrains.annotations.Nullable()
    java.lang.String currency) {
        this.currency = currency;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getPackageName() {
        return packageName;
    }
    
    public final void setPackageName(@org.jetbrains.annotations.Nullable()
    java.lang.String packageName) {
        this.packageName = packageName;
    }
    
    public final long getPurchaseTime() {
        return purchaseTime;
    }
    
    public final void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }
    
    public final int getPurchaseState() {
        return purchaseState;
    }
    
    public final void setPurchaseState(int purchaseState) {
        this.purchaseState = purchaseState;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getPurchaseToken() {
        return purchaseToken;
    }
    
    /**
     * Stores the given reference as is. toString later prints this value in full, first among its
     * fields.
     */
    public final void setPurchaseToken(@org.jetbrains.annotations.Nullable()
    java.lang.String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getPayType() {
        return payType;
    }
    
    public final void setPayType(@org.jetbrains.annotations.Nullable()
    java.lang.String payType) {
        this.payType = payType;
    }
    
    public final int getPurchaseType() {
        return purchaseType;
    }
    
    public final void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }
    
    public final int getQuantity() {
        return quantity;
    }
    
    /**
     * Accepts any int, including 0 or a negative count, without a check.
     */
    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getSubscriptionId() {
        return subscriptionId;
    }
    
    public final void setSubscriptionId(@org.jetbrains.annotations.Nullable()
    java.lang.String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getProductGroup() {
        return productGroup;
    }
    
    public final void setProductGroup(@org.jetbrains.annotations.Nullable()
    java.lang.String productGroup) {
        this.productGroup = productGroup;
    }
    
    public final boolean getAutoRenewing() {
        return autoRenewing;
    }
    
    /**
     * Changes only autoRenewing. renewStatus is a separate int and is not updated to match.
     */
    public final void setAutoRenewing(boolean autoRenewing) {
        this.autoRenewing = autoRenewing;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getDeveloperPayload() {
        return developerPayload;
    }
    
    public final void setDeveloperPayload(@org.jetbrains.annotations.Nullable()
    java.lang.String developerPayload) {
        this.developerPayload = developerPayload;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getOriSubscriptionId() {
        return oriSubscriptionId;
    }
    
    public final void setOriSubscriptionId(@org.jetbrains.annotations.Nullable()
    java.lang.String oriSubscriptionId) {
        this.oriSubscriptionId = oriSubscriptionId;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getPayOrderId() {
        return payOrderId;
    }
    
    public final void setPayOrderId(@org.jetbrains.annotations.Nullable()
    java.lang.String payOrderId) {
        this.payOrderId = payOrderId;
    }
    
    public final int getRenewPrice() {
        return renewPrice;
    }
    
    public final void setRenewPrice(int renewPrice) {
        this.renewPrice = renewPrice;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getLastOrderId() {
        return lastOrderId;
    }
    
    public final void setLastOrderId(@org.jetbrains.annotations.Nullable()
    java.lang.String lastOrderId) {
        this.lastOrderId = lastOrderId;
    }
    
    /**
     * Distinct from purchaseTime. Neither getter falls back to the other when one is 0, so readers
     * must choose which field to trust.
     */
    public final long getPurchaseTimeMillis() {
        return purchaseTimeMillis;
    }
    
    public final void setPurchaseTimeMillis(long purchaseTimeMillis) {
        this.purchaseTimeMillis = purchaseTimeMillis;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getApplicationIdString() {
        return applicationIdString;
    }
    
    public final void setApplicationIdString(@org.jetbrains.annotations.Nullable()
    java.lang.String applicationIdString) {
        this.applicationIdString = applicationIdString;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getCountry() {
        return country;
    }
    
    public final void setCountry(@org.jetbrains.annotations.Nullable()
    java.lang.String country) {
        this.country = country;
    }
    
    /**
     * Takes no arguments and sets no field here, so a new instance holds only defaults until its
     * setters are called.
     */
    public MyPurchaseData() {
        super();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        // Builds the text by string concatenation, so a null string field prints as null instead
        // of throwing. Only purchaseToken, productId, orderId, currency, price, subscriptionId and
        // expirationDate appear, in that order. For example, an instance with only price set to
        // 600 prints MyPurchaseData(purchaseToken=null, productId=null, orderId=null,
        // currency=null, price=600, subscriptionId=null, expirationDate=0).
        return "MyPurchaseData(purchaseToken=" + purchaseToken + ", productId=" + productId + ", orderId=" + orderId
                + ", currency=" + currency + ", price=" + price + ", subscriptionId=" + subscriptionId
                + ", expirationDate=" + expirationDate + ")";
    }
}
