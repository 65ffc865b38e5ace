/*
 * Room-generated insert, listing and delete for the favourites table.
 */
package com.norvilin.mensfitness.RoomDB.RoomDbForFavourites;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface FavouritesDao {

    @Insert
    void insertFavourites(Favourites favourites);

    @Query("SELECT * FROM favourites ORDER BY id")
    List<Favourites> getAllFavouritesExercises();

    /**
     * Matches the row by primary key only, so the object passed in must carry the id read from the
     * table.
     */
    @Delete
    void deleteFavouriteExercise(Favourites favourites);
}
