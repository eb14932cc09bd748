/*
 * Fetches this app's remote settings with one Volley GET and stores what comes back. The URL is
 * built from two SecureEnvironment values and the package name. On success the whole JSON is saved
 * under the preference "data". The policy link, account link and approval flag go into static
 * fields of Common, and seven ad unit ids are saved as preference strings. Each path, whether
 * queuing fails, the network errors, parsing throws or the response is null, ends by casting the
 * Context to AppListListener and calling OnAppListReceived, so the Context passed in must
 * implement that interface.
 */
package notificationhistory.notisaver.splace;

import android.content.Context;
import android.util.Log;

import com.u.securekeys.SecureEnvironment;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;

public class AppListJSONParser {

    /**
     * Set from the Context just before each callback; it carries nothing between requests beyond
     * the last cast.
     */
    AppListListener appListListener;

    /**
     * Builds the URL as api_splash/app_id/packageName, e.g. base "B", id "7" and package "p.q"
     * give "B/7/p.q", then queues it. Results arrive later in the listeners below, not as a return
     * value.
     */
    public void SelectAllApps(final Context context) {
        try {
            RequestQueue requestQueue;
            // A fresh queue per call; both handlers stop it once an answer or an error arrives.
            requestQueue = Volley.newRequestQueue(context);
            final String url;
            url = SecureEnvironment.getString("api_splash") + "/" + SecureEnvironment.getString("app_id") +
                    "/" + context.getPackageName();

            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // One request per queue: its dispatcher threads end with the answer.
                    requestQueue.stop();
                    try {
                        if (response != null) {
                            Log.e("response", "" + response.toString());
                            // The raw response is kept, so readers of the "data" preference see
                            // the full payload, including parts not unpacked here.
                            Common.setPrefString(context, "data", response.toString());
                            JSONObject appData = response.getJSONObject("app_data");
                            if (appData != null) {
                                // getString throws JSONException when a key is missing. That jumps
                                // to the catch block and skips the remaining fields, though the
                                // listener is still called.
                                Common.privacyPolicy = appData.getString(SecureEnvironment.getString("privacy"));
                                Common.accountLink = appData.getString(SecureEnvironment.getString("account"));
                                // Only the exact string "1" approves; any other value, such as "0"
                                // or "", sets isApproved to false.
                                if (appData.getString(SecureEnvironment.getString("approve")) != null &&
                                        !appData.getString(SecureEnvironment.getString("approve")).equals("") &&
                                        appData.getString(SecureEnvironment.getString("approve")).
                                                equals("1")) {
                                    Common.isApproved = true;
                                } else {
                                    Common.isApproved = false;
                                }

                                // Each ad id is stored under a preference key equal to its own
                                // JSON key, both resolved through SecureEnvironment.
                                Common.setPrefString(context, SecureEnvironment.getString("fb_banner"),
                                        appData.getString(SecureEnvironment.getString("fb_banner")));

                                Common.setPrefString(context, SecureEnvironment.getString("fb_inter"),
                                        appData.getString(SecureEnvironment.getString("fb_inter")));

                                Common.setPrefString(context, SecureEnvironment.getString("fb_native"),
                                        appData.getString(SecureEnvironment.getString("fb_native")));

                                Common.setPrefString(context, SecureEnvironment.getString("admob_inter"),
                                        appData.getString(SecureEnvironment.getString("admob_inter")));

                                Common.setPrefString(context, SecureEnvironment.getString("admob_native"),
                                        appData.getString(SecureEnvironment.getString("admob_native")));

                                Common.setPrefString(context, SecureEnvironment.getString("admob_banner"),
                                        appData.getString(SecureEnvironment.getString("admob_banner")));

                                Common.setPrefString(context, SecureEnvironment.getString("admob_video"),
                                        appData.getString(SecureEnvironment.getString("admob_video")));

                            }
                            // getJSONArray throws when app_list is absent, so in that case the
                            // listener is reached through the catch block instead.
                            if (response.getJSONArray("app_list")!=null){
                                appListListener = (AppListListener) context;
                                appListListener.OnAppListReceived();
                            }
                        }else {
                            // A null response skips all storage but still notifies the caller so
                            // it can proceed.
                            appListListener = (AppListListener) context;
                            appListListener.OnAppListReceived();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        appListListener = (AppListListener) context;
                        appListListener.OnAppListReceived();

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP errors skip all storage, and the fields in Common keep their
                    // previous values.
                    requestQueue.stop();
                    appListListener = (AppListListener) context;
                    appListListener.OnAppListReceived();
                }
            });
            requestQueue.add(objectRequest);

        } catch (Exception e) {
            // Failures while building or queuing the request also notify the listener.
            e.printStackTrace();
            appListListener = (AppListListener) context;
            appListListener.OnAppListReceived();

        }
    }

    /**
     * Implemented by the Context passed to SelectAllApps; it is called when the request ends,
     * whatever the outcome.
     */
    public interface AppListListener {
        void OnAppListReceived();
    }
}
