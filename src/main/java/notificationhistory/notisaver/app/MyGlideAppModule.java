/*
 * Empty Glide app module that leaves every AppGlideModule default unchanged.
 */
package notificationhistory.notisaver.app;

import com.bumptech.glide.module.AppGlideModule;

public class  MyGlideAppModule extends AppGlideModule {

}
