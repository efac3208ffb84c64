/*
 * Hosts a full-screen web view, picks its start address and loads it, and tracks how long and how
 * often the app is used. The start address comes from the intent's "msg" extra, a previously saved
 * address, or a Facebook deferred app link fetched on first run; the domain, code and message read
 * from ApplicationS settings feed into it. The usage timer survives pauses by saving elapsed
 * milliseconds to preferences and restoring them on return, and reports once when 15 minutes are
 * reached. The launch counter and file-chooser results also go through the shared settings and the
 * static callbacks in ApplicationS.
 */
package com.test.pulik;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.Button;
import android.widget.Toast;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.applinks.AppLinkData;
import com.test.pulik.adpt.ApplicationS;
import com.test.pulik.adpt.BrowModel;
import com.test.pulik.adpt.EventsController;
import com.test.pulik.adpt.NetWorkMethod;

public class BrowActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Target usage time in whole minutes; the timer runnable reports and stops only when the
     * computed minutes equal this value.
     */
    public static final int MINUTES = 15;
    /**
     * Launch count at which next() sends the launches achievement event, once.
     */
    public static final int LAUNCHES_10 = 10;

    /**
     * Preference key for the elapsed milliseconds saved between sessions.
     */
    public static final String APP_PREFERENCES_TIMER = "timer";
    /**
     * Preference key that marks the time achievement as done; once it is present, saveTimer stops
     * writing elapsed time.
     */
    public static final String APP_PREFERENCES_TIMER_STOPPED = "timer_stopped";

    private View layout_restart;
    private Button btrRestart;
    private BrowModel brow;
    private ConstraintLayout constLay;
    private EventsController eventsController;
    // для таймера
    private long startTime = 0;
    /**
     * Elapsed usage in milliseconds, recomputed by the runnable on each tick and written out by
     * saveTimer.
     */
    private long millis = 0;
    /**
     * Set when the window loses focus, so that regaining focus restores the timer only after a
     * real loss.
     */
    private boolean isTimerPaused;
    /**
     * Offset added to startTime so that now minus (startTime + stoppedTime) equals the total
     * elapsed time, saved part included.
     */
    private long stoppedTime = 0;




    // хранение внутри программы таймера
    public void saveTimer(){
        // Once the stopped key exists the timer is finished, so there is nothing to save.
        if(! ApplicationS.getmSettings().contains(APP_PREFERENCES_TIMER_STOPPED)){
            timerHandler.removeCallbacks(timerRunnable);
            SharedPreferences.Editor editor = ApplicationS.getmSettings().edit();
            editor.putLong(APP_PREFERENCES_TIMER, millis);
            editor.apply();
        }
    }

    // подгрузка таймера, если программа была закрыта и включена снова
    public void loadTimer(){
        // синхронизовать время работы с реальными часами
        startTime = System.currentTimeMillis();

        // Three cases: the stopped key is true, so the timer stays off; the key is false, so it
        // resumes; or the key is absent, so it resumes the same way.
        if(ApplicationS.getmSettings().contains(APP_PREFERENCES_TIMER_STOPPED)){
            // если время уже отсчитано, таймер не запускается
            if(ApplicationS.getmSettings().getBoolean(APP_PREFERENCES_TIMER_STOPPED,false)){

            }else{
                if(ApplicationS.getmSettings().contains(APP_PREFERENCES_TIMER)) {
                    // With a saved 300000 ms, stoppedTime becomes -300000, so two seconds later
                    // the runnable computes millis = 302000 and the count picks up at 5 minutes.
                    millis = ApplicationS.getmSettings().getLong(APP_PREFERENCES_TIMER, 0);

                    // сдвиг, чтобы отсчёт продолжился с сохранённого значения
                    stoppedTime = startTime - (millis + startTime);
                }
                // A delay of zero runs the first tick on the next pass of the main loop instead of
                // inside this call.
                timerHandler.postDelayed(timerRunnable, 0);
            }
        }else{
            if(ApplicationS.getmSettings().contains(APP_PREFERENCES_TIMER)) {
                millis = ApplicationS.getmSettings().getLong(APP_PREFERENCES_TIMER, 0);

                // сдвиг, чтобы отсчёт продолжился с сохранённого значения
                stoppedTime = startTime - (millis + startTime);
            }
            timerHandler.postDelayed(timerRunnable, 0);
        }
    }

    /**
     * Built when the activity is constructed on the main thread, so its runnable runs on the UI
     * thread and shares fields with the lifecycle methods without locking.
     */
    Handler timerHandler = new Handler();
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // startTime + stoppedTime is the moment counting would have begun if the saved time
            // had been spent in this session.
            long currentTime = startTime + stoppedTime;
            millis = System.currentTimeMillis() - currentTime;

            // millis in minutes
            int minutes = (int) (millis/1000)/60;
            // Integer division truncates, so this matches for the whole minute from 900000 ms up
            // to 959999 ms, and a 500 ms tick cannot step over it.
            if(minutes == MINUTES){
                // Checking the key first keeps the event from being sent again if the runnable is
                // still ticking after the flag was written.
                if(!ApplicationS.getmSettings().contains(APP_PREFERENCES_TIMER_STOPPED)){
                    eventsController.timeAchievementEvent(minutes+" мин");
                    SharedPreferences.Editor editor = ApplicationS.getmSettings().edit();
                    editor.putBoolean(APP_PREFERENCES_TIMER_STOPPED, true);
                    editor.apply();
                }
                // остановить таймер
                timerHandler.removeCallbacks(timerRunnable);
            }else{
                // Reschedules itself every half second until the target minute is reached or
                // saveTimer removes it.
                timerHandler.postDelayed(this, 500);
            }
        }
    };


    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        // Losing focus pauses counting by saving millis, which is needed because the runnable
        // keeps running while the activity stays resumed but covered.
        if(!hasFocus){
            // сохранить время работы таймера
            saveTimer();
            isTimerPaused = true;
        }else{
            // Restores only after a recorded loss, so the first focus gain after start does not
            // restart the timer a second time.
            if (isTimerPaused) {
                // если уходили и продолжили, то берем время
                loadTimer();
                isTimerPaused = false;
            }
        }
    }

    @Override
    protected void onResume() {
        // Restarts the timer from the saved value after onPause saved it.
        loadTimer();
        super.onResume();
    }

    @Override
    protected void onStart() {
        loadTimer();
        super.onStart();
    }

    @Override
    protected void onPause() {
        // сохранить время работы таймера
        saveTimer();
        super.onPause();
    }

    @Override
    protected void onStop() {
        // сохранить время работы таймера
        saveTimer();
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brow);

        // The events controller is used both here and later by the timer and the launch counter,
        // so it has to exist before loadTimer runs in onStart.
        eventsController = new EventsController(BrowActivity.this);

        eventsController.fbEvent(AppEventsConstants.EVENT_NAME_ACTIVATED_APP);

        constLay = findViewById(R.id.brow);

        // The code stored from the server response, 0 if none yet, decides in BrowModel whether
        // the user agent is replaced.
        int code = ApplicationS.getmSettings().getInt(ApplicationS.APP_PREFERENCES_CODE, 0);
        brow = new BrowModel(this, code);
        // The fixed id lets the framework save and restore the web view's state across recreation.
        brow.setId(ApplicationS.bId);
        constLay.addView(brow, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);

        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and hidden; next() shows it when there is no network, and its
        // button restarts the activity.
        layout_restart = inflater.inflate(R.layout.layout_no_conn, null);
        btrRestart = layout_restart.findViewById(R.id.restart);
        btrRestart.setOnClickListener(this);
        layout_restart.setVisibility(View.GONE);
        constLay.addView(layout_restart, ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            brow.setElevation((int) getResources().getDimension(R.dimen.dp1));
        }

        // The domain is saved only after a successful server reply; without it def stays null and
        // the "msg" extra is ignored.
        String dom = ApplicationS.getmSettings().getString(ApplicationS.APP_PREFERENCES_DOM, null);
        String msg = null;
        if(dom != null){
            msg = getIntent().getStringExtra("msg");
        }
        // Joins scheme, domain, ApplicationS.lang and the message with no separators added, so any
        // slash must already be part of the message; the message comes from the extra if given,
        // otherwise from the saved setting, otherwise empty.
        final String def = dom == null ? null : "https://"+dom+ApplicationS.lang
                +(msg != null ? msg : ApplicationS.getmSettings().getString(ApplicationS.APP_PREFERENCES_MSG, ""));
        //FB
        if(msg != null){
            // A message delivered in the intent wins over any saved or deep-link address, so def
            // is loaded directly.
            next(null, def);
        }else {
            // A one-element array so the callback below can set the address from another thread
            // while the local reference stays final.
            final String[] uri = new String[1];
            // Once an address has been stored by the app-link callback, later launches reuse it
            // and skip the network fetch.
            if (ApplicationS.getmSettings().contains(ApplicationS.APP_PREFERENCES_URI)) {
                uri[0] = ApplicationS.getmSettings().getString(ApplicationS.APP_PREFERENCES_URI, def);
                next(uri[0], def);
            } else {
                // The fetch completes on a background thread, so each branch posts next() back to
                // the UI thread before touching the web view.
                AppLinkData.fetchDeferredAppLinkData(BrowActivity.this,
                        new AppLinkData.CompletionHandler() {
                            @Override
                            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                                SharedPreferences.Editor editor = ApplicationS.getmSettings().edit();
                                // A non-null link means the install came through a Facebook deep
                                // link; its native URL replaces def and the posts setting is set
                                // to 2.
                                if (appLinkData != null) {
                                    String url = appLinkData.getArgumentBundle().getString("com.facebook.platform.APPLINK_NATIVE_URL");
                                    uri[0] = url;
                                    Log.i("deep", "url - " + url);
                                    Log.i("deep","url - "+uri[0]);
                                    ApplicationS.mInstance().addSettings(ApplicationS.APP_PREFERENCES_POSTS, 2);
                                    String[] sa = url.split("/");
                                    if (sa.length > 3) {
                                        String deep = sa[3];
                                        eventsController.fbEvent("deeplink__" + deep);
                                    }
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            next(uri[0], def);
                                        }
                                    });
                                } else {
                                    uri[0] = def;
                                    Log.i("deep", "url def - " + def);
                                    eventsController.fbEvent("deeplink__org");
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            next(uri[0], def);
                                        }
                                    });
                                }
                                // Saves whichever address was chosen, def included, so the
                                // deep-link branch runs only on the first launch without a saved
                                // address.
                                editor.putString(ApplicationS.APP_PREFERENCES_URI, uri[0]);
                                editor.apply();
                            }
                        });
            }
        }
    }

    /**
     * Loads url, or def when url is null, if a network is available, otherwise shows the restart
     * layout; it then updates the launch counter, which runs on every call whatever the network
     * state.
     */
    public void next(String url, String def){
        Log.i("deep","url br - "+url);
        if(NetWorkMethod.isNetworkAvailable(this)) {
            if(url == null)
                brow.loadUrl(def);
            else
                brow.loadUrl(url);
        }else{
            // Nothing is loaded here; the restart button recreates the activity to try again.
            layout_restart.setVisibility(View.VISIBLE);
        }

        // First call stores 1 and sends "First Launch"; each later call reads the count and adds
        // one while it is at most 10, so the stored value stops at 11.
        if(ApplicationS.getmSettings().contains(ApplicationS.APP_PREFERENCES_LAUNCHES)){
            int launch =  ApplicationS.getmSettings().getInt(ApplicationS.APP_PREFERENCES_LAUNCHES, 1);
            if(launch <= LAUNCHES_10){
                launch++;
                ApplicationS.mInstance().addSettings(ApplicationS.APP_PREFERENCES_LAUNCHES, launch);
            }
            // Only the increment from 9 to 10 lands on exactly 10, so the achievement is sent
            // once; at 10 the next call stores 11, and after that the count no longer changes.
            if(launch == LAUNCHES_10){
                eventsController.launchesAchievementEvent(launch);
            }
        }else{
            ApplicationS.mInstance().addSettings(ApplicationS.APP_PREFERENCES_LAUNCHES, 1);
            eventsController.fbEvent("First Launch");
        }
    }

    // код файлового ввода
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Lollipop and later use the multi-URI callback set by onShowFileChooser with request code
        // 100; older versions use the single-URI callback from openFileChooser with request code
        // 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // parseResult returns null when the picker is cancelled, and passing it on still
            // completes the pending callback; clearing the field afterwards lets the next chooser
            // start fresh.
            if (requestCode == 100 && ApplicationS.uploadMsgs != null) {
                Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                ApplicationS.uploadMsgs.onReceiveValue(results);
                ApplicationS.uploadMsgs = null;
            }
        } else {
            // Request code 1 is the one used by every openFileChooser overload in BrowModel.
            if (requestCode == 1) {
                if (null == ApplicationS.uploadMsg) {
                    return;
                }
                Uri result = null;
                // A cancelled pick or an intent without data sends null, which still completes the
                // page's upload request.
                if (intent != null && resultCode == RESULT_OK) {
                    result = intent.getData();
                }
                ApplicationS.uploadMsg.onReceiveValue(result);
                ApplicationS.uploadMsg = null;
            } else {
                // Any other request code on older versions shows the file error message and leaves
                // the stored callback untouched.
                Toast.makeText(this.getApplicationContext(), R.string.err_file, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        mRecreate();
    }
    /**
     * Restarts with the same intent, so any "msg" extra is kept and the start address is chosen
     * the same way again.
     */
    private void mRecreate(){
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back first moves through the web view's history and only leaves the activity once there
        // is no page to return to.
        if(brow.canGoBack()) {
            brow.goBack();
        }else{
            super.onBackPressed();
        }
    }
}
