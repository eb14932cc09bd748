/*
 * Shared constants for snackbar display length and a string marking the no-action case.
 */
package notificationhistory.notisaver.app;

public class SnackBarConfig
{
        public static final int SHORT         = -1;
        public static final int LONG          = 0;
        public static final String NO_ACTION  = "snackbar_no_action";
}
