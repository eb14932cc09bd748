// Stand-in for the animation easings of com.nightonke:blurlockview (not served here).
package com.nightonke.blurlockview;

public class Eases {

    public enum EaseType {
        Linear,
        EaseInBack
    }
}
