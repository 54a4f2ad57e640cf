/*
 * Lists audio tracks, each with a title and an image, and plays the chosen one through a single
 * MediaPlayer held in the field sound. Play, pause and stop buttons, a seek bar and two time
 * labels all act on that field. onCreate builds the list from three parallel arrays, creates a
 * player for the first track and sets up the listeners. Starting playback also starts a thread
 * that polls the position every 100 ms into the seek bar. The seek bar's listener seeks only on
 * user drags and refreshes the labels through SoundTime. The options menu shares the app, opens
 * mail or web pages, shows an about dialog, returns to the main menu or closes the app; the menu
 * route and the back key both stop playback first.
 */
package com.elrilia.eenglish2;

import android.annotation.TargetApi;
import android.app.FragmentManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;

public class MainActivity1 extends AppCompatActivity {
    ListView listView;


    private StartAppAd startAppAd = new StartAppAd(this);
    private SeekBar seekBar;
    /**
     * Set in onCreate; SoundTime writes the formatted total time to tvTotalTime and the elapsed
     * time to tvCurrentTime, and a row click writes the track title to tvTitle.
     */
    TextView  tvCurrentTime , tvTitle,tvTotalTime ;
    ImageButton btn_play,btn_pause,btn_stop;

    /**
     * Filled once in onCreate with one entry per index of Photos; the adapter shows this same list
     * and the row click reads it by position, so row positions are indices here.
     */
    ArrayList<listitem> listitems = new ArrayList<listitem>();
    /**
     * Image id for each row, all the same drawable; its length sets how many rows onCreate builds.
     */
    int[] Photos = {R.drawable.ali,R.drawable.ali,R.drawable.ali ,R.drawable.ali ,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,
            R.drawable.ali,R.drawable.ali,R.drawable.ali ,R.drawable.ali ,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,
            R.drawable.ali,R.drawable.ali,R.drawable.ali ,R.drawable.ali ,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,
            R.drawable.ali,R.drawable.ali,R.drawable.ali ,R.drawable.ali ,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,
            R.drawable.ali,R.drawable.ali,R.drawable.ali ,R.drawable.ali ,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,
            R.drawable.ali,R.drawable.ali,R.drawable.ali ,R.drawable.ali ,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,
            R.drawable.ali,R.drawable.ali,R.drawable.ali ,R.drawable.ali ,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,
            R.drawable.ali,R.drawable.ali,R.drawable.ali ,R.drawable.ali ,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,
            R.drawable.ali,R.drawable.ali,R.drawable.ali ,R.drawable.ali ,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,
            R.drawable.ali,R.drawable.ali,R.drawable.ali ,R.drawable.ali ,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,
            R.drawable.ali,R.drawable.ali,R.drawable.ali ,R.drawable.ali ,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,
            R.drawable.ali,R.drawable.ali,R.drawable.ali ,R.drawable.ali ,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,R.drawable.ali,
            R.drawable.ali,R.drawable.ali,R.drawable.ali ,R.drawable.ali ,R.drawable.ali,R.drawable.ali,R.drawable.ali ,R.drawable.ali };
    /**
     * Row titles, read at the same index as Photos and MP3Sounds; each is shown in its row and in
     * tvTitle when that row is picked.
     */
    String[] Titles = {"Track  - 01","Unit 1 Track  - 02","Unit 1  Track  - 03","Unit 1 Track - 04","  Unit 1 Track - 05","Unit 1 Track - 06","Unit 1 Track - 07","Unit 1 Track - 08",
            "Unit 1 Track - 09" , "Unit 1 Track - 10","Unit 1 Track - 11 ","Unit 2 Track - 12 ","Unit 2 Track - 13","Unit 2 Track - 14","Unit 2 Track - 15",
            "Unit 2 Track - 16","Unit 2 Track - 17","Unit 2 Track - 18","Unit 2 Track - 19","Unit 2 Track - 20",
            "Unit 2 Track - 21","Unit 2 Track - 22","Unit 2 Track - 23","Unit 2 Track - 24","Unit 3 Track - 25","Unit 3 Track - 26","Unit 3 Track - 27",
            "Unit 3 Track - 28","Unit 3 Track - 29","Unit 3 Track - 30","Unit 3 Track - 31","Unit 3 Track - 32","Unit 3 Track - 33","Unit 3 Track - 34",
            "Unit 3 Track - 35","Unit 3 Track - 36","Unit 3 Track - 37","Unit 3 Track - 38","Unit 3 Track - 39","Unit 3 Track - 40","Unit 3 Track - 41",
            "Unit 3 Track - 42" ,"Unit 3 Track - 43" ,"Unit 4 Track - 44",  " Unit 4 Track - 45","Unit 4 Track - 46","Unit 4 Track - 47","Unit 4 Track - 48",
            "Unit 4 Track - 49","Unit 4 Track - 50","Unit 5 Track - 51" ,"Unit 5 Track - 52","Unit 5 Track - 53","Unit 5 Track - 54","Unit 5 Track - 55",
            "Unit 5 Track - 56","Unit 5 Track - 57","Unit 5 Track - 58","Unit 5 Track - 59","Unit 5 Track - 60","Unit 5 Track - 61","Unit 5 Track - 62",
            "Unit 5 Track - 63","Unit 5 Track - 64","Unit 5 Track - 65","Unit 6 Track - 66","Unit 6 Track - 67","Unit 6 Track - 68","Unit 6 Track - 69",
            "Unit 6 Track - 70","Unit 6 Track - 71","Unit 6 Track - 72" ,"Unit 6 Track - 73","Unit 6 Track - 74","Unit 6 Track - 75","Unit 6 Track - 76",
            "Unit 6 Track - 77","Unit 6 Track - 78","Unit 6 Track - 79","Unit 6 Track - 80","Unit 6 Track - 81","Unit 6 Track - 82","Unit 6 Track - 83",
            "Unit 7 Track - 84","Unit 7 Track - 85","Unit 7 Track - 86","Unit 7 Track - 87","Unit 7 Track - 88","Unit 7 Track - 89","Unit 7 Track - 90",
            "Unit 7 Track - 91","Unit 7 Track - 92","Unit 7 Track - 93","Unit 7 Track - 94","Unit 7 Track - 95","Unit 7 Track - 96","Unit 7 Track - 97",
            "Unit 7 Track - 98" ,"Unit 7 Track - 99" ,"Unit 7 Track - 100" ,"Unit 7 Track - 101","Unit 8 Track - 102","Unit 8 Track - 103",
             "Unit 8 Track - 104","Unit 8 Track - 105"," Teacher Track - 106","Teacher Track - 107",
              "Teacher Track - 108","Teacher Track - 109","Teacher Track - 110","Teacher Track - 111","Teacher Track - 112","Teacher Track - 113",
            "Teacher Track - 114","Teacher Track - 115"









    } ;
    /**
     * Raw audio resource ids, one per row at the same index; entry 0 is also loaded into the
     * player at start-up.
     */
    int[] MP3Sounds = {R.raw.a,R.raw.aa,R.raw.aaa ,R.raw.aaaa ,R.raw.aaaaa,R.raw.aaaaaa,R.raw.aaaaaaa,R.raw.aaaaaaaa,
            R.raw.aaaaaaaaa,R.raw.aaaaaaaaaa,R.raw.s,R.raw.ss ,R.raw.sss ,R.raw.ssss,R.raw.sssss,R.raw.ssssss,R.raw.sssssss,R.raw.ssssssss,
            R.raw.sssssssss,R.raw.ssssssssss,R.raw.q,R.raw.qq ,R.raw.qqq ,R.raw.qqqq,R.raw.qqqqq,R.raw.qqqqqq,R.raw.qqqqqqq,R.raw.qqqqqqqq,
            R.raw.qqqqqqqqq,R.raw.qqqqqqqqqq,R.raw.z,R.raw.zz ,R.raw.zzz ,R.raw.zzzz,R.raw.zzzzz,R.raw.zzzzzz,R.raw.zzzzzzz,R.raw.zzzzzzzz,
            R.raw.zzzzzzzzz,R.raw.zzzzzzzzzz,R.raw.c,R.raw.cc ,R.raw.ccc ,R.raw.cccc,R.raw.ccccc,R.raw.cccccc,R.raw.ccccccc,R.raw.cccccccc,
            R.raw.ccccccccc,R.raw.cccccccccc,R.raw.x,R.raw.xx ,R.raw.xxx ,R.raw.xxxx,R.raw.xxxxx,R.raw.xxxxxx,R.raw.xxxxxxx,R.raw.xxxxxxxx,
            R.raw.xxxxxxxxx,R.raw.xxxxxxxxxx,R.raw.b,R.raw.bb ,R.raw.bbb ,R.raw.bbbb,R.raw.bbbbb,R.raw.bbbbbb,R.raw.bbbbbbb,R.raw.bbbbbbbb,
            R.raw.bbbbbbbbb,R.raw.bbbbbbbbbb,R.raw.t,R.raw.tt ,R.raw.ttt,R.raw.tttt,R.raw.ttttt,R.raw.tttttt,R.raw.ttttttt,R.raw.tttttttt ,
            R.raw.ttttttttt,R.raw.tttttttttt,R.raw.m,R.raw.mm ,R.raw.mmm,R.raw.mmmm,R.raw.mmmmm,R.raw.mmmmmm,R.raw.mmmmmmm,R.raw.mmmmmmmm ,
            R.raw.mmmmmmmmm,R.raw.mmmmmmmmmm,R.raw.v,R.raw.vv ,R.raw.vvv ,R.raw.vvvv,R.raw.vvvvv,R.raw.vvvvvv,R.raw.vvvvvvv,R.raw.vvvvvvvv,
            R.raw.vvvvvvvvv,R.raw.vvvvvvvvvv,R.raw.u,R.raw.uu ,R.raw.uuu,R.raw.uuuu,R.raw.uuuuu,R.raw.uuuuuu,R.raw.uuuuuuu,R.raw.uuuuuuuu ,
            R.raw.uuuuuuuuu,R.raw.uuuuuuuuuu,R.raw.p,R.raw.pp ,R.raw.ppp ,R.raw.pppp ,R.raw.ppppp };


