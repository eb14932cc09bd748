package notificationhistory.notisaver.splace;

import android.content.Context;
import android.util.Log;

import com.u.securekeys.SecureEnvironment;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;

/**
 * Fetches remote app config once per call; the caller's Context must implement AppListListener or
 * the ClassCastException escapes from the callbacks.
 */
public class AppListJSONParser {

    AppListListener objAppListListener;

    public void SelectAllApps(final Context context) {
        try {
            RequestQueue requestQueue;
            requestQueue = Volley.newRequestQueue(context);
            final String url;
            // The URL is built from two SecureEnvironment values plus the package name, so every
            // install of the same package hits the same path.
            url = SecureEnvironment.getString("api_splash") + "/" + SecureEnvironment.getString("app_id") +
                    "/" + context.getPackageName();

            // method 0 = GET
            JsonObjectRequest objectRequest = new JsonObjectRequest(0, url, new JSONObject(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // One request per queue: its dispatcher threads end with the answer.
                    requestQueue.stop();
                    try {
                        if (response != null) {
                            Log.e("response", "" + response.toString());
                            // The raw response is cached under "data" before any parsing, so a
                            // partial parse failure below still leaves the full JSON stored.
                            Common.setPrefString(context, "data", response.toString());
                            // getJSONObject throws when "app_data" is missing, so the null check
                            // below never sees null; the catch block then notifies the listener.
                            JSONObject global_object = response.getJSONObject("app_data");
                            if (global_object != null) {
                                Common.privacyPolicy = global_object.getString(SecureEnvironment.getString("privacy"));
                                Common.accountLink = global_object.getString(SecureEnvironment.getString("account"));
                                // Only the exact string "1" approves; any other value, including
                                // an empty string, leaves isApproved false.
                                if (global_object.getString(SecureEnvironment.getString("approve")) != null &&
                                        !global_object.getString(SecureEnvironment.getString("approve")).equals("") &&
                                        global_object.getString(SecureEnvironment.getString("approve")).
                                                equals("1")) {
                                    Common.isApproved = true;
                                } else {
                                    Common.isApproved = false;
                                }

                                // Each ad key is written to preferences under the same name it has
                                // in the JSON; a missing key throws and skips every later write.
                                Common.setPrefString(context, SecureEnvironment.getString("fb_banner"),
                                        global_object.getString(SecureEnvironment.getString("fb_banner")));

                                Common.setPrefString(context, SecureEnvironment.getString("fb_inter"),
                                        global_object.getString(SecureEnvironment.getString("fb_inter")));

                                Common.setPrefString(context, SecureEnvironment.getString("fb_native"),
                                        global_object.getString(SecureEnvironment.getString("fb_native")));

                                Common.setPrefString(context, SecureEnvironment.getString("admob_inter"),
                                        global_object.getString(SecureEnvironment.getString("admob_inter")));

                                Common.setPrefString(context, SecureEnvironment.getString("admob_native"),
                                        global_object.getString(SecureEnvironment.getString("admob_native")));

                                Common.setPrefString(context, SecureEnvironment.getString("admob_banner"),
                                        global_object.getString(SecureEnvironment.getString("admob_banner")));

                                Common.setPrefString(context, SecureEnvironment.getString("admob_video"),
                                        global_object.getString(SecureEnvironment.getString("admob_video")));

                            }
                            // getJSONArray throws rather than returning null, so a missing
                            // "app_list" reaches the catch block, which notifies the listener too.
                            if (response.getJSONArray("app_list")!=null){
                                objAppListListener = (AppListListener) context;
                                objAppListListener.OnAppListReceived();
                            }
                        }else {
                            // Every path, success, null response, parse failure, network error or
                            // setup failure, ends in OnAppListReceived, so the caller is never
                            // left waiting.
                            objAppListListener = (AppListListener) context;
                            objAppListListener.OnAppListReceived();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        objAppListListener = (AppListListener) context;
                        objAppListListener.OnAppListReceived();

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    requestQueue.stop();
                    objAppListListener = (AppListListener) context;
                    objAppListListener.OnAppListReceived();
                }
            });
            requestQueue.add(objectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            objAppListListener = (AppListListener) context;
            objAppListListener.OnAppListReceived();

        }
    }

    public interface AppListListener {
        void OnAppListReceived();
    }
}
