package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.UUID;

/**
 * Stands in for Firebase's instance id: the push token of this install, made once and kept in
 * SharedPreferences. A new token is handed to the app's messaging service (onNewToken).
 */
public class FirebaseInstanceId {

    private static final String PREFERENCES = "com.google.firebase.iid";
    private static final String KEY_TOKEN = "token";

    private final Context context;

    private FirebaseInstanceId(Context context) {
        this.context = context;
    }

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(ActivityThread.currentApplication());
    }

    /**
     * Returns a task that completes with this install's token; listeners run on the main thread.
     */
    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String token;
        synchronized (FirebaseInstanceId.class) {
            token = preferences.getString(KEY_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                preferences.edit().putString(KEY_TOKEN, token).commit();
                context.startService(new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                        .setPackage(context.getPackageName())
                        .putExtra(FirebaseMessagingService.EXTRA_NEW_TOKEN, token));
            }
        }
        return Tasks.forResult(new InstanceIdResult(token));
    }
}
