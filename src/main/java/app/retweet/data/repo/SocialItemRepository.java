/*
 * Builds the shared Room database named SocialItems on first use, keeping it in
 * AppDataBase.instance, and exposes its SocialItemDao to callers.
 */
package app.retweet.data.repo;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.retweet.dao.SocialItemDao;
import app.retweet.db.AppDataBase;

public class
SocialItemRepository {
    public SocialItemDao dao;

    public
    SocialItemRepository(Application application) {
        Context applicationContext = application.getApplicationContext();
        if (AppDataBase.instance == null) {
            RoomDatabase.Builder<AppDataBase> builder = Room.databaseBuilder(applicationContext, AppDataBase.class, "SocialItems");
            // Queries may run on the main thread. A schema version change without a migration, up
            // or down, drops and recreates the tables and loses the stored items.
            builder.allowMainThreadQueries();
            builder.fallbackToDestructiveMigration();
            builder.fallbackToDestructiveMigrationOnDowngrade();
            AppDataBase.instance = builder.build();
        }
        dao = AppDataBase.instance.socialDao();
    }

}
