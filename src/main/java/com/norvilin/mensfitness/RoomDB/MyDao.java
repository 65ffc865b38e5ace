/*
 * Room-generated access to the profile table, where writes overwrite by primary key and reads
 * return one row or all of them.
 */
package com.norvilin.mensfitness.RoomDB;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.norvilin.mensfitness.UserProfile;

import java.util.List;

@Dao
public interface MyDao {

    /**
     * An existing row with the same primary key is replaced, so re-saving a profile updates it
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addUserData(UserProfile userProfile);

    /**
     * Returns null on an empty table; with several rows, which one comes back is not fixed because
     * there is no ORDER BY.
     */
    @Query("SELECT * FROM profile LIMIT 1")
    UserProfile getUserData();

    @Query("SELECT * FROM profile")
    List<UserProfile> getImageData();
}
