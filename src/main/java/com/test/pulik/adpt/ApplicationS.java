/*
 * Creates the app-wide preference store and instance at startup and offers static access to
 * settings shared by the activities and the web view. Two sndPst variants POST a small JSON body
 * to a configured address on a new thread, using a user agent built from device build values. The
 * first stores a posts flag and signals the listener. The second also parses code, dom and msg
 * from the reply, saves them and passes msg on. The file chooser callbacks live here as static
 * fields so the web view can store them and the activity can complete them in onActivityResult.
 */
package com.test.pulik.adpt;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;

import com.facebook.FacebookSdk;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class ApplicationS extends Application{

    public static final String APP_PREFERENCES_POSTS = "posts";
    public static final String APP_PREFERENCES_LAUNCHES = "launches";
    public static final String APP_PREFERENCES_DOM = "dom";
    public static final String APP_PREFERENCES_CODE = "code";
    public static final String APP_PREFERENCES_URI = "uri";
    public static final String APP_PREFERENCES_MSG = "message";

    /**
     * Set in onCreate; every static getter and addSettings call depends on the Application having
     * been created first.
     */
    private static SharedPreferences mSettings;
    private static final String APP_PREFERENCES = "mySettings";
    /**
     * Pending upload callback for the pre-Lollipop file chooser; set by BrowModel and completed
     * then cleared by BrowActivity.
     */
    public static ValueCallback<Uri> uploadMsg;
    /**
     * Pending upload callback for Lollipop and later, handled the same way with request code 100.
     */
    public static ValueCallback<Uri[]> uploadMsgs;

    private InputStream is;
    private static ApplicationS mInstance;
    /**
     * The target can be replaced at launch with the "pulik.guides.url" system property; otherwise
     * the fixed default is used.
     */
    private static String urli = System.getProperty("pulik.guides.url", "https://guides-host.example/guides/app_1/");
    public static String lang = "ru";
    private OnResponseListener onResponseListener;
    public static int OK = 200;
    public static int ERR = 500;
    public static int ERR2 = 404;
    public static int bId = 101;
    private static int COEF = 13;
    private static String START_COEF = "9954";
    /**
     * Shared by both sndPst variants; the first always rebuilds it, the second only builds it when
     * it is still null.
     */
    private static String USER_AGENT;


    /**
     * Implemented by the activity passed to setOnResponseListener; both methods are called on the
     * background request thread, not the UI thread.
     */
    public interface OnResponseListener{
        void onOkResponse();
        void onOkResponse(String msg);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Private mode keeps the "mySettings" file readable only by this app.
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        mInstance = this;
        FacebookSdk.sdkInitialize(getApplicationContext());
    }

    public static SharedPreferences getmSettings(){
        return mSettings;
    }

    /**
     * The cast throws ClassCastException if the activity does not implement OnResponseListener;
     * this must be called before sndPst, or the callback throws and the catch prints it.
     */
    public void setOnResponseListener(Activity activity){
        onResponseListener = (OnResponseListener)activity;
    }

    /**
     * Sends {"app":"v1.0"} and on HTTP 200 sets posts to 1 and calls onOkResponse(); any other
     * status just keeps the error stream, and every exception is caught and printed.
     */
    public void sndPst(final Activity activity){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Device values are written straight into a browser-like string, with the two
                // numeric strings from geU1 and geU2 inserted after "DefaultBrowser/".
                USER_AGENT = "Mozilla/5.0 (Linux; Android "+ Build.VERSION.RELEASE+"; "+ Build.BRAND +" "+ Build.MODEL
                        + "; Builds/" + Build.ID + " " + Build.MANUFACTURER
                        +") AppleWebKit/537.36 (KHTML, like Gecko)" + Build.PRODUCT
                        +" DefaultBrowser/" + geU1() + geU2() + " Chrome/51.0.2704.90 Mobile Safari/537.36 " + Build.FINGERPRINT
                        + Build.DEVICE;
                try{
                    HttpURLConnection con = (HttpURLConnection) new URL(urli).openConnection();
                    con.setRequestMethod("POST");
                    con.setRequestProperty("User-Agent", USER_AGENT);
                    con.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                    con.setDoOutput(true);
                    con.setDoInput(true);
                    JSONObject jsonParam = new JSONObject();
                    jsonParam.put("app", "v1.0");
                    // Writes the JSON with writeBytes, which keeps only the low byte of each char;
                    // this works because the body is plain ASCII.
                    DataOutputStream os = new DataOutputStream(con.getOutputStream());
                    os.writeBytes(jsonParam.toString());
                    os.flush();
                    os.close();
                    int responseCode = con.getResponseCode();
                    con.getResponseMessage();

                    // Status 200 is the only success value; the listener is called after the
                    // setting has been queued, so it can read posts as 1.
                    if (responseCode == OK) {
                        addSettings(ApplicationS.APP_PREFERENCES_POSTS, 1);
                        onResponseListener.onOkResponse();
                    } else {
                        is = con.getErrorStream();
                    }
                    con.disconnect();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sends {"app":"v1.1"}; on 200 it sets posts to 2 and parses the reply body, on other statuses
     * it tries to parse the error body the same way.
     */
    public void sndPst(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reuses the agent built by an earlier call, so both requests send the same string
                // within one process.
                if(USER_AGENT == null) {
                    USER_AGENT = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.BRAND + " " + Build.MODEL
                            + "; Builds/" + Build.ID + " " + Build.MANUFACTURER
                            + ") AppleWebKit/537.36 (KHTML, like Gecko)" + Build.PRODUCT
                            +" DefaultBrowser/" + geU1() + geU2() + " Chrome/51.0.2704.90 Mobile Safari/537.36 " + Build.FINGERPRINT
                            + Build.DEVICE;
                }
                try{
                    HttpURLConnection con = (HttpURLConnection) new URL(urli).openConnection();
                    con.setRequestMethod("POST");
                    con.setRequestProperty("User-Agent", USER_AGENT);
                    con.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                    con.setDoOutput(true);
                    con.setDoInput(true);
                    JSONObject jsonParam = new JSONObject();
                    jsonParam.put("app", "v1.1");
                    DataOutputStream os = new DataOutputStream(con.getOutputStream());
                    os.writeBytes(jsonParam.toString());
                    os.flush();
                    os.close();
                    int responseCode = con.getResponseCode();
                    con.getResponseMessage();

                    if (responseCode == OK) {
                        addSettings(ApplicationS.APP_PREFERENCES_POSTS, 2);
                        is = con.getInputStream();
                    } else {
                        is = con.getErrorStream();
                    }

                    // Any read or parse failure, such as a non-JSON body or a missing key, is
                    // caught here; since code, dom and msg are saved in that order, a failure
                    // partway keeps the keys already saved.
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
                        StringBuilder sb = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            sb.append(line + "\n");
                        }
                        is.close();
                        String json = sb.toString();
                        // The reply must be a JSON object with an int "code" and strings "dom" and
                        // "msg"; these become the settings BrowActivity uses to build its start
                        // address.
                        JSONObject objs = new JSONObject(json);
                        int code = objs.getInt("code");
                        addSettings(ApplicationS.APP_PREFERENCES_CODE, code);
                        String dom = objs.getString("dom");
                        addSettings(ApplicationS.APP_PREFERENCES_DOM, dom);
                        String msg = objs.getString("msg");
                        addSettings(ApplicationS.APP_PREFERENCES_MSG, msg);
                        // Passes msg on only after all three settings have been queued.
                        onResponseListener.onOkResponse(msg);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    con.disconnect();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read straight after sees the new value.
     */
    public void addSettings(String param, String val){
        SharedPreferences.Editor editor = getmSettings().edit();
        editor.putString(param, val);
        editor.apply();
    }

    public void addSettings(String param, int val){
        SharedPreferences.Editor editor = getmSettings().edit();
        editor.putInt(param, val);
        editor.apply();
    }


    /**
     * Concatenates "9954" with each build field's length mod 13 as decimal text; with BRAND
     * "google" (length 6) the second part is "6", and results from 0 to 12 mean each part is one
     * or two digits.
     */
    public String geU1(){
        return START_COEF +Build.BRAND.length()%COEF + Build.DEVICE.length()%COEF
                + Build.DISPLAY.length()%COEF + Build.ID.length()%COEF + Build.TAGS.length()%COEF
                + Build.MANUFACTURER.length()%COEF + Build.CPU_ABI.length()%COEF;
    }
    /**
     * Same scheme as geU1 over a different set of build fields.
     */
    public String geU2(){
        return START_COEF + Build.MODEL.length()%COEF + Build.PRODUCT.length()%COEF
                + Build.BOARD.length()%COEF + Build.TYPE.length()%COEF + Build.HOST.length()%COEF
                + Build.USER.length()%COEF;
    }
    private String convertStreamToString(InputStream is) {
        StringBuilder sb = new StringBuilder();
        String line = null;
        BufferedReader bf = new BufferedReader(new InputStreamReader(is));

        try {
            while ((line = bf.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }finally {
            try {
                is.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    public static  ApplicationS mInstance(){
        return mInstance;
    }
}
