/*
 * Shows one item whose image address, title and description arrive in the launching intent's
 * extras under "image", "title" and "desc", with a banner ad below and a rewarded video in front
 * of the download button. When the reward ad calls onDone, GifAsyncTask loads the same image
 * address as a bitmap on a worker thread, and onPostExecute hands it to saveImageToGallery on the
 * main thread. The Bundle in is the state these steps share: onCreate sets it, and the task and
 * the gallery save read the address and title from it again.
 */
package welvanex.thehollow.pencilmate;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import welvanex.thehollow.pencilmate.AboutAds.ActionListener;
import welvanex.thehollow.pencilmate.AboutAds.AdsManager;

public class Activity_show_content extends AppCompatActivity {

    public  ImageView imageView;

    public TextView title ;

    public TextView desc;

    public Button download_content ;

    /**
     * Extras of the launching intent, kept so the download task and the gallery save can read the
     * same keys after onCreate returns.
     */
    Bundle in;

    AdsManager adsControl ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_content);

        adsControl = new AdsManager(Activity_show_content.this);
        // The rewarded video is loaded here so that it can be ready by the time the download
        // button is tapped.
        adsControl.LoadVideoReward();

        FrameLayout adContainer = findViewById(R.id.banner_space);
        adsControl.ShowBanner(adContainer);



        // The dialog is dismissed only in the branch that binds the extras.
        final ProgressDialog pd=new ProgressDialog(this);

        imageView = findViewById(R.id.image_content);

         title = findViewById(R.id.titlte_content);
         desc = findViewById(R.id.desc_content);
         download_content = findViewById(R.id.download_content);

         download_content.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {

                 // The download starts only from the ad's onDone callback, and an interstitial is
                 // loaded right after it starts.
                 adsControl.rewardAdShow(new ActionListener() {
                     @Override
                     public void onDone() {
                         DownloadGif();
                         adsControl.LoadInterstitial();
                     }
                 });

             }
         });


        pd.setMessage(getString(R.string.wait));
         pd.show();
        in = getIntent().getExtras();


        if(in!=null)
        {
            Log.e("onCreate: ", in.getString("image"));


            // With DiskCacheStrategy.NONE nothing is written to Glide's disk cache, so reopening
            // this screen loads the image again from its address.
            Glide.with(this) .load(in.getString("image")).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(imageView);
            title.setText(in.getString("title"));
            desc.setText(in.getString("desc"));
            pd.dismiss();
        }



    }

    public void DownloadGif() {

        // doInBackground runs on a worker thread and onPostExecute on the main thread, where the
        // gallery save and its toast happen.
        new GifAsyncTask().execute();
    }

    private void saveImageToGallery(Bitmap bitmap) {

        // insertImage stores the bitmap with the name "Gif" and uses the item's title as its
        // description.
        MediaStore.Images.Media.insertImage(getContentResolver(),bitmap,"Gif",in.getString("title"));
        Toast.makeText(Activity_show_content.this, "Image saved to the gallery", Toast.LENGTH_SHORT).show();

    }

    private class GifAsyncTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Log.d(getClass().getSimpleName(), "downloadtest "+in.getString("image"));
            try {
                // get() blocks until the load finishes, which is why it runs inside
                // doInBackground, and the bitmap is requested at 100 by 100 pixels.
                return Glide.
                        with(Activity_show_content.this).
                        asBitmap().
                        load(in.getString("image")).
                        into(100, 100).
                        get();
            }
            catch (Exception e) {
                Log.d(getClass().getSimpleName(), e.getMessage());
            }
            // A failed load ends here with null, which onPostExecute takes as nothing to save.
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);

            if (result == null) {
                return;
            }
            saveImageToGallery(result);
        }
    }
}
