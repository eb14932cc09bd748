/*
 * Background service that POSTs a registration to the api_gcm URL with the form fields app_id and
 * device_token. On a JSON reply whose status is true, it records the boolean preference isToken.
 * Each start intent triggers one request, and Volley handles the reply asynchronously after
 * onHandleIntent returns.
 */
package notificationhistory.notisaver.splace;

import android.app.IntentService;
import android.content.Intent;

import com.u.securekeys.SecureEnvironment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;

public class TokenIntentService extends IntentService {

    public TokenIntentService() {
        super("TokenIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        registerToken();
    }

    /**
     * Any failure is only printed and leaves isToken unchanged, whether it is a bad URL, a reply
     * that is not JSON or a missing status key.
     */
    private void registerToken() {
        try {
            final String url = SecureEnvironment.getString("api_gcm");
            // One request per queue: its dispatcher threads end with the answer.
            final RequestQueue queue = Volley.newRequestQueue(this);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,

                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            queue.stop();
                            try {

                                // A null or empty body is ignored, and a status of false also
                                // leaves isToken alone, so this code never resets it to false.
                                if (response != null && !response.equals("")) {
                                    JSONObject jsonObject = new JSONObject(response);
                                    boolean status = jsonObject.getBoolean("status");
                                    if (status) {
                                        Common.setPrefBoolean(TokenIntentService.this, "isToken", true);
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            queue.stop();
                        }
                    }) {
                @Override
                public Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<>();
                    params.put("app_id", SecureEnvironment.getString("app_id"));
                    // device_token carries the package name.
                    params.put("device_token", TokenIntentService.this.getPackageName());
                    return params;
                }
            };

            queue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so it happens right after queuing or after an exception, before any
            // reply arrives.
            this.stopSelf();
        }
    }

}
