/*
 * Builds the app's main screen: a scrolling list of remote GIF entries, a banner ad area, and a
 * navigation drawer whose header cycles through local images. All setup happens once in onCreate,
 * which fills mList, hands it to main_adapter, starts the banner, and then wires the toolbar,
 * drawer toggle and drawer menu. Drawer choices go either to rate_dialog, which shows a smiley
 * rating dialog, or straight to rate, which opens the app's Google Play page. Every smiley choice
 * in the dialog also ends in rate. onCreate fills two static values, resources and
 * main_adapter.context. composeEmail opens a mail app for the given recipients and subject, but
 * only when one is installed.
 */
package welvanex.thehollow.pencilmate;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.hsalf.smilerating.SmileRating;

import java.util.ArrayList;

import welvanex.thehollow.pencilmate.AboutAds.AdsManager;

/**
 * The other methods rely on fields that onCreate assigns, so they are only valid once onCreate has
 * run. For example, flipperimage needs viewFlipper to be set first.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Each of these view fields stays null until onCreate has called setContentView and then
     * looked the view up by id.
     */
    public ListView listView;
    public Toolbar mytoolbar;
    /**
     * This toggle links the drawer to the action bar's home button. onOptionsItemSelected calls it
     * directly, so it must exist before any menu item can be selected.
     */
    public ActionBarDrawerToggle mytoggle;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ViewFlipper viewFlipper;
    /**
     * Static, so other classes can read the activity's resources without a Context. It is null
     * until the first onCreate reaches the getResources call, which runs after the list adapter is
     * already set.
     */
    public static Resources resources;
    private book book;
    /**
     * These three public constants name the interstitial, rewarded-video and banner ad unit
     * identifiers, and they can be read without an instance of this activity.
     */
    public static final String InterstitialId = "YOUR_INTERSTITIAL_ID";
    public static final String VideoRewardId = "YOUR_VIDEO_REWARD_ID";
    public static final String BannerId = "YOUR_BANNER_ID";
    /**
     * This is the same list instance that is passed to main_adapter, so the order of the add calls
     * in onCreate fixes the order of the entries. It allows duplicates and never removes anything.
     */
    ArrayList<book> mList = new ArrayList<>();
    /**
     * Holds the most recent rating dialog. Each call to rate_dialog replaces it with a new Dialog.
     */
    Dialog d;
    /**
     * Built with this activity in onCreate and asked once to show a banner in layoutAds.
     */
    AdsManager adsControl;
    FrameLayout layoutAds;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated first, or every findViewById call below would return null.
        setContentView(R.layout.activity_main);
        // The static context is given the application context rather than the activity, so a
        // long-lived static reference does not hold on to this activity. It is assigned before the
        // adapter is created.
        main_adapter.context = getApplicationContext();
        listView = findViewById(R.id.listRow);

        //ad manager
        adsControl = new AdsManager(this);
        // banner_space is the container passed to AdsManager. Where and how the banner appears is
        // decided inside ShowBanner.
        layoutAds = findViewById(R.id.banner_space);
        adsControl.ShowBanner(layoutAds);


        // Each entry takes three arguments: a remote GIF address, an empty second string, and a
        // title. The entries go into mList one at a time, in exactly this order.
        mList.add(new book("https://media.giphy.com/media/H4PyyA8DoO9MhWqAcb/giphy.gif",
                "", "Tik Tok Masonn"));

        mList.add(new book("https://media.giphy.com/media/10GN73YGycPXQk/giphy.gif",
                "", "Love You"));

        mList.add(new book("https://media.giphy.com/media/JQSiD2peVapBpaqQoR/giphy.gif",
                "", "The Chris TDL Groups"));


        mList.add(new book("https://media.giphy.com/media/LQ309uh8HrOjXGDhlD/giphy.gif",
                "", "Kourtney Kardashians"));

        mList.add(new book("https://media.giphy.com/media/JloyhbVBxsWuqK4bwH/giphy.gif",
                "", "The Chris TDLs"));
        mList.add(new book("https://media.giphy.com/media/h7dk1Wz1kZGYlTsv03/giphy.gif",
                "", "Happy Kidss "));


        // Addresses that carry query parameters are stored exactly as written. The title keeps its
        // leading space, because nothing here trims the strings.
        mList.add(new book("https://media4.giphy.com/media/DNm3E9GQ4cNXdYlOx5/giphy.gif?cid=ecf05e4723b6ae4bac3e120b5a42eedcd4e6e02fd6880515&rid=giphy.gif",
                "", " Girl Fashion"));

        mList.add(new book("https://media3.giphy.com/media/5EUFGxRrDA45a/giphy.gif?cid=ecf05e47bf275c596eaee6248f2e2f1e4f74667e6f5f2b54&rid=giphy.gif",
                "", "just go with it"));


        mList.add(new book("https://media0.giphy.com/media/ROnAaM2l5Rayk/giphy.gif?cid=ecf05e47ed904aff7460f5e77e0f4c678ee63c9a49865399&rid=giphy.gif",
                "", "dog kiss"));


        mList.add(new book("https://media3.giphy.com/media/k0ClmuzSsgRNe/giphy.gif?cid=ecf05e47a0a8b306918bdcb33a2817e3e60d22607063d3ee&rid=giphy.gif",
                "", "door smash"));

        mList.add(new book("https://media1.giphy.com/media/QTfznySa0YG5rro0gs/giphy.gif?cid=ecf05e47xql6putahcp4dk25t0hmjblykrml8th7cjtbv1ng&rid=giphy.gif",
                "", "Happy"));

        mList.add(new book("https://media0.giphy.com/media/UQCvJByfNzBplnJs09/giphy.gif?cid=ecf05e4779a999c7f65b7e44744cf669d928627d55e5f55c&rid=giphy.gif",
                "", "dance milly rock"));

        mList.add(new book("https://media4.giphy.com/media/bKBM7H63PIykM/giphy.gif?cid=ecf05e47f44j8menpfaw0nhjmzerdgrw39k51jnqom6ium3x&rid=giphy.gif",
                "", "Well Done"));

        mList.add(new book("https://media4.giphy.com/media/3o751YVqovWIxqJC5q/giphy.gif?cid=ecf05e47ee304d0705c987a35ac7548d045831fcc5b7acc5&rid=giphy.gif",
                "", "Good Job"));
        mList.add(new book("https://media1.giphy.com/media/KkeXk2fxYQNy5AHvoV/giphy.gif?cid=ecf05e4765k29wgmkij7aj1sybpuljfd6f39glh2bvdon0kc&rid=giphy.gif",
                "", "Justin Bieber"));

        mList.add(new book("https://media3.giphy.com/media/fxsqOYnIMEefC/giphy.gif?cid=ecf05e4795c7b3fea76aaadc213ccfdf7e4cc02c990ef7f9&rid=giphy.gif",
                "", "well done"));

        mList.add(new book("https://media2.giphy.com/media/BkL4Vyz0z2iYQMhwFw/giphy.gif?cid=ecf05e47kua7awnc1n4hsvn06148gv2smx6lm4mkshkclf7o&rid=giphy.gif",
                "", "Young Gifted"));


        mList.add(new book("https://media.giphy.com/media/szxlcrkHZPepOFzNFs/giphy.gif",
                "", "Orleans Saints Football"));


        mList.add(new book("https://media0.giphy.com/media/oXN48FJGsFOq87cPxu/giphy.gif?cid=ecf05e470382f921b1fd1a5d5c9692885b6e77a5fd6c8c76&rid=giphy.gif",
                "", "We Can Do Anything"));
        mList.add(new book("https://media3.giphy.com/media/G96zgIcQn1L2xpmdxi/giphy.gif?cid=ecf05e470382f921b1fd1a5d5c9692885b6e77a5fd6c8c76&rid=giphy.gif",
                "", "Michael Sprays Champagne"));
        mList.add(new book("https://media3.giphy.com/media/voKsmSfsLCN1lqFXHy/giphy.gif?cid=ecf05e470382f921b1fd1a5d5c9692885b6e77a5fd6c8c76&rid=giphy.gif",
                "", "Ed is Not Okay"));
        mList.add(new book("https://media0.giphy.com/media/uVP4tJgRnQzS7R4nF0/giphy.gif?cid=ecf05e470382f921b1fd1a5d5c9692885b6e77a5fd6c8c76&rid=giphy.gif",
                "", "The Spirit of Resistance"));
        mList.add(new book("https://media2.giphy.com/media/Z3e2HuMMqqSLmN5Qqu/giphy.gif?cid=ecf05e470382f921b1fd1a5d5c9692885b6e77a5fd6c8c76&rid=giphy.gif",
                "", "Space Cats!"));
        mList.add(new book("https://media4.giphy.com/media/SqUZOuREMX3HeoN3sc/giphy.gif?cid=ecf05e470382f921b1fd1a5d5c9692885b6e77a5fd6c8c76&rid=giphy.gif",
                "", "Ed needs AC"));
        mList.add(new book("https://media2.giphy.com/media/JPH38yOf3LBAdbTUIn/giphy.gif?cid=ecf05e470382f921b1fd1a5d5c9692885b6e77a5fd6c8c76&rid=giphy.gif",
                "", "Bye Bye Car!"));
        mList.add(new book("https://media4.giphy.com/media/PfJAonw3w8H8otmdg2/giphy.gif?cid=ecf05e470382f921b1fd1a5d5c9692885b6e77a5fd6c8c76&rid=giphy.gif",
                "", "Ed and Rose's Father Share a Shower"));
        mList.add(new book("https://media2.giphy.com/media/M4BzmQXyxnlyWAUoQ9/giphy.gif?cid=ecf05e470382f921b1fd1a5d5c9692885b6e77a5fd6c8c76&rid=giphy.gif",
                "", "Just One Spark"));


        // Titles do not have to be unique. "UFC" is used for several different addresses, and the
        // list keeps every one of them as a separate entry.
        mList.add(new book("https://media.giphy.com/media/xz6mSVWncaWXVRDOTv/giphy.gif",
                "", "UFC"));

        mList.add(new book("https://media.giphy.com/media/xiq9Un5A4vx5WmSES5/giphy.gif",
                "", "God Of War Sport "));
        mList.add(new book("https://media.giphy.com/media/3otPoQZ9AqaErvLr68/giphy.gif",
                "", "ufc 205 laughing"));
        mList.add(new book("https://media.giphy.com/media/p43MZ0ldmLcaNxDVHH/giphy.gif",
                "", "khabib nurmagomedov"));

        mList.add(new book("https://media.giphy.com/media/3o7TKCa9dAntbmoGOY/giphy.gif",
                "", "ufc 205"));
        mList.add(new book("https://media.giphy.com/media/3o7TKP1gJr0r9uPqnu/giphy.gif",
                "", "UFC"));
        mList.add(new book("https://media.giphy.com/media/26CaLICy9l9LvrlvO/giphy.gif",
                "", "ufc 219 mma"));

        mList.add(new book("https://media.giphy.com/media/lRdll84N6MIEZuKVRI/giphy.gif",
                "", "Sport Mma"));
        mList.add(new book("https://media.giphy.com/media/3o6Ztox9MlXiWnMgta/giphy.gif",
                "", "ufc 205"));

        mList.add(new book("https://media.giphy.com/media/chcXViXIqf9KuhbLu2/giphy.gif",
                "", "Oh My God "));
        mList.add(new book("https://media.giphy.com/media/HT4IFvKvQwhCE/giphy.gif",
                "", "Pee Wee Herman Wow"));
        mList.add(new book("https://media.giphy.com/media/vQqeT3AYg8S5O/giphy.gif",
                "", "no way wow"));
        mList.add(new book("https://media.giphy.com/media/PUBxelwT57jsQ/giphy.gif",
                "", "Cat Wow"));
        mList.add(new book("https://media.giphy.com/media/Nm8ZPAGOwZUQM/giphy.gif",
                "", "Oh My God"));
        mList.add(new book("https://media.giphy.com/media/BgnKc6mLmE8tq/giphy.gif",
                "", "surprised cat"));


        mList.add(new book("https://media.giphy.com/media/fVyPPH3Mm8eBb2gsht/giphy.gif",
                "", "by TikTok"));
        // This address is the same as the first entry's, but with a different title. The list
        // stores both as independent items, so the same GIF appears twice in the list.
        mList.add(new book("https://media.giphy.com/media/H4PyyA8DoO9MhWqAcb/giphy.gif",
                "", "Tik Tok Mason"));
        mList.add(new book("https://media.giphy.com/media/JQSiD2peVapBpaqQoR/giphy.gif",
                "", "The Chris TDL Group"));
        mList.add(new book("https://media.giphy.com/media/LQ309uh8HrOjXGDhlD/giphy.gif",
                "", "Kourtney Kardashian"));
        mList.add(new book("https://media.giphy.com/media/JloyhbVBxsWuqK4bwH/giphy.gif",
                "", "The Chris TDL"));
        mList.add(new book("https://media.giphy.com/media/h7dk1Wz1kZGYlTsv03/giphy.gif",
                "", "Happy Kids "));
        mList.add(new book("https://media.giphy.com/media/Ie2h0Jvoe9zgrJXZKy/giphy.gif",
                "", "Tik Tok"));
        mList.add(new book("https://media.giphy.com/media/MBshXqtzCoWeZgzql9/giphy.gif",
                "", "Happy Tik Tok"));
        mList.add(new book("https://media.giphy.com/media/WgfWaUuCRiK5a5BIhc/giphy.gif",
                "", "Charli Damelio"));
        mList.add(new book("https://media.giphy.com/media/llDHnv5NVajjLYf46R/giphy.gif",
                "", "Happy Jimmy Fallon"));
        mList.add(new book("https://media.giphy.com/media/20D3qQSLUGPw2bvSJJ/giphy.gif",
                "", "tonight show dancing"));
        mList.add(new book("https://media.giphy.com/media/6Kel19WgsGBLxkfVCE/giphy.gif",
                "", "billieeilish"));
        mList.add(new book("https://media.giphy.com/media/llAijSMXBnFOsIiIim/giphy.gif",
                "", "Interscope Records"));
        mList.add(new book("https://media.giphy.com/media/fxOrGpHY3aQOpmeAL6/giphy.gif",
                "", " Interscope Records"));
        mList.add(new book("https://media.giphy.com/media/cAfaWIcWr7qus/giphy.gif",
                "", "driving waynes world"));
        mList.add(new book("https://media.giphy.com/media/4Gphr1RvA8800/giphy.gif",
                "", "friend roadtrip"));
        mList.add(new book("https://media.giphy.com/media/13WX2xrH0axik8/giphy.gif",
                "", "driving music video "));
        mList.add(new book("https://media.giphy.com/media/3o6MbqE8QazwrnHc6A/giphy.gif",
                "", "The Hills"));
        mList.add(new book("https://media.giphy.com/media/kKHzZHpFRbsqVPOBMu/giphy.gif",
                "", "friends dancing"));
        mList.add(new book("https://media.giphy.com/media/SUQFYcYM1xCtPG8JOa/giphy.gif",
                "", "Season 1 Dancing"));
        mList.add(new book("https://media.giphy.com/media/9rlv53KN6cQbsBB89j/giphy.gif",
                "", "dancing lumo play"));
        mList.add(new book("https://media.giphy.com/media/JMvpuQvKdNJt2ShNB6/giphy.gif",
                "", "The Winx Saga"));
        mList.add(new book("https://media.giphy.com/media/cPCFF7iTWSbcRgidz7/giphy.gif",
                "", "The Voice"));
        mList.add(new book("https://media.giphy.com/media/TLVZhX2GVRHtK5t4Sq/giphy.gif",
                "", "Afro Baron"));
        mList.add(new book("https://media.giphy.com/media/Bn4EUrBVtnldLCqLtp/giphy.gif",
                "", "Music Video Summer"));
        mList.add(new book("https://media.giphy.com/media/gscYU2EL2QxRWSM1x7/giphy.gif",
                "", "Mountup"));

        // A new group of sport titles begins here, again reusing titles seen earlier, such as
        // "UFC" and "Sport Mma", each with its own address.
        mList.add(new book("https://media.giphy.com/media/2nnm8EwfOc8LIrIFhk/giphy.gif",
                "", "UFC"));
        mList.add(new book("https://media.giphy.com/media/QmSJrdxlQpXEjn1M1j/giphy.gif",
                "", "Sport Mma"));
        mList.add(new book("https://media.giphy.com/media/ccm3zrVqtR4Gs/giphy.gif",
                "", " X Games"));
        mList.add(new book("https://media.giphy.com/media/qC4V7dbteq29q/giphy.gif",
                "", "espn snow"));

        mList.add(new book("https://media.giphy.com/media/NQDbFkzHQAAsjJo7MC/giphy.gif",
                "", "Ski-Doo"));
        mList.add(new book("https://media.giphy.com/media/55vxp59JiOJqIlTaPM/giphy.gif",
                "", "fun feeling"));
        mList.add(new book("https://media.giphy.com/media/fdzUJfjwCclLMI7wdr/giphy.gif",
                "", "fun feeling"));
        mList.add(new book("https://media.giphy.com/media/wUgWRubJHS7Ac/giphy.gif",
                "", "Cat Snow"));

        mList.add(new book("https://media.giphy.com/media/8uBI4YjfZWXlu/giphy.gif",
                "", "polar bear snow"));

        mList.add(new book("https://media.giphy.com/media/mnIjWW97Jn9mg/giphy.gif",
                "", "winter playing"));

        mList.add(new book("https://media.giphy.com/media/5boaazZuSwAqjoPrPy/giphy.gif",
                "", "National Geographic"));
        mList.add(new book("https://media.giphy.com/media/WS5zB1hyXH1TfceaKR/giphy.gif",
                "", "nat geo fighting"));
        mList.add(new book("https://media.giphy.com/media/w9mBi5tWRY7qCxoVss/giphy.gif",
                "", "nat geo hostile planet"));
        mList.add(new book("https://media.giphy.com/media/lfdGK8jCIpP4EtiXKD/giphy.gif",
                "", "National Geographic Channel"));
        mList.add(new book("https://media.giphy.com/media/kHOQesJux9WQd8Wxod/giphy.gif",
                "", "nat geo bird"));
        mList.add(new book("https://media.giphy.com/media/3LQB4f18nXalI36uqO/giphy.gif",
                "", "nat geo elephant"));

        mList.add(new book("https://media.giphy.com/media/1ioijlxE16IE9CnsqG/giphy.gif",
                "", "dynasties"));
        mList.add(new book("https://media.giphy.com/media/ftev9rQNR0UA8Kmq2q/giphy.gif",
                "", "netflix eating"));

        mList.add(new book("https://media.giphy.com/media/MZExY7nGKVDMi1nWby/giphy.gif",
                "", "Serengeti"));
        // In a Java string literal, \' is a valid escape that produces a plain apostrophe, so the
        // stored title contains a normal ' character.
        mList.add(new book("https://media.giphy.com/media/RLseZRlKYK0Uou0dxU/giphy.gif",
                "", "It\'s in our nature"));


        mList.add(new book("https://media.giphy.com/media/3oz8xuiDLQxSe92Nz2/giphy.gif",
                "", "Savage Kingdom"));
        mList.add(new book("https://media.giphy.com/media/3oz8xtClkRyMQbq0zC/giphy.gif",
                "", "nat geo wild"));
        mList.add(new book("https://media.giphy.com/media/3oz8xLT7E0SmeD0W7S/giphy.gif",
                "", "national geographic wrestling"));


        mList.add(new book("https://media.giphy.com/media/KztT2c4u8mYYUiMKdJ/giphy.gif",
                "", "Cats Chibi"));
        mList.add(new book("https://media.giphy.com/media/hhHcFH0xAduCs/giphy.gif",
                "", "excited i love you"));
        mList.add(new book("https://media.giphy.com/media/yc2pHdAoxVOrJ2m5Ha/giphy.gif",
                "", "I Love You Lova Ya"));
        mList.add(new book("https://media.giphy.com/media/fSdPI1jp98tlg6xpZS/giphy.gif",
                "", "MOODMAN"));
        mList.add(new book("https://media.giphy.com/media/kRoDIvG3Yez28/giphy.gif",
                "", "baby smiling"));
        mList.add(new book("https://media.giphy.com/media/5KehGxFnEAmmk/giphy.gif",
                "", "baby"));
        mList.add(new book("https://media.giphy.com/media/z1HitrABsfTgs/giphy.gif",
                "", "cute baby"));
        mList.add(new book("https://media.giphy.com/media/8cthAwDQay4BG/giphy.gif",
                "", "baby cutenes"));
        mList.add(new book("https://media.giphy.com/media/8J4w2i7kP7ceQ/giphy.gif",
                "", "baby puppy"));
        mList.add(new book("https://media.giphy.com/media/7BPRf6BAgct4Q/giphy.gif",
                "", "baby love"));
        mList.add(new book("https://media.giphy.com/media/wW95fEq09hOI8/giphy.gif",
                "", "Funny Or Die Dancing"));
        mList.add(new book("https://media.giphy.com/media/wiaoWlW17fqIo/giphy.gif",
                "", "dragon ball z "));
        mList.add(new book("https://media.giphy.com/media/l2JhL1AzTxORUTDlC/giphy.gif",
                "", "Golden State Warriors Dancing"));
        mList.add(new book("https://media.giphy.com/media/10AmJ6TIlbYxAk/giphy.gif",
                "", "baby dancing"));
        mList.add(new book("https://media.giphy.com/media/ns8FcEX37Ha5G/giphy.gif",
                "", "Happy Jay And Silent Bob"));
        mList.add(new book("https://media.giphy.com/media/Q8UQS0gJFERag/giphy.gif",
                "", "music video dancing"));
        mList.add(new book("https://media.giphy.com/media/l41lVucAuNyxDB9Ic/giphy.gif",
                "", "music video dancing "));
        mList.add(new book("https://media.giphy.com/media/tsX3YMWYzDPjAARfeg/giphy.gif",
                "", "TikTok"));

        mList.add(new book("https://media.giphy.com/media/nbMyAHO0PAVxJ5uJmG/giphy.gif",
                "", "Dog Yes"));
        mList.add(new book("https://media.giphy.com/media/fMlvDB1xldZ2Dal9GH/giphy.gif",
                "", "Regular Season Dancing"));

        mList.add(new book("https://media.giphy.com/media/8zADbXEygP5AZPqkPo/giphy.gif",
                "", "Happy Regular Season"));

        mList.add(new book("https://media.giphy.com/media/UAmlpC5g9dcl7mjmlP/giphy.gif",
                "", "Video Games Fighting"));
        mList.add(new book("https://media.giphy.com/media/XZxl3iDWF6lmaZQjrO/giphy.gif",
                "", "Bandai Xboxonex"));
        // This is the last entry. The adapter is built only after it, so every item above is
        // already in mList when the list view first asks for rows.
        mList.add(new book("https://media.giphy.com/media/2OqaVWN8C35fL0nqTr/giphy.gif",
                "", "Xboxlatam"));


        //add adapter after add all the imaages
        main_adapter adapter = new main_adapter(this, this, R.layout.template, mList);
        // The adapter receives the activity twice, the R.layout.template row layout, and mList.
        // setAdapter makes the list view start requesting rows from it.
        listView.setAdapter(adapter);

        //End Adapter

        //Getting resouces
        resources = getResources();


        //Menu Bar
        mytoolbar = findViewById(R.id.myappbar);
        // The toolbar must be installed as the support action bar before getSupportActionBar is
        // called further down. Otherwise that call would return null and the
        // setDisplayHomeAsUpEnabled line would throw.
        setSupportActionBar(mytoolbar);

        drawerLayout = findViewById(R.id.my_drawer_layout);

        navigationView = findViewById(R.id.my_navigation);
        // This constructor has no toolbar argument, so the toggle drives the action bar's home
        // button. R.string.open and R.string.close are the accessibility descriptions for the two
        // drawer states.
        mytoggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                R.string.open, R.string.close
        );

        // Registering the toggle as a drawer listener lets it animate the home icon as the drawer
        // slides open or shut.
        drawerLayout.addDrawerListener(mytoggle);
        // syncState sets the icon to match the drawer's current state. Without it the indicator
        // may not show the drawer icon until the drawer first moves.
        mytoggle.syncState();

        // Turns on the home button. Taps on it arrive in onOptionsItemSelected, where the toggle
        // opens or closes the drawer.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {


                        // Flips the tapped item's checked state. Tapping the same item twice
                        // therefore checks it and then unchecks it.
                        if (item.isChecked()) item.setChecked(false);
                        else item.setChecked(true);

                        int itemId = item.getItemId();
                        switch (itemId) {
                            // The rate item opens the smiley dialog, and the more_apps item goes
                            // straight to the store page through rate(). Any other item id only
                            // has its check state toggled.
                            case R.id.rate:
                                rate_dialog();
                                break;
                            case R.id.more_apps:
                                rate();
                                break;

                        }
                        // Returning true tells NavigationView that the selection was handled, so
                        // the item is shown as selected.
                        return true;
                    }
                }
        );

        //flipper image


        viewFlipper = navigationView.getHeaderView(0).findViewById(R.id.flipper);
        // Setting a listener makes the header flipper clickable. Its empty body means taps on it
        // are consumed and do nothing.
        viewFlipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // Each resource id in config.images becomes one flipper page, added in array order. That
        // order is the order the pages cycle in.
        for (int image : config.images) {
            flipperimage(image);
        }

        //End flipper image


        //End Menu Bar


    }

    //Rate
    private void rate() {
        // Builds the https store address from this app's own package name, so the link always
        // points to whichever package is running.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY stops the opened page from staying in the back stack. NEW_DOCUMENT together
        // with MULTIPLE_TASK starts it as a separate document task each time rate() runs.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // The https intent is tried first. If no app on the device can open it,
        // ActivityNotFoundException is thrown and control moves to the catch block.
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // The fallback uses the market: scheme, which a store app can handle even when no
            // browser is present. This second intent carries none of the flags set above.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + this.getPackageName())));
        }
    }

    //flipper images
    public void flipperimage(int image) {
        // Each call creates a new ImageView, so calling this twice with the same id adds two
        // pages.
        ImageView imgview = new ImageView(this);
        // CENTER_CROP fills the header from edge to edge and trims whatever part of the image does
        // not fit the view's aspect ratio.
        imgview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // image must be a drawable resource id. It is shown as-is, with no resizing beyond the
        // crop.
        imgview.setImageResource(image);


        // Appending the view puts it at the end of the cycle, after the pages added before it.
        viewFlipper.addView(imgview);
        // The interval is in milliseconds, so 2000 means two seconds per page. With three images,
        // one full cycle takes six seconds.
        viewFlipper.setFlipInterval(2000);
        // With auto start enabled, the flipper begins cycling as soon as it is attached to the
        // window, without a separate startFlipping call.
        viewFlipper.setAutoStart(true);
        // The animation settings are reapplied on every call, which gives the same result each
        // time. New pages slide in from the left and old ones slide out to the right.
        viewFlipper.setInAnimation(this, android.R.anim.slide_in_left);
        viewFlipper.setOutAnimation(this, android.R.anim.slide_out_right);
    }

    //End flipper image

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The toggle claims the home-button tap and opens or closes the drawer. Returning true
        // stops the event from being handled a second time.
        if (mytoggle.onOptionsItemSelected(item)) {
            return true;
        }

        // Any item the toggle does not handle falls back to the default handling in
        // AppCompatActivity.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds and shows a new rating dialog on every call, with the mydialog style used for both
     * its theme and its window animation.
     */
    private void rate_dialog() {

        d = new Dialog(MainActivity.this, R.style.mydialog);
        d.setContentView(R.layout.dialog_rating);
        // A transparent window background lets dialog_rating's own shape and corners show through
        // instead of the default dialog frame.
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The SmileRating view has to be looked up after setContentView. Before that the dialog
        // has no content and this lookup would return null.
        SmileRating smileRating = d.findViewById(R.id.smile_rating);
        Window d_window = d.getWindow();
        // getWindow is valid here because the content view has already been set. Center gravity
        // places the dialog in the middle of the screen.
        d_window.setGravity(Gravity.CENTER);
        smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int smiley, boolean reselected) {
                // All five levels lead to the same call. Picking GOOD, for example, runs rate()
                // just as TERRIBLE does. The reselected flag is not checked, so choosing the same
                // face again opens the store again.
                switch (smiley) {
                    case SmileRating.TERRIBLE:
                        rate();
                        break;
                    case SmileRating.BAD:
                        rate();
                        break;
                    case SmileRating.OKAY:
                        rate();
                        break;
                    case SmileRating.GOOD:
                        rate();
                        break;
                    case SmileRating.GREAT:
                        rate();
                        break;
                }


            }
        });
        // The window animation is set before show so that it applies when the dialog appears. It
        // reuses the same mydialog style given to the constructor.
        d_window.getAttributes().windowAnimations = R.style.mydialog;
        // Shows the dialog. While it is open, every smiley choice goes through the listener above.
        d.show();

    }

    //mail
    public void composeEmail(String[] addresses, String subject) {
        // ACTION_SENDTO with a mailto: URI fits apps that send messages to an address. Recipients
        // travel in an extra rather than in the URI.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        // addresses is passed unchanged as the recipient array, and subject fills the subject
        // line. A null or empty array just leaves the recipients blank.
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // Checking resolveActivity first avoids ActivityNotFoundException. When no app can handle
        // mailto:, the method returns without doing anything.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }


}
