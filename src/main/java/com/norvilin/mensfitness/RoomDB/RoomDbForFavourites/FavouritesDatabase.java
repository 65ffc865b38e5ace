/*
 * Opens the "favouritesdb" Room database once per process and provides its FavouritesDao, kept
 * apart from the profile database.
 */
package com.norvilin.mensfitness.RoomDB.RoomDbForFavourites;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

/**
 * Room database holding the favourite exercises.
 */
@Database(entities = {Favourites.class}, version = 1, exportSchema = false)
public abstract class FavouritesDatabase extends RoomDatabase {
    private static FavouritesDatabase instance;

    public abstract FavouritesDao favouritesDao();

    // The first call builds the database from the application context with main-thread queries
    // allowed; later calls return that same instance.
    public static FavouritesDatabase getFavDataBase(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), FavouritesDatabase.class, "favouritesdb")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
