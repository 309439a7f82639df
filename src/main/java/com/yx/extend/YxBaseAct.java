/*
 * Routes the game's calls to the platform. receiveMsgFromGame parses the JSON text and reads its
 * "method" field. It then passes the whole parsed object to one of five abstract hooks, which a
 * subclass fills in for its platform. An unknown method or a JSONException is only logged through
 * YxTool, so a bad call has no other effect.
 */
package com.yx.extend;

import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base of the game's activity. The game calls receiveMsgFromGame with a JSON text whose
 * "method" names the platform call; the parsed object goes to that call.
 */
public abstract class YxBaseAct extends UnityPlayerActivity {

    public abstract String getFlurryKey();

    public abstract void pay(JSONObject jsonObj) throws JSONException;

    public abstract void pay(String[] params);

    protected abstract void login(JSONObject obj);

    public abstract void showGameCenter(JSONObject obj);

    public abstract void platExit(JSONObject obj);

    public abstract void switchAccount(JSONObject obj);

    /**
     * 游戏调用平台的入口
     */
    public void receiveMsgFromGame(String msg) {
        try {
            JSONObject obj = new JSONObject(msg);
            // getString throws JSONException when "method" is missing, so such a call is logged in
            // the catch below, like text that is not JSON.
            switch (obj.getString("method")) {
            case "login":
                login(obj);
                break;
            case "pay":
                // A JSONException from the subclass's pay reaches the same catch, so a call with
                // missing fields is logged, not rethrown.
                pay(obj);
                break;
            case "switchAccount":
                switchAccount(obj);
                break;
            case "showGameCenter":
                showGameCenter(obj);
                break;
            case "platExit":
                platExit(obj);
                break;
            default:
                YxTool.log("[receiveMsgFromGame] unknown method : ", msg);
                break;
            }
        } catch (JSONException e) {
            YxTool.log("[receiveMsgFromGame] exception : ", msg + " " + e.getMessage());
        }
    }

    /**
     * 退出游戏
     */
    protected void onFinish() {
        finish();
    }
}