   /**
    * Holds no track until onCreate replaces it with a prepared player for the first track; every
    * handler reads this field, so each acts on whatever player it holds at that moment.
    */
   MediaPlayer sound = new MediaPlayer();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);



        //   Code add icon in Custom Title Action Bar

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so the activity's
        // theme must supply one for these calls to work.
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.mipmap.ic_launcher);



        //  Code ads
        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
        // The banner view comes from the layout and loads a request built with the builder's
        // defaults only.
        final AdView mAdView = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

        // These lookups only work after setContentView above has inflated the layout; a wrong id
        // gives null and a crash on first use in the listeners below.
        listView = findViewById(R.id.listView2);
        seekBar  = findViewById(R.id.seekBar);
        btn_play = findViewById(R.id.btn_play);
        btn_pause = findViewById(R.id.btn_pause);
        btn_stop = findViewById(R.id.btn_stop);
        tvTitle = findViewById(R.id.tvTitle);
        tvCurrentTime = findViewById(R.id.tvCurrentTime);
        tvTotalTime  = findViewById(R.id.tvTotalTime);




        // Titles and MP3Sounds are indexed with the same i, so each must hold at least
        // Photos.length entries or this loop throws ArrayIndexOutOfBoundsException.
        for(int i =0 ; i < Photos.length ; i++){
            listitems.add(new listitem(Titles[i],Photos[i],MP3Sounds[i] ));

        }

        // The adapter holds this same list object, so the positions it reports match the indices
        // the click handler uses in listitems.
        listAdapter adapter = new listAdapter(listitems);
        listView.setAdapter(adapter);
        // MediaPlayer.create returns a player already prepared for the first track, so Play, Stop
        // and the seek bar work before any row is picked.
        sound = MediaPlayer.create(this , MP3Sounds[0]);


        // Each click swaps in a new player for the picked row and starts it at once.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                 // Marks the tapped row as selected so the row's selected state can show.
                 view.setSelected(true);

                // The old player is stopped and reset before the field is overwritten, so its
                // audio does not keep playing under the new track, and released once it is.
                MediaPlayer old = sound;
                sound.stop();
                sound.reset();
                sound = MediaPlayer.create(MainActivity1.this, listitems.get(position).sound);
                old.release();
                tvTitle.setText(listitems.get(position).getTitle());
                // Sets the seek bar max to the new track's duration and refreshes both labels
                // before playback starts.
                SoundTime();
                // A player fresh from create is prepared but not yet started, so this branch
                // normally runs on each pick.
                if (!sound.isPlaying()) {


                    // Polls the position every 100 ms and moves the seek bar. The loop ends once
                    // the position reaches the duration or the player stops playing.
                    Thread t = new Thread() {
                        public void run() {
                            // The bar max comes from the track playing when the thread starts, and
                            // current starts at 0 so the loop is entered.
                            int total = sound.getDuration();
                            seekBar.setMax(total);
                            int current =0;
                            // Pausing, stopping or reaching the end makes isPlaying false, which
                            // ends this thread; Play starts a new one later.
                            while (current<total && sound.isPlaying()) {
                                try {
                                    // The 100 ms sleep sets how often the bar moves; each
                                    // setProgress fires onProgressChanged with fromUser false,
                                    // which only refreshes the labels.
                                    sleep(100);

                                    current = sound.getCurrentPosition();
                                    seekBar.setProgress(current);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            }

                        }
                    };
                    // The player must start before the thread, because the loop tests isPlaying on
                    // entry and would exit at once if it ran first.
                    sound.start();
                    t.start();


                }
            }
        });


        // Play resumes from the paused position, or from the start after Stop, which leaves the
        // player prepared at position 0.
        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard keeps a second polling thread from starting while one already follows
                // the playing track.
                if (!sound.isPlaying()) {
                    Thread t = new Thread() {
                        public void run() {
                            int total = sound.getDuration();
                            seekBar.setMax(total);
                            int current =0;
                            while (current<total && sound.isPlaying()) {
                                try {
                                    sleep(100);

                                    current = sound.getCurrentPosition();
                                    seekBar.setProgress(current);

                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            }

                        }
                    };

                    // Same order as in the row click: playback first, then the poller, so its
                    // first isPlaying test is true.
                    sound.start();
                    t.start();
                }
            }
        } );
        btn_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSound();
            }
        });


        btn_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pausing keeps the position but makes isPlaying false, so the polling thread ends
                // and the bar stays still until Play.
                sound.pause();

            }
        });

        // Keeps the player and the time labels in step with the bar.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
           // Only drags by the user seek the player; the poller's own setProgress calls arrive
           // with fromUser false, and seeking on them would move the player on every poll.
           if(fromUser){
               sound.seekTo(progress);
           }
           // Runs for both user and poller changes, so the elapsed label follows playback.
           SoundTime();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Copies the duration into the seek bar max, then splits max and progress, both in
     * milliseconds as MediaPlayer reports them, into whole minutes and leftover seconds.
     */
    private void SoundTime() {
        // time of sound
        seekBar.setMax(sound.getDuration() );
        int totalmilise = seekBar.getMax();
        // Example: a max of 125000 ms gives totalsec 125, totalmin 2 and totalsecd 5.
        int totalsec =  totalmilise/1000;
        int totalmin =  totalsec/60 ;
        int totalsecd =totalsec%60;


        // Example: progress 61500 gives currentsec 61, currentmin 1 and currentsecd 1.
        int currentmilise = seekBar.getProgress();
        int currentsec =  currentmilise/1000;
        int currentmin =  currentsec/60 ;
        int currentsecd =currentsec%60;

        // Seconds are written before minutes with no zero padding, so the 125000 ms total shows as
        // "5 : 2".
        tvTotalTime.setText(totalsecd+" : "+totalmin);
        tvCurrentTime.setText(currentsecd+" : "+currentmin);
    }

    /**
     * Stops the current track and prepares it again at its start, since a stopped player cannot
     * start until it is prepared: Play then plays it anew.
     */
    private void stopSound() {
        sound.stop();
        try {
            sound.prepare();
            sound.seekTo(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main1, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    /**
     * finishAffinity, used by item5 below, needs API 16, the level this annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Each handled item returns true to mark the selection consumed; any other id goes to the
        // superclass.
        switch (item.getItemId()){
            case R.id.item1:

                try {

                    // A plain-text send with a subject and a store link in the body; the chooser
                    // lets the user pick the target app each time.
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(android.content.Intent.EXTRA_SUBJECT, " انكليزي 2 ");
                    share.putExtra(android.content.Intent.EXTRA_TEXT,
                            "\n"+" صوتيات الثاني     " + "\n\n"+"https://play.google.com/store/apps/details?id=com.elrilia.eenglish2");

                    startActivity(Intent.createChooser(share, "اختار "));

                } catch (Exception e) {
                    e.toString();
                }



                return true;


            case R.id.item2:



                // A mailto URI with a subject query, opened with ACTION_VIEW so a mail app starts
                // with the address and subject filled in.
                Intent contact = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + "contact@mail.example?subject="+ " صوتيات الثاني  "));
                startActivity(contact);





                return true;




            case R.id.item:
                // Opens the main menu activity, and playback is stopped so the track does not keep
                // playing behind it.
                Intent main = new Intent(this, MainActivity.class);
                startActivity(main);
                stopSound();
                Toast.makeText(getApplicationContext(), "القائمة الرئيسية" ,Toast.LENGTH_SHORT).show();
                return true;

            case  R.id.item4:

                // The framework FragmentManager is used because Popmenuclass extends
                // android.app.DialogFragment, not the support version.
                FragmentManager fragm = getFragmentManager();
                Popmenuclass pop = new Popmenuclass();
                // A null tag shows the dialog without a name to find it by later.
                pop.show(fragm,null);

                return true;

            case  R.id.item10:
                Intent privacy = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/english2"));
                startActivity(privacy);

                return true;
            case R.id.item6:

                Intent moreApps = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample-Dev"));
                startActivity(moreApps);
                return true;

            case R.id.item5:






                // finishAffinity finishes this activity and those below it in the task that share
                // its affinity; the player is stopped separately, since finishing the activity
                // does not stop it.
                finishAffinity();
                sound.stop();
                Toast.makeText(getApplicationContext(), "اتمنى التطبيق نال اعجابكم " ,Toast.LENGTH_SHORT).show();
                return true;
            default:
                return super.onOptionsItemSelected(item);


        }

    }

    /**
     * Replaces the default back action: super is not called, so this activity is not finished; the
     * main menu is started in front of it and playback is stopped.
     */
    @Override
    public void onBackPressed() {
        Intent main = new Intent(MainActivity1.this, MainActivity.class);
        startActivity(main);
        stopSound();
        Toast.makeText(getApplicationContext(), "القائمة الرئيسية" ,Toast.LENGTH_SHORT).show();
    }

   /**
    * Adapter over listitems; each row shows the title and the image of the entry at its position.
    */
   class listAdapter extends BaseAdapter{
      ArrayList<listitem> lis = new ArrayList<listitem>();

       public listAdapter(ArrayList<listitem> lis) {
           // Holds the caller's list object rather than a copy, so positions here are positions in
           // listitems.
           this.lis = lis;
       }

       @Override
       public int getCount() {
           return lis.size();
       }

       @Override
       public Object getItem(int position) {
           return lis.get(position);
       }

       @Override
       public long getItemId(int position) {
           // The position serves as the row id.
           return position;
       }

       @Override
       public View getView(int position, View convertView, ViewGroup parent) {
            View row = getLayoutInflater().inflate(R.layout.row_itme,null);
           ImageView image = row.findViewById(R.id.imageView);
           TextView txttitle  = row.findViewById(R.id.textView_title);
           txttitle.setText(lis.get(position).getTitle());

            // Picasso loads the drawable resource id from getImg into the row's image view.
            Picasso.with(MainActivity1.this).load(lis.get(position).getImg()).into(image);

           return row;
       }

   }

}
