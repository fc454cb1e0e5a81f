/*
 * Describes one item in a cart: ids for cart, user, shop, goods and category, quantity and stock,
 * spec values, prices, weight and volume, a checked flag, a float giveFire and a list of
 * SpecNamesEntity. Every method just reads or writes one field, so no quantity is checked against
 * stock and no price is chosen between shopPrice, defaultShopPrice and specPrice here. Prices,
 * weights, volumes and specStock are Strings while goodsStock and cartNum are ints, so a caller
 * comparing them must parse first.
 */
package com.rentaza.app.ui.entity;

import java.util.List;

public class ShopListEntity {
    /**
     * int ids start at 0 until set, so 0 cannot be told apart from a value never filled in.
     */
    private int cartId;
    private int userId;
    private int shopId;
    private int goodsId;
    /**
     * shippingFeeType, isSpec, isFreeShipping, isInvoice and allowBuy are int codes, not booleans;
     * the accessors pass the number through unchanged, so callers compare against the values their
     * source uses.
     */
    private int shippingFeeType;
    private int shopExpressId; //商家物流id
    private int goodsStock; //该商品库存量
    private int isSpec;
    /**
     * cartNum and goodsStock are independent ints; nothing here keeps cartNum above zero or at or
     * below goodsStock.
     */
    private int cartNum;
    private int goodsCatId;
    private int isFreeShipping;
    private int isInvoice;
    private int allowBuy;
    private int serviceCharge; //商家标签中的服务费
    /**
     * goodsSpecId and specIds are Strings held as given; no splitting or parsing of them is done
     * in this class.
     */
    private String goodsSpecId;
    private String shopQQ;
    private String shopWangWang;
    private String specName;
    private String goodsName;
    /**
     * Prices are Strings, so a value such as "12.50" must go through a parse like Float.parseFloat
     * before arithmetic, and a null or malformed value throws there, not here.
     */
    private String shopPrice;
    private String defaultShopPrice;
    private String goodsWeight;
    private String goodsVolume;
    /**
     * specPrice, specStock, specWeight and specVolume sit beside the goods-level price, weight and
     * volume with no rule linking them, so which one applies is decided by the caller.
     */
    private String specPrice;
    private String specStock;
    private String specWeight; //重量
    private String specVolume; //体积
    private String specIds;
    private String goodsImg;
    /**
     * The boolean accessors are isCheck and setCheck, dropping the is prefix in the setter.
     */
    private boolean isCheck;
    /**
     * giveFire is the only float amount in the class.
     */
    private float giveFire;
    /**
     * Holds the list reference passed to setSpecNames, null until then; getSpecNames returns that
     * same list, so edits through it show up here.
     */
    private List<SpecNamesEntity> specNames;

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public float getGiveFire() {
        return giveFire;
    }

    public void setGiveFire(float giveFire) {
        this.giveFire = giveFire;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public List<SpecNamesEntity> getSpecNames() {
        return specNames;
    }

    public void setSpecNames(List<SpecNamesEntity> specNames) {
        this.specNames = specNames;
    }

    public int getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(int serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getShippingFeeType() {
        return shippingFeeType;
    }

    public void setShippingFeeType(int shippingFeeType) {
        this.shippingFeeType = shippingFeeType;
    }

    public int getShopExpressId() {
        return shopExpressId;
    }

    public void setShopExpressId(int shopExpressId) {
        this.shopExpressId = shopExpressId;
    }

    public int getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(int goodsStock) {
        this.goodsStock = goodsStock;
    }

    public int getIsSpec() {
        return isSpec;
    }

    public void setIsSpec(int isSpec) {
        this.isSpec = isSpec;
    }

    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

    public int getGoodsCatId() {
        return goodsCatId;
    }

    public void setGoodsCatId(int goodsCatId) {
        this.goodsCatId = goodsCatId;
    }

    public int getIsFreeShipping() {
        return isFreeShipping;
    }

    public void setIsFreeShipping(int isFreeShipping) {
        this.isFreeShipping = isFreeShipping;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }

    public int getAllowBuy() {
        return allowBuy;
    }

    public void setAllowBuy(int allowBuy) {
        this.allowBuy = allowBuy;
    }

    public String getGoodsSpecId() {
        return goodsSpecId;
    }

    public void setGoodsSpecId(String goodsSpecId) {
        this.goodsSpecId = goodsSpecId;
    }

    public String getShopQQ() {
        return shopQQ;
    }

    public void setShopQQ(String shopQQ) {
        this.shopQQ = shopQQ;
    }

    public String getShopWangWang() {
        return shopWangWang;
    }

    public void setShopWangWang(String shopWangWang) {
        this.shopWangWang = shopWangWang;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public String getDefaultShopPrice() {
        return defaultShopPrice;
    }

    public void setDefaultShopPrice(String defaultShopPrice) {
        this.defaultShopPrice = defaultShopPrice;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getGoodsVolume() {
        return goodsVolume;
    }

    public void setGoodsVolume(String goodsVolume) {
        this.goodsVolume = goodsVolume;
    }

    public String getSpecPrice() {
        return specPrice;
    }

    public void setSpecPrice(String specPrice) {
        this.specPrice = specPrice;
    }

    public String getSpecStock() {
        return specStock;
    }

    public void setSpecStock(String specStock) {
        this.specStock = specStock;
    }

    public String getSpecWeight() {
        return specWeight;
    }

    public void setSpecWeight(String specWeight) {
        this.specWeight = specWeight;
    }

    public String getSpecVolume() {
        return specVolume;
    }

    public void setSpecVolume(String specVolume) {
        this.specVolume = specVolume;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getSpecIds() {
        return specIds;
    }

    public void setSpecIds(String specIds) {
        this.specIds = specIds;
    }
}
