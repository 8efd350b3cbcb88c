/*
 * Delivers an answer back to the web page, or ends the activity, once the bridge has a result. The
 * int action picks the branch: every value except 7 builds a JavaScript call from callbackName and
 * data and hands it to MainActivity.evaluateScript, while 7 treats callbackName as a status and
 * closes the activity with a result. All fields are final and set once in the constructor, so a
 * task can be posted to another thread and run later with exactly the values it was built with.
 */
package app.bridge2;

import android.app.Activity;
import android.content.Intent;

import kr.co.wellevel.commerce.core.MainActivity;

import strings.StringConcat;

import org.json.JSONObject;

public final class JsCallbackTask implements Runnable {
    /**
     * Name of the page-side function to call; it is inserted into the script as is, unquoted, so
     * it must already be valid JavaScript. In action 7 it is read as a status instead.
     */
    public final String callbackName;
    /**
     * Payload passed as the single argument; it is always quoted as a JSON string, never emitted
     * as an object, even when it holds JSON text.
     */
    public final String data;
    public final int action;
    public final WebAppInterface webAppInterface;

    /**
     * String.valueOf turns a null value into the text null before quoting, so a null payload
     * reaches the page as the string "null", not a JavaScript null. Quoting escapes quotes and
     * backslashes: a"b becomes "a\"b".
     */
    private static String jsString(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

    public JsCallbackTask(WebAppInterface webAppInterface, String str, String str2, int i) {
        this.action = i;
        this.webAppInterface = webAppInterface;
        this.callbackName = str;
        this.data = str2;
    }

    @Override
    public final void run() {
        int i = this.action;
        String str = this.data;
        String str2 = this.callbackName;
        WebAppInterface webAppInterface = this.webAppInterface;
        switch (i) {
            case 0:
                MainActivity mainActivity = webAppInterface.activity;
                // Example: callbackName onDone and data 42 give the script onDone("42"); so the
                // page always receives a string argument.
                String script = StringConcat.concat(str2, "(", jsString(str), ");");
                String str3 = MainActivity.TAG;
                mainActivity.evaluateScript(script);
                return;
            case 1:
                MainActivity mainActivity2 = webAppInterface.activity;
                String script2 = StringConcat.concat(str2, "(", jsString(str), ");");
                String str4 = MainActivity.TAG;
                mainActivity2.evaluateScript(script2);
                return;
            case 2:
                MainActivity mainActivity3 = webAppInterface.activity;
                String script3 = StringConcat.concat(str2, "(", jsString(str), ");");
                String str5 = MainActivity.TAG;
                mainActivity3.evaluateScript(script3);
                return;
            case 3:
                MainActivity mainActivity4 = webAppInterface.activity;
                String script4 = StringConcat.concat(str2, "(", jsString(str), ");");
                String str6 = MainActivity.TAG;
                mainActivity4.evaluateScript(script4);
                return;
            case 4:
                MainActivity mainActivity5 = webAppInterface.activity;
                String script5 = StringConcat.concat(str2, "(", jsString(str), ");");
                String str7 = MainActivity.TAG;
                mainActivity5.evaluateScript(script5);
                return;
            case 5:
                MainActivity mainActivity6 = webAppInterface.activity;
                String script6 = StringConcat.concat(str2, "(", jsString(str), ");");
                String str8 = MainActivity.TAG;
                mainActivity6.evaluateScript(script6);
                return;
            case 6:
                MainActivity mainActivity7 = webAppInterface.activity;
                String script7 = StringConcat.concat(str2, "(", jsString(str), ");");
                String str9 = MainActivity.TAG;
                mainActivity7.evaluateScript(script7);
                return;
            case 7:
                Activity activity = webAppInterface.activity;
                // Any spelling of ok, such as OK, counts as success; any other name, including
                // null, takes the cancel branch.
                if ("ok".equalsIgnoreCase(str2)) {
                    Intent intent = activity.getIntent();
                    Intent intent2 = new Intent();
                    // The name and param extras of the intent that started this activity are
                    // echoed back so the caller can match the result to its request.
                    intent2.putExtra("name", intent.getStringExtra("name"));
                    intent2.putExtra("param", intent.getStringExtra("param"));
                    // A null payload adds no data extra at all, so the caller finds none rather
                    // than a null value.
                    if (str != null) {
                        intent2.putExtra("data", str);
                    }
                    // -1 is the platform's OK result code and 0 below its cancel code; the cancel
                    // result carries only name and param.
                    activity.setResult(-1, intent2);
                } else {
                    Intent intent3 = activity.getIntent();
                    Intent intent4 = new Intent();
                    intent4.putExtra("name", intent3.getStringExtra("name"));
                    intent4.putExtra("param", intent3.getStringExtra("param"));
                    activity.setResult(0, intent4);
                }
                // finish runs after both branches, so this action always closes the activity once
                // its result is set.
                activity.finish();
                return;
            case 8:
                MainActivity mainActivity8 = webAppInterface.activity;
                String script8 = StringConcat.concat(str2, "(", jsString(str), ");");
                String str10 = MainActivity.TAG;
                mainActivity8.evaluateScript(script8);
                return;
            case 9:
                MainActivity mainActivity9 = webAppInterface.activity;
                String script9 = StringConcat.concat(str2, "(", jsString(str), ");");
                String str11 = MainActivity.TAG;
                mainActivity9.evaluateScript(script9);
                return;
            // Actions 0 to 6, 8, 9 and every unlisted value build and evaluate the same script;
            // only 7 behaves differently.
            default:
                MainActivity mainActivity10 = webAppInterface.activity;
                String script10 = StringConcat.concat(str2, "(", jsString(str), ");");
                String str12 = MainActivity.TAG;
                mainActivity10.evaluateScript(script10);
                return;
        }
    }
}
