/*
 * Declares the Room database that exposes the SocialItem data access object.
 */
package app.retweet.db;

import androidx.room.RoomDatabase;

import app.retweet.dao.SocialItemDao;

public abstract class AppDataBase extends RoomDatabase {
    public static AppDataBase instance;

    public abstract SocialItemDao socialDao();
}
