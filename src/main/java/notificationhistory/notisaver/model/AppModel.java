/*
 * Wraps one installed app's ApplicationInfo with its stored AppInfo row and a notification list,
 * and treats two models as equal when their package names match.
 */
package notificationhistory.notisaver.model;

import android.arch.persistence.room.Ignore;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

import notificationhistory.notisaver.database.AppInfo;
import notificationhistory.notisaver.database.NotifInfo;

/**
 * Holds an app's package info together with its saved values and notifications
 */
public class AppModel {

    @Ignore
    private List<NotifInfo> notificationsList;

    @Ignore
    private AppInfo savedValues;

    @Ignore
    private ApplicationInfo packageInfo;

    public ApplicationInfo getPackageInfo() {
        return packageInfo;
    }

    /**
     * Leaves notificationsList null; only the no-argument constructor creates the list.
     */
    public AppModel(ApplicationInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public void setPackageInfo(ApplicationInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    /**
     * Leaves packageInfo null, so setPackageInfo must run before equals is used.
     */
    public AppModel() {
        notificationsList = new ArrayList<>();
    }


    public List<NotifInfo> getNotificationsList() {
        return notificationsList;
    }

    /**
     * Compares package names with either an AppModel or an AppInfo, so a list lookup can match a
     * model against a database row; any other type falls back to identity equality.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof AppModel) {
            return packageInfo.packageName.equals(((AppModel) obj).getPackageInfo().packageName);
        }
        else if(obj instanceof AppInfo) {
            return packageInfo.packageName.equals(((AppInfo) obj).getPackageName());
        }
        return super.equals(obj);
    }

    public void setSavedValues(AppInfo savedValues) {
        this.savedValues = savedValues;
    }

    public AppInfo getSavedValues() {
        return savedValues;
    }

}
