package notificationhistory.notisaver.interfaces;

/**
 * Lets an adapter report a long press by item position.
 */
public interface RecyclerCallBack {

    //Called when an item of the adapter onLongCLick event
    void onLongPressed(int position);
}
