/*
 * A Switch that shows and changes a do-not-disturb flag kept on a server, with a local copy in
 * shared preferences. When attached it uses a saved value younger than twelve hours, or else
 * fetches the status from the server. A click that turns the flag off sends the update at once,
 * while a click that turns it on first asks for confirmation in a dialog. Both requests report to
 * this same Retrofit callback, which tells them apart by response type and by the RequestTag
 * source, and reads the pre-click state from the tag to roll back. Successful results are saved
 * with a timestamp and pushed to the CleverTap profile as messaging opt-outs, and the switch stays
 * disabled while a request is in flight.
 */
package com.britetro.bizcrum.customwidgets;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.clevertap.android.sdk.CleverTapAPI;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.DndRequest;
import com.britetro.bizcrum.api.models.DndStatusResponse;
import com.britetro.bizcrum.api.models.DndUpdateResponse;
import com.britetro.bizcrum.api.models.DummyRequest;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.api.utils.ApiInterface;
import com.britetro.bizcrum.tools.Methods;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DnDSwitch extends Switch implements Callback<BaseApiResponse>, View.OnClickListener {

    private static final String TAG = "DnDSwitch";
    /**
     * Preference key for the saved boolean; its save time is stored beside it under
     * "dndStatusUpdateTime".
     */
    public static final String key = "dndStatus";
    /**
     * Maximum age of the saved status: 12 * 60 = 720 minutes.
     */
    private final int refreshStateInMinutes = 12 * 60;
    private DndListener listener;

    public DnDSwitch(Context context) {
        super(context);
        init();
    }

    public DnDSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DnDSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public DnDSwitch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Returns null when no saved value exists or it is too old, so the caller knows to ask the
     * server instead.
     */
    private Boolean findSavedDndStatus() {
        Context context = getContext();
        SharedPreferences preferences = Methods.getSharedPreferences(context, context.getPackageName(), Context.MODE_PRIVATE);
        if (preferences != null && preferences.contains(key)) {
            boolean savedStatus = preferences.getBoolean(key, false);
            long savedTimeMills = preferences.getLong("dndStatusUpdateTime", 0);
            Log.d(TAG, "Last Saved Time in Mills:" + savedTimeMills);
            // With no saved time the default 0 makes the difference huge, so the value is treated
            // as stale.
            long differenceInMills = (System.currentTimeMillis() - savedTimeMills);
            long differenceInMinutes = differenceInMills / 1000 / 60;
            Log.d(TAG, "Time difference in Minutes:" + differenceInMinutes);
            // For example, a value saved 700 minutes ago is returned, but one saved exactly 720
            // minutes ago gives null.
            if (differenceInMinutes < refreshStateInMinutes) {
               return savedStatus;
            }
        }
        return null;
    }

    /**
     * previousState is the value from before the click toggled the switch; because the dialog
     * cannot be cancelled, the action button and the close icon are its only two exits.
     */
    private void showDndConfirmation(final boolean previousState) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dnd_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        TextView titleTV = dialog.findViewById(R.id.titleTV);
        TextView descriptionTV = dialog.findViewById(R.id.descriptionTV);
        Button actionBT = dialog.findViewById(R.id.actionBT);
        ImageView closeIV = dialog.findViewById(R.id.closeIV);

        titleTV.setText(getContext().getString(R.string.dnd_popup_title));
        descriptionTV.setText(getContext().getString(R.string.dnd_popup_description));
        actionBT.setText(getContext().getString(R.string.dnd_action_button_text));

        actionBT.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The switch still holds the toggled value here, which updateDndStatus relies on.
                updateDndStatus();
            }
        });
        closeIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Closing puts the switch back to its pre-click value without sending any request.
                setChecked(previousState);
            }
        });
        dialog.show();
    }

    private void updateDndStatus() {
        // This runs after the click has already toggled the switch, so the negation gives the
        // state from before the click.
        boolean currentState = !isChecked();
        boolean isConnected = Methods.isInternetConnected(getContext(), true);
        if (!isConnected) {
            // With no connection the toggle is undone and no request is sent.
            setChecked(currentState);
            return;
        }
        // Blocks further clicks until onResponse or onFailure enables the switch again.
        setEnabled(false);
        DndRequest requestData = new DndRequest();
        requestData.setDndStatus(isChecked());
        Call call;
        call = ApiClient.getApiInterface().updateDndStatus(requestData);
        // The tag records which call this is and the pre-click state, which onFailure and
        // onResponse use to roll back.
        if (call.request().tag() instanceof RequestTag) {
            RequestTag tag = (RequestTag) call.request().tag();
            tag.setSource("updateDndStatus");
            tag.setTagState(currentState);
        }
        call.enqueue(this);
    }

    private void validateContext() {

    }

    public DndListener getListener() {
        return listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Boolean savedStatus = findSavedDndStatus();
        if (findSavedDndStatus() == null) {
            getDndStatus();
        } else {
            updateUI(savedStatus);
        }
    }

    @Override
    public void onClick(View view) {
        Log.i(TAG, "OnClick called");
        Log.i(TAG, "Button state: " + isChecked());
        boolean currentState = !isChecked();
        if (currentState) {
            updateDndStatus();
        } else {
            showDndConfirmation(currentState);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onFailure(Call<BaseApiResponse> call, Throwable t) {
        setEnabled(true);
        if (call.request().tag() instanceof RequestTag) {
            RequestTag tag = (RequestTag) call.request().tag();
            if ("updateDndStatus".equalsIgnoreCase(tag.getSource())) {
                setChecked(tag.getTagState());
            }
        }
    }

    @Override
    public void onResponse(Call<BaseApiResponse> call, Response<BaseApiResponse> resp) {
        setEnabled(true);
        BaseApiResponse response = resp.body();
        // Retrofit gives a null body for unsuccessful HTTP responses, so these are handled as
        // failures.
        if (response == null) {
            onFailure(call, null);
            return;
        }
        // The response class shows which request this answers, because both calls share this
        // callback.
        if (response instanceof DndStatusResponse) {
            final DndStatusResponse dndStatus = (DndStatusResponse) response;
            if (response.isApiSuccess()) {
                saveLocalState(dndStatus.getDndStatus());
            }
        } else if (response instanceof DndUpdateResponse) {
            if (response.isApiSuccess()) {
                // After a successful update the switch already shows the requested state, so that
                // state is what gets saved.
                saveLocalState(isChecked());
            } else if (response.isApiError()) {
                if (call.request().tag() instanceof RequestTag) {
                    RequestTag tag = (RequestTag) call.request().tag();
                    updateUI(tag.getTagState());
                }
            }
        }
    }

    /**
     * Turning DnD on turns each messaging channel off: newState true sends false for email, push,
     * SMS and WhatsApp.
     */
    private void saveLocalState(boolean newState) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        HashMap<String, Object> profileUpdate = new HashMap<>();
        profileUpdate.put("MSG-email", !newState);
        profileUpdate.put("MSG-push", !newState);
        profileUpdate.put("MSG-sms", !newState);
        profileUpdate.put("MSG-whatsapp", !newState);
        CleverTapAPI.getDefaultInstance(context).pushProfile(profileUpdate);
        SharedPreferences preferences = Methods.getSharedPreferences(context, context.getPackageName(), Context.MODE_PRIVATE);
        if (preferences != null) {
            // The value and its timestamp are written by two separate apply() calls.
            preferences.edit().putBoolean(key, newState).apply();
            preferences.edit().putLong("dndStatusUpdateTime", System.currentTimeMillis()).apply();
        }
        // Makes the switch match the state that was saved.
        updateUI(newState);
    }

    private void updateUI(boolean newState) {
        setChecked(newState);
    }

    private void init() {
        // Every constructor calls this, so the widget always handles its own clicks.
        setOnClickListener(this);
    }

    public void setListener(DndListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOnCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener listener) {
        // Check-change listeners are ignored; state changes are driven by clicks
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * Fetches the current server status with the argument 1. The "getDndStatus" source makes
     * onFailure skip the rollback for this call.
     */
    private void getDndStatus() {
        ApiInterface client = ApiClient.getApiInterface();
        DummyRequest fakeRequest = new DummyRequest();
        fakeRequest.setConstant(1);
        Call call = client.getDndStatus(1);

        if (call.request().tag() instanceof RequestTag) {
            RequestTag tag = (RequestTag) call.request().tag();
            tag.setSource("getDndStatus");
        }
        // Stays disabled until the callback runs.
        setEnabled(false);
        call.enqueue(this);
    }

    public interface DndListener {
        void onUpdateDndStatus(boolean newStatus);
    }

}
