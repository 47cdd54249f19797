/*
 * Retrofit callback for fetching a user's preferred entities that checks connectivity before
 * loading and reports the offline case through a listener. The constructor passes the context to
 * BaseHandler, which throws on null, and then throws on a null listener, so a constructed handler
 * starts with both set. fetchPreferredEntities calls loadEntities when Methods.isInternetConnected
 * reports a connection. Otherwise it hands the localized no-internet string and the caller's
 * request tag to onInternetFailure.
 */
package com.britetro.bizcrum.api.handler;

import android.content.Context;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.tools.Methods;

import retrofit2.Call;
import retrofit2.Response;

public class UserPrefHandler extends BaseHandler {

    //region PROPS

    private UserPrefFetchListener userPrefFetchListener;
    /**
     * Holds the same context that BaseHandler stores; the connectivity check reads this field
     * while the message lookup goes through getContext().
     */
    private Context context;

    //endregion

    //region CONSTRUCTOR
    public UserPrefHandler(Context context, UserPrefFetchListener userPrefFetchListener) {
        // super must run first, so a null context throws before the listener is checked.
        super(context);
        if (userPrefFetchListener == null)
            throw new RuntimeException("UserPrefFetchListener  can't be null");
        this.context = context;
        this.userPrefFetchListener = userPrefFetchListener;
    }
    //endregion

    //region GETTERS AND SETTERS

    public UserPrefFetchListener getUserPrefFetchListener() {
        return userPrefFetchListener;
    }

    public void setUserPrefFetchListener(UserPrefFetchListener userPrefFetchListener) {
        this.userPrefFetchListener = userPrefFetchListener;
    }

    //endregion

    //region OTHER METHODS

    public void fetchPreferredEntities(Object requestTag) {
        // The request tag is used only on the offline path, where it is passed back so the caller
        // can match the failure to its request.
        if (Methods.isInternetConnected(context)) loadEntities();
        else
            userPrefFetchListener.onInternetFailure(getContext().getResources().getString(R.string.please_check_your_internet_connection), requestTag);
    }

    private void loadEntities() {
    }

    @Override
    public void onResponse(Call<BaseApiResponse> call, Response<BaseApiResponse> response) {
    }

    @Override
    public void onFailure(Call<BaseApiResponse> call, Throwable t) {
    }

    //endregion

    //region CALLBACK

    public interface UserPrefFetchListener extends BaseHandlerListener {

        /**
         * It is called when data returned successfully
         */
        void onFetchPreferredEntities();
    }

    //endregion
}
