/*
 * ArrayList that keeps, in a HashMap beside the list, how many times each element has gone through
 * add(E). getCount returns that tally, or 0 for an element never added that way.
 */
package notificationhistory.notisaver.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CountItemsList<E> extends ArrayList<E> {

    private Map<E, Integer> count = new HashMap<>();

    @Override
    public boolean add(E anObject) {
        if (count.containsKey(anObject)) {
            count.put(anObject, count.get(anObject) + 1);
        } else {
            count.put(anObject, 1);
        }

        return super.add(anObject);
    }

    public int getCount(String anObject) {
        if (count.containsKey(anObject)) {
            return count.get(anObject);
        }
        return 0;
    }
}
