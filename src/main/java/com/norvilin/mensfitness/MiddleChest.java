/*
 * Shows the middle-chest exercise list for one workout, reading a done flag per exercise from a
 * private preferences file and summing them into a progress bar and a percentage label. onCreate
 * takes the workout name and a return position from the launching intent, attaches the inner
 * ListAdapter, and sets up the reset dialog, the back button and row clicks. Each flag key joins
 * the space-free workout name and the space-free exercise label with an underscore, built alike in
 * getView, completedExercises and resetProgress. Resetting writes false to every key and restarts
 * the activity with its own intent so the rows are rebound from the cleared flags. Back navigation
 * returns to DetailCategory carrying the saved position.
 */
package com.norvilin.mensfitness;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.norvilin.mensfitness.excercises.chest.MiddleChestExcercise;

public class MiddleChest extends AppCompatActivity {
    private static final String PREFERENCE_KEY = "main_exe_preferences";
    /**
     * Labels in list order; a row's position selects its label here, its image in img and the
     * "value" handed to MiddleChestExcercise, so these must stay aligned.
     */
    public static int[] names = new int[]{R.string.close_grip_pushup, R.string.butterflies,R.string.incline_bench_cable_flies,R.string.close_grip_barbell, R.string.pec_deck_flies,R.string.narrow_incline_dumbbell_press,R.string.pullovers};
    /**
     * Filled from the "fifth" extra, 0 if missing, and returned to DetailCategory as "position".
     */
    public int index = 0;
    public ListView excerciseList;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    public RoundCornerProgressBar excerciseProgress;
    TextView excerciseProgressText;
    ImageView headerOfExcercise;
    /**
     * Launch-intent workout name; it is replaced by its space-free form on each bind and on reset,
     * and a second strip leaves it unchanged.
     */
    String workOutName;
    ImageView backBtn;
    ImageView resetProgressImg;
    /**
     * Images matched to names by index; getView reads img[i] for every i below names.length, so
     * this array needs at least that many entries.
     */
    public int[] img = {R.drawable.closegrippushup, R.drawable.butterflies, R.drawable.inclinebenchcableflyes,R.drawable.closegripbarbell, R.drawable.pecdeckflyes, R.drawable.narrowinclinedumbbellpress,R.drawable.pullovers};

