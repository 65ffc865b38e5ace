/*
 * Room entity for one saved exercise: its workout and exercise names, description and video link,
 * keyed by an id the database assigns on insert.
 */
package com.norvilin.mensfitness.RoomDB.RoomDbForFavourites;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * Room entity for table "favourites".
 */
@Entity(tableName = "favourites")
public class Favourites {

    /**
     * With autoGenerate, an id of 0 counts as unset, so a new Favourites inserted with the default
     * id gets the next id from SQLite. The id read back from a query is what a delete must match.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String workoutName;
    private String exerciseName;
    private String description;
    private String youtubeUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWorkoutName() {
        return workoutName;
    }

    public void setWorkoutName(String workoutName) {
        this.workoutName = workoutName;
    }

    public String getExerciseName() {
        return exerciseName;
    }

    public void setExerciseName(String exerciseName) {
        this.exerciseName = exerciseName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }
}
