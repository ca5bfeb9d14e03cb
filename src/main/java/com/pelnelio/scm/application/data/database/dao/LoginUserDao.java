/*
 * Declares storage for the logged-in user: saving a LogInUser that may be null, reading the stored
 * users as a list, and a delete operation.
 */
package com.pelnelio.scm.application.data.database.dao;

import com.pelnelio.scm.module.login.model.LogInUser;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LoginUserDao {

    void insertOrUpdateLabels(@Nullable LogInUser logInUser);

    @NotNull
    List<LogInUser> getLoginUserData();

    void deleteLoginUserDalete();
}
