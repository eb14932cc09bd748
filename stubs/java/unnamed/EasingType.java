// Stand-in for the animation easings of com.nightonke:blurlockview (not served here).
package unnamed;

public enum EasingType {
    Linear,
    EaseInBack
}
