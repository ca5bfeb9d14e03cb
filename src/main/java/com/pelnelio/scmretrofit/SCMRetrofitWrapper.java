package com.pelnelio.scmretrofit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback used for every api call. Every response, 4xx and 5xx included, goes to
 * onAPIResponse so the parser can read the error body; only a transport failure goes to
 * onAPIFailure.
 */
public abstract class SCMRetrofitWrapper<T> implements Callback<T> {

    /**
     * Tag the call is stored under in RetrofitCache. A null tag keeps the call out of the cache.
     */
    @Nullable
    public String getTag() {
        return null;
    }

    public abstract void onAPIResponse(@NotNull Call<T> call, @NotNull Response<T> response);

    public abstract void onAPIFailure(@NotNull Call<T> call, @NotNull Throwable t);

    @Override
    public final void onResponse(@NotNull Call<T> call, @NotNull Response<T> response) {
        onAPIResponse(call, response);
    }

    @Override
    public final void onFailure(@NotNull Call<T> call, @NotNull Throwable t) {
        onAPIFailure(call, t);
    }
}
