package com.britetro.bizcrum.api.handler;

import android.content.Context;

import androidx.annotation.Nullable;

import com.britetro.bizcrum.api.models.BaseApiResponse;

import retrofit2.Callback;

/**
 * Base for Retrofit callbacks on BaseApiResponse. Subclasses provide onResponse and onFailure and
 * reach the context through getContext().
 */
public abstract class BaseHandler implements Callback<BaseApiResponse> {

    //region PROPS
    private Context context;
    //endregion

    //region CONSTRUCTOR
    public BaseHandler(Context context) {
        super();
        // Failing here on a null context means getContext() never returns null afterwards.
        if (context == null) throw new RuntimeException("Context can't be null");
        this.context = context;
    }
    //endregion

    //region GETTERS AND SETTERS

    public Context getContext() {
        return context;
    }

    //endregion

    //region CALLBACK

    public interface BaseHandlerListener {

        /**
         * It is called when there is no internet connection or there is
         * problem in current network.
         *
         * @param alertMessage Message shown to user
         * @param requestTag   Request specific tag to identify handler
         */
        void onInternetFailure(String alertMessage, @Nullable Object requestTag);
    }

    //endregion
}
