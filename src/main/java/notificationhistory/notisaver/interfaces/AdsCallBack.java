/*
 * Receives ad load success or failure, each tagged with an origin string.
 */
package notificationhistory.notisaver.interfaces;

public interface AdsCallBack {

    void onAdLoaded(String result, String origin);

    void onAdFailedToLoad(String errorCode, String errorMessage, String origin);
}
