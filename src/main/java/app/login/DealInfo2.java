/*
 * Mutable holder for deal-related strings (deal, event, product, promotion, claim and lowest
 * upload values), a list of strings and an install module from the app configuration. All fields
 * are public, so the getters and setters are only optional routes to the same state.
 */
package app.login;

import com.renrito.data.init.AppConfiguration;

import java.util.ArrayList;

public final class DealInfo2 {
    public String claimUpload;
    public String deal;
    /**
     * This list has no accessor and stays null until a caller assigns the field directly.
     */
    public ArrayList<String> des;
    public String event;
    public String lowestUpload;
    public String product;
    public String promotion;
    /**
     * This field has a setter but no getter, so it is read through the public field.
     */
    public AppConfiguration.InstallModule installModule;

    public DealInfo2() {
    }

    public String getClaimUpload() {
        return this.claimUpload;
    }

    public String getDeal() {
        return this.deal;
    }

    public String getEvent() {
        return this.event;
    }

    public String getLowestUpload() {
        return this.lowestUpload;
    }

    public String getProduct() {
        return this.product;
    }

    public String getPromotion() {
        return this.promotion;
    }

    public void setClaimUpload(String claimUpload) {
        this.claimUpload = claimUpload;
    }

    public void setDeal(String deal) {
        this.deal = deal;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setLowestUpload(String lowestUpload) {
        this.lowestUpload = lowestUpload;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public void setInstallModule(AppConfiguration.InstallModule installModule) {
        this.installModule = installModule;
    }
}
