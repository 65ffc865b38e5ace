/*
 * Opens the "userdb" Room database of UserProfile rows once per process and hands out its MyDao.
 */
package com.norvilin.mensfitness.RoomDB;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.norvilin.mensfitness.UserProfile;

/**
 * Room database holding the user profile.
 */
@Database(entities = {UserProfile.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    public abstract MyDao myDao();

    // Only the first call builds the database, using the application context so no activity is
    // held. Main-thread queries are allowed, so UI code may query it without Room throwing.
    public static AppDatabase getDatabase(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "userdb")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
