/*
 * Shows one saved favourite exercise with its workout name, description and YouTube video, reusing
 * the general exercise layout. onCreate reads the position extra, loads all favourites again, and
 * takes the row at that index for the texts and the video. The favourite/share controls and the
 * mark-as-done button are hidden. The player is initialized with the key from YoutubeConfig, and
 * its listener either loads the stored video or shows a short failure toast. Back, by key or by
 * icon, reopens FavouritesActivity and finishes this screen.
 */
package com.norvilin.mensfitness.NavigationDrawerActivities.Favourites;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.Favourites;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.FavouritesDatabase;
import com.norvilin.mensfitness.excercises.YoutubeConfig;

import java.util.List;

public class FavouritesExercisesActivity extends YouTubeBaseActivity {


    YouTubePlayerView playerView;
    YouTubePlayer.OnInitializedListener initializedListener;
    ImageView back;
    TextView workoutText, excerciseText, descriptionText;

    // to get the position passed to this activity
    private int position;
    List<Favourites> list;
    LinearLayout addToFavouriteAndShareLayout, LinearLayout_markAsDoneBtn;

    @Override
    public void onBackPressed() {
        // Starting FavouritesActivity anew makes it rebuild its list from the database.
        Intent intent = new Intent(getApplicationContext(), FavouritesActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excercises_layout);

        //get position
        Intent intent = getIntent();
        // Without the extra, the position defaults to 0, the first favourite.
        position = intent.getIntExtra("position", 0);

        //get favourite list
        list = FavouritesDatabase.getFavDataBase(this).favouritesDao().getAllFavouritesExercises();


        playerView = (YouTubePlayerView) findViewById(R.id.videoView);
        back = (ImageView) findViewById(R.id.btnback);
        workoutText = (TextView) findViewById(R.id.workoutText);
        excerciseText = (TextView) findViewById(R.id.excerciseText);
        descriptionText = (TextView) findViewById(R.id.descriptionText);

        // this part is for favouriteActivity
        addToFavouriteAndShareLayout = (LinearLayout) findViewById(R.id.addToFavouriteAndShareLayout);
        addToFavouriteAndShareLayout.setVisibility(View.GONE);


        // hide the mark-as-done button
        LinearLayout_markAsDoneBtn = (LinearLayout) findViewById(R.id.LinearLayout_markAsDoneBtn);
        LinearLayout_markAsDoneBtn.setVisibility(View.GONE);

        workoutText.setText(list.get(position).getWorkoutName());
        excerciseText.setText(list.get(position).getExerciseName());
        descriptionText.setText(list.get(position).getDescription());

        initializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                // The stored getYoutubeUrl value is handed straight to loadVideo, which takes a
                // video id.
                youTubePlayer.loadVideo(list.get(position).getYoutubeUrl());
            }


            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                Toast.makeText(getApplicationContext(), R.string.unable_to_load, Toast.LENGTH_SHORT).show();
            }
        };
        // Initialization finishes asynchronously, and one of the two listener methods runs when it
        // does.
        playerView.initialize(YoutubeConfig.getAPIKEY(), initializedListener);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), FavouritesActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }
}
