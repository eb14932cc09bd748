// Stand-in for the dot view of com.nightonke:blurlockview (not served here): one dot of the
// Indicator row; its look comes from the background the Indicator sets, selected or not.
package com.nightonke.blurlockview;

import android.content.Context;
import android.view.View;

public class Dot extends View {

    public Dot(Context context) {
        super(context);
    }
}
