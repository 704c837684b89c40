/*
 * Signed-in user data mapped by Gson: id, provider, name, phone number, token, email and wallet
 * id, each a plain String with a getter and a setter. It declares no constructor and is not
 * Parcelable, so every field is null until Gson or a setter fills it. The setters store whatever
 * they receive, null or empty included, without checks.
 */
package com.garsanex.furi.model;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("id")
    private String id;

    @SerializedName("provider")
    private String provider;

    @SerializedName("name")
    private String name;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("token")
    private String token;

    @SerializedName("email")
    private String email;

    @SerializedName("wallet_id")
    private String walletId;

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProvider() {
        return provider;
    }

    public String getToken() {
        return token;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
