// Stand-in for the show animation kinds of com.nightonke:blurlockview (not served here).
package unnamed;

public enum ShowType {
    FROM_TOP_TO_BOTTOM,
    FROM_RIGHT_TO_LEFT
}
