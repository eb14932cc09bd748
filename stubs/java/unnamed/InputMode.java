// Stand-in for the password kinds of com.nightonke:blurlockview (not served here).
package unnamed;

public enum InputMode {
    NUMBER
}
