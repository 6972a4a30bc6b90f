// Stand-in for Mob SMSSDK (SMS verification), not the real library: a plain replacement written from the app's calls.
// No SMS is sent: the code is kept here and written to the log as
// "SMS to <country> <phone>: 【水母医生】验证码 <code>" (tag "SMSSDK"). Events reach the handlers on the main thread.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SMSSDK {

    public static final int RESULT_ERROR = 0;
    public static final int RESULT_COMPLETE = -1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int EVENT_GET_VOICE_VERIFICATION_CODE = 8;

    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Map<String, String> codes = new HashMap<>();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone, String tempCode, OnSendMessageHandler listener) {
        String code = String.format("%04d", new Random().nextInt(10000));
        codes.put(country + phone, code);
        Log.i("SMSSDK", "SMS to " + country + " " + phone + ": 【水母医生】验证码 " + code);
        // false: a real SMS was sent (not "smart" verification).
        send(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, false);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        if (code.equals(codes.get(country + phone))) {
            send(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
        } else {
            send(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("{\"detail\":\"验证码错误\",\"status\":468}"));
        }
    }

    private static void send(int event, int result, Object data) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A copy taken at delivery: handlers unregistered before then are not called.
            for (EventHandler handler : new ArrayList<>(handlers)) {
                handler.afterEvent(event, result, data);
            }
        });
    }
}
