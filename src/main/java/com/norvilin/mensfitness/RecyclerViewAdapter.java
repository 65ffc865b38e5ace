/*
 * Binds four parallel lists (an image resource id stored as text, a workout name, a program text
 * and a progress value) into card rows of the mainitems layout, one row per entry of the image
 * list. Taps on a row's image are forwarded to a ClickListener set through setClickListener,
 * together with the adapter position; until one is set, taps do nothing.
 */
package com.norvilin.mensfitness;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    Context context;
    /**
     * All four lists are read at the same index, so each needs at least as many entries as
     * imgArray, whose size sets the item count.
     */
    public ArrayList<String> imgArray = new ArrayList<>();
    public ArrayList<String> workoutArray = new ArrayList<>();
    public ArrayList<String> programArray = new ArrayList<>();
    public ArrayList<Float> progressArray = new ArrayList<>();
    /**
     * A no-op default gives the tap handler a listener to call before setClickListener runs.
     */
    private ClickListener clickListener = new ClickListener() {
        @Override
        public void itemClicked(View view, int position) {

        }
    };
    /**
     * Keeps the caller's lists by reference in place of the empty initial ones, so later changes
     * to them are seen when rows are bound.
     */
    public RecyclerViewAdapter(Context ctx , ArrayList<String> imgArr, ArrayList<String> workoutArr,ArrayList<String> programArr,ArrayList<Float> progressArr){
        context = ctx;
        imgArray = imgArr;
        workoutArray = workoutArr;
        programArray = programArr;
        progressArray = progressArr;
    }
    public void setClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mainitems,viewGroup,false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        try {
            // Image entries are resource ids held as text and parsed here; any exception in this
            // block, such as a non-numeric entry or a list shorter than imgArray, is caught and
            // ignored, leaving the row with whatever was set before the failing step.
            viewHolder.cardImg.setImageResource(Integer.parseInt(imgArray.get(i)));
            viewHolder.workoutName.setText(workoutArray.get(i));
            viewHolder.programs.setText(programArray.get(i));
            // The label rounds to the nearest whole percent, so 42.86 shows as "43%", while the
            // bar gets the unrounded value.
            viewHolder.mainProgressText.setText(Math.round(progressArray.get(i)) + "%");
            viewHolder.mainProgressBar.setProgress(progressArray.get(i));
        }catch (Exception e){
        }

    }

    @Override
    public int getItemCount() {
        return imgArray.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
            ImageView cardImg;
            TextView workoutName;
            TextView programs;
            RoundCornerProgressBar mainProgressBar;
            TextView mainProgressText;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardImg = itemView.findViewById(R.id.cardImg);
            workoutName = itemView.findViewById(R.id.workoutName);
            programs = itemView.findViewById(R.id.programs);
            mainProgressBar = itemView.findViewById(R.id.mainProgressBar);
            mainProgressText = itemView.findViewById(R.id.mainProgressPercent);
            cardImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition reports the row's position at tap time rather than the
                    // position it had when the view holder was created.
                    clickListener.itemClicked(view,getAdapterPosition());
                }
            });
        }
    }
}
