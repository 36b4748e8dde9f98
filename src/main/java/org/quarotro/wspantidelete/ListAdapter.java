/*
 * Shows stored notifications in a RecyclerView, newest first, with a text filter and an
 * interstitial ad paced by taps. The constructor and changeData reverse the incoming list in place
 * and keep it as both the displayed list and backup, the source every filter pass reads. The
 * filter replaces only the displayed list, so an empty query restores everything. Tapping a row
 * opens MessageActivity with that row's fields as extras and then calls ads(), which uses the
 * shared Constants.clickCount to show an interstitial on every third tap that finds an ad loaded.
 */
package org.quarotro.wspantidelete;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;

import static org.quarotro.wspantidelete.Constants.*;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.MyViewHolder> implements Filterable {

    private final Context context;
    /**
     * backup is the full list the filter reads, arrayList is what gets bound and counted, and
     * arrayListFiltered is the last filter result; all three can reference the same list object.
     */
    private ArrayList<Notification> backup, arrayList, arrayListFiltered;

    private final ColorGenerator generator = ColorGenerator.MATERIAL;
    /**
     * Stays null when AD_FREE was true at construction.
     */
    private InterstitialAd mInterstitialAd;


    ListAdapter(ArrayList<Notification> al, Context ctx) {
        backup = al;
        this.arrayList = al;
        context = ctx;
        // Reverses the caller's list in place because backup and arrayList alias al; stored [a, b,
        // c] displays as c, b, a, and the caller's list is reordered too.
        Collections.reverse(this.arrayList);
        if (!AD_FREE) {
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(INTERSTITIAL_AD);
            loadAd();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                    // An interstitial can be shown only once, so a fresh one is requested each
                    // time the current one is dismissed; the other callbacks do nothing.
                    loadAd();
                }
            });
        }
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);

    }

    public void changeData(ArrayList<Notification> arrayList) {
        backup = arrayList;
        this.arrayList = arrayList;
        // Same in-place reversal as the constructor, so passing the same list object twice flips
        // it back to its original order.
        Collections.reverse(this.arrayList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.message_layout, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        // Copied into finals so the click listener below captures this row's values rather than
        // reading the list at tap time.
        final String pkg = arrayList.get(i).pkg;
        final String msg = arrayList.get(i).message;
        final String title = arrayList.get(i).title;
        final String time = arrayList.get(i).time;

        holder.sender.setText(title);
        holder.message.setText(msg);
        holder.time.setText(time);
        try {
            // Builds a round letter avatar from the title's first character; an empty title makes
            // substring throw and the catch falls back to "#". The color is random on each bind,
            // so a row's color can change when it is rebound.
            TextDrawable drawable = TextDrawable.builder().buildRound(arrayList.get(i).title.substring(0, 1),
                    generator.getRandomColor());
            holder.senderImg.setImageDrawable(drawable);
        } catch (Exception e) {
            TextDrawable drawable = TextDrawable.builder().buildRound("#",
                    generator.getRandomColor());
            holder.senderImg.setImageDrawable(drawable);

        }


        holder.itemv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MessageActivity.class);
                // The adapter holds a plain Context, and starting an activity from a non-Activity
                // context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(rec_id, pkg);
                intent.putExtra(title_id, title);
                intent.putExtra(text_id, msg);
                intent.putExtra(time_id, time);
                context.startActivity(intent);
                ads();
            }
        });
    }

    private void ads() {

        // Counted before the AD_FREE check, so taps still advance the shared count when ads are
        // off.
        clickCount++;

        if (AD_FREE)
            return;

        // Show an interstitial every third click; retry on the next click if none is loaded yet
        if ((clickCount % 3) == 0) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                // Because failed attempts are rolled back, counts 6 and 12 are reached only on the
                // second and fourth ads actually shown.
                if (clickCount == 6 || clickCount == 12) {
                    Toast.makeText(context, "Tired of ads? You can remove them from menu.", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Rolls this tap back so the next tap lands on a multiple of three again: at 3
                // with nothing loaded, the count drops to 2 and the next tap tries again at 3.
                clickCount--;
            }

        }


    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();

                if (charString.isEmpty()) {
                    // An empty query reuses the backup object itself, not a copy.
                    arrayListFiltered = backup;
                } else {
                    ArrayList<Notification> filteredList = new ArrayList<>();
                    for (Notification row : backup) {
                        // Case-insensitive substring match on title or message; the query "ann"
                        // matches the title "Joanna".
                        if (row.title.toLowerCase().contains(charString.toLowerCase()) || row.message.toLowerCase().contains(charString.toLowerCase()))
                            filteredList.add(row);
                    }

                    arrayListFiltered = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = arrayListFiltered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only the displayed list changes; backup keeps the full set for later queries.
                arrayList = (ArrayList<Notification>) results.values;
                ListAdapter.this.notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches the row's views once per holder so binding does not repeat the lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public final TextView sender;
        public final TextView message;
        public final TextView time;
        public final ImageView senderImg;
        public final View itemv;

        public MyViewHolder(View v) {
            super(v);
            itemv = v;
            sender = (TextView) itemView.findViewById(R.id.sender);
            message = (TextView) itemView.findViewById(R.id.message);
            time = (TextView) itemView.findViewById(R.id.time);
            senderImg = (ImageView) itemView.findViewById(R.id.senderImg);
        }
    }
}
