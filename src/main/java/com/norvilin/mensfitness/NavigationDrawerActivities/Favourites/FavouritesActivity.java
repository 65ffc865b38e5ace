/*
 * Lists the exercises saved in the favourites database and lets the user open or delete them.
 * onCreate loads every row once into favouritesList, hands that same list to the inner
 * ListAdapter, and hides the no-favourites message when rows exist. Tapping a row starts
 * FavouritesExercisesActivity with the row's position, which that activity uses to index its own
 * fresh query. Deleting through a row's icon clears the matching flag in main_exe_preferences,
 * deletes the row from the database, removes it from the shared list and refreshes the view.
 */
package com.norvilin.mensfitness.NavigationDrawerActivities.Favourites;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvilin.mensfitness.Homepage;
import com.norvilin.mensfitness.R;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.Favourites;
import com.norvilin.mensfitness.RoomDB.RoomDbForFavourites.FavouritesDatabase;

import java.util.List;

public class FavouritesActivity extends AppCompatActivity {


    List<Favourites> favouritesList;
    ListView favouriteListView;
    public ImageView backBtn;
    LinearLayout NoFavouritesAddedMsgLayout;
    SharedPreferences.Editor editor;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(FavouritesActivity.this, Homepage.class);
        startActivity(intent);
        finish();

    }


    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourites);
        NoFavouritesAddedMsgLayout = (LinearLayout) findViewById(R.id.NoFavouritesAddedMsgLayout);

        /**
         * to make changes in shared preferences
         */
        SharedPreferences pref = getSharedPreferences("main_exe_preferences", Context.MODE_PRIVATE);
        // The editor is kept in a field so that each row's delete listener can write through it.
        editor = pref.edit();

        backBtn = (ImageView) findViewById(R.id.goBack);
        favouriteListView = (ListView) findViewById(R.id.favouriteList);
        favouritesList = FavouritesDatabase.getFavDataBase(this).favouritesDao().getAllFavouritesExercises();
        // The empty-state message is only hidden here. When the list is empty it keeps the
        // visibility the layout gives it.
        if (!favouritesList.isEmpty()) {
            NoFavouritesAddedMsgLayout.setVisibility(View.GONE);
        }
        ListAdapter listAdapter = new ListAdapter(favouritesList);
        listAdapter.notifyDataSetChanged();
        favouriteListView.setAdapter(listAdapter);
        favouriteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                Intent intent = new Intent(getApplicationContext(), FavouritesExercisesActivity.class);
                // Only the index is sent, so the row it names depends on getAllFavouritesExercises
                // returning rows in the same order in both activities.
                intent.putExtra("position", position);
                startActivity(intent);
                finish();
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

    public class ListAdapter extends BaseAdapter {

        List<Favourites> Favlist;

        public ListAdapter(List<Favourites> items) {
            // The adapter keeps the caller's list rather than a copy, so removals made through the
            // adapter also change favouritesList in the activity.
            Favlist = items;
        }

        @Override
        public int getCount() {
            return Favlist.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                // A row is inflated only when no recycled view is passed in. A recycled view is
                // refilled below with the data for its new position.
                view = getLayoutInflater().inflate(R.layout.custom_favourite_list, null);
            }
            final TextView exerciseName = (TextView) view.findViewById(R.id.exerciseName);
            final TextView subWorkoutName = (TextView) view.findViewById(R.id.subWorkoutName);
            final ImageView deleteIcon = (ImageView) view.findViewById(R.id.deleteFavouriteIcon);

            exerciseName.setText(Favlist.get(position).getExerciseName());
            subWorkoutName.setText(Favlist.get(position).getWorkoutName());


            /**
             * delete exercise from favourite
             */

            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // The key is built from the shown texts with spaces removed. For example,
                    // workout "Chest Day" and exercise "Push Up" give fav_ChestDay_PushUp, and
                    // only a flag stored under exactly that form is set to false.
                    editor.putBoolean("fav_" + subWorkoutName.getText().toString().replace(" ", "") + "_" + exerciseName.getText().toString().replace(" ", ""), false);
                    editor.apply();
                    // A new entity is filled from the row's fields, including its id, and passed
                    // to the DAO's delete call.
                    Favourites favourite = new Favourites();
                    favourite.setId(Favlist.get(position).getId());
                    favourite.setWorkoutName(Favlist.get(position).getWorkoutName());
                    favourite.setExerciseName(Favlist.get(position).getExerciseName());
                    favourite.setDescription(Favlist.get(position).getDescription());
                    favourite.setYoutubeUrl(Favlist.get(position).getYoutubeUrl());


                    FavouritesDatabase.getFavDataBase(getApplicationContext()).favouritesDao().deleteFavouriteExercise(favourite);


                    // The row is removed from the in-memory list after the database delete. The
                    // adapter is then told to redraw, so the row disappears without a reload.
                    Favlist.remove(Favlist.get(position));
                    ((ListAdapter) favouriteListView.getAdapter()).notifyDataSetChanged();
                    if (Favlist.isEmpty()) {
                        NoFavouritesAddedMsgLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

            // The fade-in animation is set on every getView call, so it also plays on recycled
            // rows as they scroll in.
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeinlist);
            view.setAnimation(animation);


            return view;
        }


        @Override
        public long getItemId(int i) {
            return i;
        }
    }
}
