/*
 * Lets the user pick a city by typing: a two-character prefix fetches matching cities and states
 * from the server, and further typing filters that loaded list through the adapter. Tapping a row
 * stores its city and state in fields and shows them in the selected-city panel, and continue
 * sends them to the server with the device ID. Both requests use this activity as their Retrofit
 * callback, so onResponse tells them apart by the body's type and onFailure by the source string
 * set on the request tag. A successful device-location reply saves the user locally, then the city
 * and state, and opens the home screen in a fresh task.
 */
package com.britetro.bizcrum.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.activeandroid.util.Log;
import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonSyntaxException;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.adapters.others.SearchUserCityAdapter;
import com.britetro.bizcrum.analytics.GTMUtils;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.DeviceCityResponse;
import com.britetro.bizcrum.api.models.LoginResponse;
import com.britetro.bizcrum.api.models.RequestTag;
import com.britetro.bizcrum.api.models.SKUser;
import com.britetro.bizcrum.api.utils.ApiClient;
import com.britetro.bizcrum.interfaces.RetryCallback;
import com.britetro.bizcrum.tools.Methods;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchUserCityActivity extends BaseActivity implements View.OnClickListener, Callback<BaseApiResponse> {

	private static final String TAG = "SearchUserCityActivity";

	EditText searchEditText;
	ProgressBar progressBar;
	ListView cityListView;
	RelativeLayout selectedCityLayout;
	TextView selectedCityText;
	TextView notFoundText,changeCityText;
	View continueLayout;
	/**
	 * Two-character prefix of the latest fetch; it starts empty, so the first two-character query
	 * never matches it and always fetches.
	 */
	private String lastquery = "";
	/**
	 * The same list instance is given to the adapter once and is then cleared and refilled in
	 * place on each city response rather than replaced.
	 */
	private ArrayList<DeviceCityResponse.Payload> dataList;
	private SearchUserCityAdapter adapter;
	/**
	 * City and state of the last tapped row; they stay empty until a row is tapped, and
	 * continueNext sends them as they stand.
	 */
	private String selectedCity = "", selectedState = "";

	/**
	 * Set only while the device-location request runs; cancelling the dialog cancels that call,
	 * and both callbacks dismiss and null it.
	 */
	private ProgressDialog progressDialog;
	private TextView continueTV;

	@Override
	protected void onCreate(@Nullable Bundle instance) {
		super.onCreate(instance);
		setContentView(R.layout.activity_city_selection);

		dataList = new ArrayList<DeviceCityResponse.Payload>();

		Bundle bundle = new Bundle();
		bundle.putString("screen_name", "City Selection");
		bundle.putString("event_category", "City Selection");
		GTMUtils.sendGTMEvent(this, "page_view", bundle, true);
		dataList.clear();

		continueTV = (TextView) findViewById(R.id.continueTV);
		searchEditText = (EditText) findViewById(R.id.buySearchView);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		cityListView = (ListView) findViewById(R.id.cityListLV);

		selectedCityLayout = (RelativeLayout) findViewById(R.id.selectedCityLL);
		selectedCityText = (TextView) findViewById(R.id.selectedCityTV);
		notFoundText = (TextView) findViewById(R.id.notfoundTV);
		changeCityText = findViewById(R.id.changeCityTV);
		changeCityText.setOnClickListener(this);

		continueLayout = findViewById(R.id.continueLL);
		continueLayout.setOnClickListener(this);

        searchEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		searchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String query = s.toString();
				// Any edit hides the selected-city panel and shows the list again, so a chosen
				// city drops from view as soon as the user types.
				selectedCityLayout.setVisibility(View.GONE);
				cityListView.setVisibility(View.VISIBLE);
				if (!query.isEmpty()) {
					Log.e(TAG, query);
					// Only a two-character query that differs from the last fetched one, ignoring
					// case, or that finds no list loaded, goes to the server. A single character,
					// a repeat of the same prefix with a loaded list,
					// or a longer query filters the list already loaded. For example, "de"
					// fetches, "del" filters, and "DE" after "de" filters.
					if (query.length() == 2 && (!query.equalsIgnoreCase(lastquery) || dataList.isEmpty())) {
						 
                        // Because the list is cleared before the request, a failed or empty fetch
                        // leaves it empty, and typing the same prefix again fetches again instead
                        // of filtering.
                        dataList.clear(); 
						lastquery = query;
						fetchData(query);

					} else {
						// The adapter gets the lower-cased full text, so typing "Del" filters with
						// "del".
						String filterQuery = searchEditText.getText().toString().toLowerCase(Locale.getDefault());
						Log.e(TAG, filterQuery);
						if (adapter != null) adapter.filter(filterQuery);
						// With no matches the list is swapped for the not-found text; before the
						// first response the adapter is null, so the list stays visible.
						if (adapter != null && adapter.getCount() < 1) {
							cityListView.setVisibility(View.GONE);
							notFoundText.setVisibility(View.VISIBLE);
						} else {
							cityListView.setVisibility(View.VISIBLE);
							notFoundText.setVisibility(View.GONE);
						}
					}
				} else {
					// Clearing the field hides the spinner and resets the filter with the empty
					// string; a fetch already in flight still delivers its response.
					progressBar.setVisibility(View.GONE);
					if (adapter != null)
						adapter.filter(query);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
				 
				final DeviceCityResponse.Payload pojo = (DeviceCityResponse.Payload) adapterView.getItemAtPosition(i);
				if (pojo != null) {
					selectedCity = pojo.getCity();
					selectedState = pojo.getState();
					selectedCityText.setText(selectedCity);
					// Setting the text fires the watcher, which hides the selected panel and shows
					// the list; the two lines below run afterwards and undo that.
					searchEditText.setText(selectedCity);
					 
					selectedCityLayout.setVisibility(View.VISIBLE);
					cityListView.setVisibility(View.GONE);

					Bundle bundle = new Bundle();
					bundle.putString("event_category", "City Selection");
					bundle.putString("event_action", "search_city");
					bundle.putString("event_label", selectedCity);
					GTMUtils.sendGTMEvent(SearchUserCityActivity.this, "event_cityselection", bundle, false);
				}

				// Runs even when the tapped row has no payload, placing the cursor after the text
				// before the keyboard is hidden.
				Editable etext = searchEditText.getText();
				Selection.setSelection(etext, etext.length());

				Methods.hideSoftKeyboard(SearchUserCityActivity.this);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.changeCityTV:
				changeCity();
				break;
			case R.id.continueLL:
				continueNext();
				break;
		}
	}

	/**
	 * With no row tapped, the event label, city and state sent are all empty strings.
	 */
	public void continueNext() {
        // send the event
		Bundle bundle = new Bundle();
		bundle.putString("event_category", "City Selection");
		bundle.putString("event_action", "continue_click");
		bundle.putString("event_label", selectedCity);
		GTMUtils.sendGTMEvent(SearchUserCityActivity.this, "event_cityselection", bundle, false);
		registerUserDevice(); 
	}

	/**
	 * Reopens the list under the current text without changing the text or the filter, so the list
	 * still shows the rows matching the chosen city.
	 */
	public void changeCity() {
		selectedCityLayout.setVisibility(View.GONE);
		cityListView.setVisibility(View.VISIBLE);

		Editable etext = searchEditText.getText();
		Selection.setSelection(etext, etext.length());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * The lookup is only sent when Methods.isInternetConnected passes; otherwise nothing is
	 * requested and the spinner stays hidden.
	 */
	private void fetchData(final CharSequence constraint) {
		if (Methods.isInternetConnected(this, true)) {
			Call call = ApiClient.getApiInterface().getDeviceCity("0", Methods.getUniqueDeviceID(this), constraint.toString());

			// The source written into the tag is what onFailure reads to choose the message and
			// whether to offer a retry.
			if (call.request().tag() instanceof RequestTag) {
				((RequestTag) call.request().tag()).setSource("getDeviceCity");
			}

			if (progressBar != null) progressBar.setVisibility(View.VISIBLE);

			selectedCityLayout.setVisibility(View.GONE);
			cityListView.setVisibility(View.VISIBLE);
			call.enqueue(this);
		}
	}

	/**
	 * Sends the chosen city and state with the device ID behind a progress dialog whose cancel
	 * cancels the call; onFailure calls this again from its retry callback.
	 */
	private void registerUserDevice() {
		if (Methods.isInternetConnected(this, true)) {
			final Call call = ApiClient.getApiInterface().setDeviceLocation(
					"0", Methods.getUniqueDeviceID(this), selectedCity, selectedState);

			if (call.request().tag() instanceof RequestTag) {
				((RequestTag) call.request().tag()).setSource("setDeviceLocation");
			}

			progressDialog = Methods.setUpProgressDialog(SearchUserCityActivity.this, "Please wait...", false, new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					if (call != null && !call.isCanceled())
						call.cancel();
				}
			});

			call.enqueue(this);
		}
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}

	@Override
	public void onResponse(Call<BaseApiResponse> call, Response<BaseApiResponse> response) {
		// A reply that arrives after the activity began finishing is dropped before any view is
		// touched.
		if (isFinishing()) return;
		if (progressDialog != null) {
			if (progressDialog.isShowing())
				progressDialog.dismiss();
			progressDialog = null;
		}

		if (progressBar != null) progressBar.setVisibility(View.GONE);

		// An empty body leaves the screen as it is, with the dialog and spinner already cleared
		// above.
		if (response == null || response.body() == null) return;

		BaseApiResponse body = response.body();
		 
		// Both calls share this callback, so the body's runtime type picks the handler; any other
		// type is ignored.
		if (body instanceof LoginResponse) {
			processLoginResponse((LoginResponse) body);
		} else if (body instanceof DeviceCityResponse) {
			processCityStateListResponse((DeviceCityResponse) body);
		}
	}

	/**
	 * Status 0 only writes the reply and request parameters to the Crashlytics log, with nothing
	 * shown to the user; status 1 builds a local user from the payload, stamps the login time and
	 * saves it in the background; other statuses do nothing.
	 */
	private void processLoginResponse(LoginResponse response) {
		if (response.getStatus() == 0) {
			com.crashlytics.android.Crashlytics.log("setDeviceLocation: " + response.toString() +
					" , Parameters: Session: 0, deviceId:" + Methods.getUniqueDeviceID(SearchUserCityActivity.this) +
                    " City State :"+selectedCity+","+selectedState);
		} else if (response.getStatus() == 1) {
			final SKUser resUser = SKUser.fromBUser(response.getPayload());
			resUser.setLastLogin(System.currentTimeMillis());
			resUser.saveInBackground(new SKUser.SaveCallback() {
				@Override
				public void onSave(boolean isSaved, SKUser savedUser) {
					// City and state are stored and the home screen opened only after the save
					// succeeds; the flags clear the task, so back does not return here.
					if (isSaved) {
						 Methods.saveUserCity(SearchUserCityActivity.this, selectedCity);
						 Methods.saveUserState(SearchUserCityActivity.this, selectedState);

						final Intent intent = new Intent(SearchUserCityActivity.this,DynamicHomeActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
						finish();
					} 
					else {
						Toast.makeText(SearchUserCityActivity.this, "Unable to build local session, please try again...", Toast.LENGTH_SHORT).show();
					}

				}
			});
		}
	}

	/**
	 * Refills dataList from the payload, builds the adapter on the first successful reply and
	 * reapplies the current text as a filter, since the user may have typed past the two-character
	 * prefix while the request ran. A status other than 1 or a null payload shows the not-found
	 * text; any exception is printed, and the list may then be left cleared.
	 */
	private void processCityStateListResponse(DeviceCityResponse response) {

		try {
			dataList.clear();
			if (response != null && response.getStatus() == 1) {

				List<DeviceCityResponse.Payload>  payload = response.getPayload();
				if (payload != null) {

					for (int i = 0; i < payload.size(); i++)
						dataList.add(payload.get(i));

					notFoundText.setVisibility(View.GONE);

					if (adapter == null) {
						adapter = new SearchUserCityAdapter(SearchUserCityActivity.this, dataList);
						cityListView.setAdapter(adapter);
					}

					String filterQuery = searchEditText.getText().toString().toLowerCase(Locale.getDefault());

					if (adapter != null) adapter.filter(filterQuery);
				} else {
					cityListView.setVisibility(View.GONE);
					notFoundText.setVisibility(View.VISIBLE);
				}

			} else {
				cityListView.setVisibility(View.GONE);
				notFoundText.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Logs every failure; unless the activity is finishing it then clears the dialog and spinner,
	 * stays silent for cancelled calls, and otherwise shows a message picked from the exception
	 * type.
	 */
	@Override
	public void onFailure(Call<BaseApiResponse> call, Throwable t) {
        Log.e(TAG, t.toString(), t);
		if (isFinishing()) return;
		logApiFailure(TAG, call, t);

		if (progressDialog != null) {
			if (progressDialog.isShowing())
				progressDialog.dismiss();
			progressDialog = null;
		}

		if (progressBar != null) progressBar.setVisibility(View.GONE);

		// A call cancelled from the progress dialog ends here without a message.
		if (call.isCanceled()) return;

		// Timeouts and socket errors map to the slow-network text, unknown host and refused
		// connection to the check-connection text; for either source a JsonSyntaxException is then
		// replaced by the parse-error text.
		String message = "Some Error occurred, Please try again...";
		if (t instanceof SocketTimeoutException || t instanceof SocketException) {
			message = getResources().getString(R.string.internet_is_slow_or_server_not_responding);
		} else if (t instanceof UnknownHostException || t instanceof ConnectException) {
			message = getResources().getString(R.string.please_check_your_internet_connection);
		}

		String source = null;
		if (call.request().tag() instanceof RequestTag) {
			source = ((RequestTag) call.request().tag()).getSource();
		}

		RetryCallback retryCallback = null;

		// Only the device-location call gets a retry callback, which resends it; the city lookup
		// passes a null callback.
		switch (source) {
			case "setDeviceLocation":
				retryCallback = new RetryCallback() {
					@Override
					public void onRetry() {
						registerUserDevice();
					}
				};
				if (t instanceof JsonSyntaxException) {
					message = getResources().getString(R.string.response_parsing_error);
				}
				break;
			case "getDeviceCity":
				if (t instanceof JsonSyntaxException) {
					message = getResources().getString(R.string.response_parsing_error);
				}
				break;
		}
		showNoInternet(false, message, retryCallback);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the keyboard whenever the screen leaves the foreground.
		Methods.hideSoftKeyboard(this);
	}

	@Override
	public BaseActivity getActivity() {
		return this;
	}
 
}