    /**
     * Same as the back button: reopen DetailCategory with the saved position and finish this
     * activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), DetailCategory.class);
        intent.putExtra("position", index);
        startActivity(intent);
        finish();
    }

    @SuppressLint({"ResourceAsColor", "CommitPrefEdits"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_further_exercises);
        backBtn = findViewById(R.id.backBtn);
        preferences = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE);
        // A single editor created here serves resetProgress and all row binds, each of which
        // applies its own writes.
        editor = getSharedPreferences(PREFERENCE_KEY, MODE_PRIVATE).edit();
        excerciseProgress = findViewById(R.id.overallExcerciseProgress);
        excerciseProgressText = findViewById(R.id.overallExcerciseProgText);
        headerOfExcercise = findViewById(R.id.headerExcercise);
        resetProgressImg = findViewById(R.id.reload);
        // Confirmation before clearing progress: the positive button runs resetProgress, while the
        // negative button and cancelling change nothing.
        resetProgressImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AwesomeInfoDialog(MiddleChest.this)
                        .setTitle(R.string.reset_progress)
                        .setMessage("Are you sure you want to reset all you progress?")
                        .setColoredCircle(R.color.darkRed)
                        .setDialogIconAndColor(R.drawable.resetalerticon, R.color.white)
                        .setCancelable(true)
                        .setPositiveButtonText(getString(R.string.dialog_yes_button))
                        .setPositiveButtonbackgroundColor(R.color.darkRed)
                        .setPositiveButtonTextColor(R.color.white)
                        .setNegativeButtonText(getString(R.string.dialog_no_button))
                        .setNegativeButtonbackgroundColor(R.color.darkRed)
                        .setNegativeButtonTextColor(R.color.white)
                        .setPositiveButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                resetProgress();
                            }
                        })
                        .setNegativeButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .show();
            }
        });
        headerOfExcercise.setImageResource(R.drawable.middlechestmirrored);
        index = getIntent().getIntExtra("fifth",0);
        workOutName = getIntent().getStringExtra("workoutName");
        excerciseList = findViewById(R.id.excerciseList);
        ListAdapter listAdapter  = new ListAdapter();
        excerciseList.setAdapter(listAdapter);
        // A row tap passes its position as "value" to MiddleChestExcercise and finishes this list;
        // no workout name goes with it.
        excerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getApplicationContext(), MiddleChestExcercise.class);
                intent.putExtra("value",i);
                startActivity(intent);
                finish();
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), DetailCategory.class);
                intent.putExtra("position", index);
                startActivity(intent);
                finish();
            }
        });
    }
    /**
     * Writes false for each exercise key of this workout (workout "Chest Day" with label "Pec
     * Deck" gives "ChestDay_PecDeck"), then relaunches with getIntent() and finishes so the new
     * instance binds every row as not done.
     */
    private void resetProgress(){
        workOutName = workOutName.replace(" ","");
        for(int i: names) {
            String name = getString(i);
            name = name.replace(" ", "");
            String key = workOutName + "_" + name;
            editor.putBoolean(key, false);
            editor.apply();
        }
        //recreate
        startActivity(getIntent());
        finish();

    }
    /**
     * Positions double as item and id; binding a row also refreshes the header progress bar and
     * text.
     */
    public class ListAdapter extends BaseAdapter{
        float progressCompleted = 0;
        @Override
        public int getCount() {
            return names.length;
        }
        @Override
        public Object getItem(int i) {
            return i;
        }
        @Override
        public long getItemId(int i) {
            return i;
        }
        /**
         * Returns how many exercises have a true flag; the keys match only because getView has
         * already removed the spaces from workOutName before calling this.
         */
        private int completedExercises(){
            int completed = 0;
            int count = names.length;
            for(int i = 0; i < count; i++){
                String key;
                String exerciseName = getString(names[i]);
                exerciseName = exerciseName.replace(" ", "");
                key = workOutName + "_" + exerciseName;
                Boolean checked = preferences.getBoolean(key,false);
                if(checked){
                    completed= completed+1;
                }
            }
            return completed;
        }
        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates custom_list only when no recycled row is given; otherwise the old row is
            // rebound.
            if(view == null){
                view = getLayoutInflater().inflate(R.layout.custom_list, null);
            }
            TextView exercise = view.findViewById(R.id.excerciseName);
            final  ImageView imageView = view.findViewById(R.id.excerciseImage);
            ImageView completeImg = view.findViewById(R.id.completeImg);
            exercise.setText(names[i]);
            imageView.setImageResource(img[i]);
            workOutName = workOutName.replace(" ","");
            // Building the key from the label just shown yields the same text as
            // getString(names[i]), matching the keys from completedExercises and resetProgress.
            String name = exercise.getText().toString();
            name = name.replace(" ", "");
            String key = workOutName + "_" + name;
            // Preferences are fetched again on every bind; a true flag shows the completion mark,
            // a false one hides it without reserving space.
            preferences = getSharedPreferences(PREFERENCE_KEY,MODE_PRIVATE);
            Boolean checked = preferences.getBoolean(key, false);
            if(checked){
                completeImg.setVisibility(View.VISIBLE);
            }else{
                completeImg.setVisibility(View.GONE);
            }
            int count = getCount();
            // Overall share of done exercises: 5 of 7 gives 5/7*100 ≈ 71.43 for the bar and "71"
            // in the text after the int cast truncates. The float cast keeps the division from
            // dropping to 0.
            progressCompleted = ((float) completedExercises()/count)*100;
            excerciseProgress.setProgress(progressCompleted);
            excerciseProgressText.setText((int) progressCompleted+getString(R.string.percent_completed));
            // Saves the current percentage under a fixed key in the same file; this happens once
            // per row bind.
            editor.putFloat("middleChestExercise_progress", progressCompleted);
            editor.apply();
            // The list fade-in animation is set on each bound row, recycled rows included.
            view.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeinlist));
            return view;
        }

    }
}
