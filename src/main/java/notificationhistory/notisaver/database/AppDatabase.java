/*
 * Room database holding four tables, with a lazily built process-wide instance that hands out the
 * four DAOs. getAppDatabase builds it once from the application context and returns the same
 * object afterwards. The schema is at version 7, but only the 5 to 6 upgrade has a migration. Any
 * other upgrade path falls back to dropping and recreating the tables, which loses their rows.
 */
package notificationhistory.notisaver.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

@Database(entities = {AppInfo.class, NotifInfo.class, GroupInfo.class, GroupAppJunction.class}, version = 7)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase INSTANCE;

    public abstract AppDao appDao();

    public abstract NotifInfoDao showNotiUserDao();

    public abstract GroupAppDao groupAppDao();

    public abstract GroupDao groupDao();
    static final Migration MIGRATION_5To6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Adds the column as a nullable INTEGER, so existing GroupInfo rows get NULL for
            // isEditable.
            database.execSQL("ALTER TABLE GroupInfo ADD COLUMN isEditable INTEGER");

        }
    };

    public static AppDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            // Using the application context avoids holding an Activity for the life of the
            // process. allowMainThreadQueries lets DAO calls run on the UI thread without Room
            // throwing.
            INSTANCE =
                    Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "Noti_database")
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .addMigrations(MIGRATION_5To6)
                            .build();
        }
        return INSTANCE;
    }
}
