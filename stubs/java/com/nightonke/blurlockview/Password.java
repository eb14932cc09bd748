// Stand-in for the password kinds of com.nightonke:blurlockview (not served here).
package com.nightonke.blurlockview;

public enum Password {
    NUMBER
}
