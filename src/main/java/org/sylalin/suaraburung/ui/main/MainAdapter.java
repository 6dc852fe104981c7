/*
 * Feeds a RecyclerView from one mixed list that holds both tracks and native ad views. Each item's
 * class decides its view type, which is a layout resource id, so onCreateViewHolder and
 * onBindViewHolder branch on the same value. Track rows forward taps to a SelectionListener along
 * with their position, while ad rows host the ad view itself. Every mutator changes the list and
 * then redraws the whole view.
 */
package org.sylalin.suaraburung.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;
import java.util.List;

import org.sylalin.suaraburung.R;
import org.sylalin.suaraburung.data.local.database.tables.Music;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<Object> listItem = new ArrayList<>();
    private SelectionListener listener;

    public MainAdapter(List<Object> list, SelectionListener listener) {
        // The caller's list becomes the backing list, and the field's initial empty list is
        // discarded.
        this.listItem = list;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a NativeExpressAdView counts as a track; for example, [track, ad,
        // track] yields music_item, ads_item, music_item.
        Object item = listItem.get(position);
        // if music item use then regular layout
        // if ads then use Nativead express view
        return item instanceof NativeExpressAdView ?R.layout.ads_item : R.layout.music_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch(viewType){
            case R.layout.ads_item:
                View adsView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ads_item, parent, false);
                holder = new AdViewHolder(adsView);
                break;
            default:
                 View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_item, parent, false);
                 holder = new MainAdapter.MainHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        switch(type){
            case R.layout.ads_item:
                AdViewHolder adViewHolder = ((AdViewHolder) holder);
                NativeExpressAdView adView = (NativeExpressAdView) listItem.get(position);
                ViewGroup adCardView = (ViewGroup) adViewHolder.itemView;
                // A recycled card may still hold an earlier ad, and the ad view may still sit in
                // another card. A view can have only one parent, so it is detached before addView,
                // which would otherwise throw.
                if(adCardView.getChildCount() > 0){
                    adCardView.removeAllViews();
                }
                if(adView.getParent() != null){
                    ((ViewGroup)adView.getParent()).removeView(adView);
                }
                adCardView.addView(adView);
                break;
            default:
                MainAdapter.MainHolder mainHolder = (MainHolder) holder;
                // Items in this branch are cast to Music, so the list may hold only Music or
                // NativeExpressAdView objects.
                final Music model = (Music) listItem.get(position);
                mainHolder.title.setText(model.getTitle());
                mainHolder.artist.setText(model.getArtist());
                mainHolder.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both listeners report the position captured when this row was bound.
                        listener.onMoreSelected(position, view);
                    }
                });
                mainHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onSelected(position);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    /**
     * Appends tracks at the end, so existing items keep their positions.
     */
    public void addAll(List<Music> list){
        listItem.addAll(list);
        notifyDataSetChanged();
    }

    public void clear(){
        listItem.clear();
        notifyDataSetChanged();
    }

    /**
     * remove(int) drops the item at an index, while remove(Music) drops the first equal element.
     */
    public void remove(int position){
        listItem.remove(position);
        notifyDataSetChanged();
    }

    public void remove(Music music){
        listItem.remove(music);
        notifyDataSetChanged();
    }

    /**
     * Inserts an ad at index i and shifts later items one place; inserting at 2 into [a, b, c]
     * gives [a, b, ad, c].
     */
    public void add(int i, NativeExpressAdView adView){
        listItem.add(i, adView);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so edits made through it change the adapter without
     * triggering a redraw.
     */
    public List<Object> getPlaylist(){
        return this.listItem;
    }

    public class MainHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.music_container)
        LinearLayout container;
        @BindView(R.id.music_title)
        TextView title;
        @BindView(R.id.music_artist)
        TextView artist;
        @BindView(R.id.music_more_btn)
        ImageButton more;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder{
        AdViewHolder(View view) {
            super(view);
        }
    }
}
