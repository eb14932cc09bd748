package notificationhistory.notisaver.utils;

import io.reactivex.subjects.PublishSubject;

/**
 * The app's event bus: screens subscribe to the subject and holders and the service post events to it.
 */
public class RXEventBusUtils {

    private static RXEventBusUtils sInstance;
    private final PublishSubject<Object> mSubject = PublishSubject.create();

    public static synchronized RXEventBusUtils getInstance() {
        if (sInstance == null) {
            sInstance = new RXEventBusUtils();
        }
        return sInstance;
    }

    public PublishSubject<Object> getSubject() {
        return mSubject;
    }

    public void postEvent(Object event) {
        mSubject.onNext(event);
    }
}
