// Stand-in for the hide animation kinds of com.nightonke:blurlockview (not served here).
package unnamed;

public enum HideType {
    FROM_TOP_TO_BOTTOM
}
