package notificationhistory.notisaver.interfaces;

/**
 * Generic result callback; tag and receiverMode let one listener route several requests.
 */
public interface ResponseCallBack {
    //implements this interface and override it's method to get results....
    void invoke(String result, String tag, String receiverMode);
}
