/*
 * Realm-persisted login record holding an account id, pin, auth token with its type and expiry
 * date, and a keep-logged-in flag, each read and set through plain final accessors with no
 * validation.
 */
package com.belroria.dominion.outage.data.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import org.jetbrains.annotations.Nullable;

public class AuthCredentialsEntity extends RealmObject {

    /**
     * Realm primary key, so two stored records cannot share an account id.
     */
    @PrimaryKey @Nullable private String accountId;
    @Nullable private String pin;
    @Nullable private String authToken;
    @Nullable private String tokenType;
    /**
     * Nullable, so a stored record may carry no expiry at all.
     */
    @Nullable private Date expirationDate;
    /**
     * Primitive boolean, so it is false until set and never null.
     */
    private boolean keepMeLoggedIn;

    @Nullable
    public final String getAccountId() {
        return accountId;
    }

    public final void setAccountId(@Nullable String accountId) {
        this.accountId = accountId;
    }

    @Nullable
    public final String getPin() {
        return pin;
    }

    public final void setPin(@Nullable String pin) {
        this.pin = pin;
    }

    @Nullable
    public final String getAuthToken() {
        return authToken;
    }

    public final void setAuthToken(@Nullable String authToken) {
        this.authToken = authToken;
    }

    @Nullable
    public final String getTokenType() {
        return tokenType;
    }

    public final void setTokenType(@Nullable String tokenType) {
        this.tokenType = tokenType;
    }

    @Nullable
    public final Date getExpirationDate() {
        return expirationDate;
    }

    public final void setExpirationDate(@Nullable Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public final boolean getKeepMeLoggedIn() {
        return keepMeLoggedIn;
    }

    public final void setKeepMeLoggedIn(boolean keepMeLoggedIn) {
        this.keepMeLoggedIn = keepMeLoggedIn;
    }
}
