/*
 * Declares a preference store covering the selected state and service, carousel notifications,
 * push payloads, onboarding and home-screen flags, and Cordova settings. The selected-state and
 * selected-service getters are marked non-null, while getCarouselNotifications may return null.
 */
package com.gallara.mobileapp.util;

import com.gallara.mobileapp.model.CarouselNotificationModel;
import com.gallara.mobileapp.model.ExtendedCustomData;
import com.gallara.mobileapp.model.ServiceModel;
import com.gallara.mobileapp.model.StateModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ODAPrefs {
    void clearAllSelected();

    void enableCordovaDebugMode();

    @Nullable
    List<CarouselNotificationModel> getCarouselNotifications();

    @NotNull
    ServiceModel getServiceSelected();

    @NotNull
    StateModel getStateSelected();

    boolean hasPref(@NotNull String key);

    void setCordovaPrefs();

    void setHomeScreenViewed();

    /**
     * regionId is a Number, so callers may pass any numeric type.
     */
    void setIonicStateModel(@NotNull String stateId, @NotNull String serviceType, @NotNull Number regionId);

    void setPushPayload(@NotNull List<ExtendedCustomData> payload);

    void setServiceSelected(@NotNull ServiceModel serviceModel);

    void setStateSelected(@NotNull StateModel stateModel);

    boolean shouldNavigateToHome();

    boolean shouldShowOnboarding();
}
