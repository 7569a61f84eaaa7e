/*
 * Builds one list row per book in mlist, showing its text and loading its image id through Glide,
 * and turns a tap on a row into a popup menu. A tap saves the row index in the static Position,
 * stops any playing static mediaPlayer and opens the menu. Its play item passes that book to
 * start_activity, which opens Activity_show_content once the interstitial's listener calls onDone,
 * and its share item sends a store link through a chooser. The static fields context, Position and
 * mediaPlayer are shared by every instance of the adapter.
 */
package welvanex.thehollow.pencilmate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import welvanex.thehollow.pencilmate.AboutAds.ActionListener;
import welvanex.thehollow.pencilmate.AboutAds.AdsManager;

public class main_adapter extends ArrayAdapter {

    /**
     * The constructor replaces this with the same list it hands to super, so getCount and
     * mlist.get index the same entries.
     */
    ArrayList<book>mlist=new ArrayList<>();

    /**
     * getView, share, showMenu and start_activity use this static field, not the constructor's
     * context argument. It must therefore be set before any of them runs.
     */
    public static Context context ;
    /**
     * Index of the last tapped row. The menu listener reads it only when an item is picked, so a
     * tap on another row in between changes which book opens.
     */
    public static int Position ;
    /**
     * Null until play has run, so the isPlaying call in showMenu throws, and the empty catch lets
     * the menu still open.
     */
    public static MediaPlayer mediaPlayer;
    AdsManager adsControl ;
    public  main_adapter(Activity activity, Context context, int resource,ArrayList list) {

        super(context, resource, list);
        this.mlist=list;

        adsControl = new AdsManager(activity);
        // The interstitial is loaded at construction so that start_activity can show it later.
        adsControl.LoadInterstitial();
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(final int position, View convertview, ViewGroup parent) {

        Log.e( "getView: " , String.valueOf(position));
        LayoutInflater inflater=(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertview is not reused, so every call inflates a fresh row.
        final View v=inflater.inflate(R.layout.template,null);

        final ImageView img=v.findViewById(R.id.mainimage);

        final TextView title=v.findViewById(R.id.title);

         v.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {

                 Position=position;

                 showMenu(v);


             }
         });

         // Any binding error is logged, and the row is returned with whatever had been set up
         // to that point.
         try {

             title.setText(mlist.get(position).getText());

                 // The placeholder shows until the load finishes, and nothing is written to
                 // Glide's disk cache.
                 Glide.with(context).load(mlist.get(position).getImageId()).placeholder(R.drawable.loading1).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(img);
             }
         catch (Exception p){Log.e("getView: ", "binding failed", p);}

        return v;
    }


    private void share(){

        // The store link is built from the running package name, so it follows the installed
        // application id.
        String shareBody = "https://play.google.com/store/apps/details?id=" + context.getPackageName();

        String shareSub = "download now  and enjoy " + context.getString(R.string.app_name)+" "+shareBody;
        final Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/*");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity, and the
        // chooser intent gets the same flag for the same reason.
        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent chooserIntent = Intent.createChooser(sharingIntent, context.getString(R.string.title_menu_share));
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooserIntent);
    }

    public void showMenu(View v)
    {
        try{
        if (mediaPlayer.isPlaying())
        {
        mediaPlayer.stop();
        }}
        catch (Exception e){}

       PopupMenu popup = new PopupMenu(context, v);
        popup.inflate(R.menu.menu);
            popup.show();
        // The listener is attached after show(). Taps reach it later on the same thread, so it is
        // in place before any item can be picked.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.play:

                        // The book's image id goes in as image, its text as title and its title as
                        // desc, and these become the extras the content screen shows.
                        start_activity(mlist.get(Position).getImageId(),mlist.get(Position).getText(),mlist.get(Position).getTitle());

                        return true;

                    case R.id.share:
                        share();
                        return true;

                    default:
                        return false;
                }
            }
        });
    }

    public void play(int mediafile)
    {
        try{
        // On the first call mediaPlayer is null, and the swallowed exception lets play go on to
        // create a player.
        if (mediaPlayer.isPlaying())
        {
        mediaPlayer.stop();
        }
        mediaPlayer.release();}
        catch (Exception e){}

        // A new player is created on every call. The previous one is stopped and released.
        mediaPlayer=MediaPlayer.create(context,mediafile);
        mediaPlayer.start();
    }

    @Override
    public int getPosition(Object item) {
        return super.getPosition(item);
    }


    public void start_activity(String image , String title, String desc)
    {
        // The extra keys must match the ones Activity_show_content reads: "image", "title" and
        // "desc".
        final Intent intent= new Intent(context, Activity_show_content.class);
        intent.putExtra("image",image);
        intent.putExtra("title",title);
        intent.putExtra("desc",desc);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);




        // The content screen opens only when the ad manager calls onDone.
        adsControl.ShowInterstitial(new ActionListener() {
            @Override
            public void onDone() {
                context.startActivity(intent);
            }
        });
    }
}
