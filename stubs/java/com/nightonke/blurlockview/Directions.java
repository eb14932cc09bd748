// Stand-in for the show and hide directions of com.nightonke:blurlockview (not served here).
package com.nightonke.blurlockview;

public class Directions {

    public enum ShowType {
        FROM_TOP_TO_BOTTOM,
        FROM_RIGHT_TO_LEFT
    }

    public enum HideType {
        FROM_TOP_TO_BOTTOM
    }
}
