/*
 * Room entity holding one user's profile in the table "profile", keyed by an int user id. Every
 * personal value is kept as a String, and heights, weights and waist are each stored once per unit
 * with no conversion between them.
 */
package com.norvilin.mensfitness;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * Room maps each public field to a column of the "profile" table.
 */
@Entity (tableName = "profile")
public class UserProfile {

    // Primary key; rows with the same userid refer to the same profile.
    @PrimaryKey @NonNull
    public int userid;

    public String nameOfUser;
    // Age is held as text, so any number parsing happens elsewhere.
    public String ageOfUser;
    // Height is stored in centimeters and again as feet plus inches; nothing in this class keeps
    // the two forms consistent.
    public String heightInCentimeter;
    public String heightInFeet;
    public String heightInInch;
    // Weight is kept in both kilograms and pounds as separate text values.
    public String weightInKg;
    public String weightInLbs;
    // Waist is kept in inches and centimeters as separate text values.
    public String waistInInch;
    public String waistInCentimeter;
    // Holds an image location as a String.
    public String imageUri;


    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    // getter and setter
    public String getNameOfUser() {
        return nameOfUser;
    }

    public void setNameOfUser(String nameOfUser) {
        this.nameOfUser = nameOfUser;
    }

    public String getAgeOfUser() {
        return ageOfUser;
    }

    public void setAgeOfUser(String ageOfUser) {
        this.ageOfUser = ageOfUser;
    }

    public String getHeightInCentimeter() {
        return heightInCentimeter;
    }

    public void setHeightInCentimeter(String heightInCentimeter) {
        this.heightInCentimeter = heightInCentimeter;
    }

    public String getHeightInFeet() {
        return heightInFeet;
    }

    public void setHeightInFeet(String heightInFeet) {
        this.heightInFeet = heightInFeet;
    }

    public String getHeightInInch() {
        return heightInInch;
    }

    public void setHeightInInch(String heightInInch) {
        this.heightInInch = heightInInch;
    }

    public String getWeightInKg() {
        return weightInKg;
    }

    public void setWeightInKg(String weightInKg) {
        this.weightInKg = weightInKg;
    }

    public String getWeightInLbs() {
        return weightInLbs;
    }

    public void setWeightInLbs(String weightInLbs) {
        this.weightInLbs = weightInLbs;
    }

    public String getWaistInInch() {
        return waistInInch;
    }

    public void setWaistInInch(String waistInInch) {
        this.waistInInch = waistInInch;
    }

    public String getWaistInCentimeter() {
        return waistInCentimeter;
    }

    public void setWaistInCentimeter(String waistInCentimeter) {
        this.waistInCentimeter = waistInCentimeter;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }
}
