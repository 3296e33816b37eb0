/*
 * Relays AppsFlyer billing callbacks to Unity. Each of the four callbacks turns its item list into
 * a JSON array string and passes it to sendEvent. sendEvent forwards the string with
 * UnitySendMessage to the object named by bridgeTarget. Nothing is sent until the plugin core sets
 * gameInitSuccess; before that each event is logged and discarded. The serialisers return an empty
 * string on any exception, so Unity then gets an empty payload rather than an error.
 */
package app.bridge.unity;

import android.util.Log;

import app.strings.StringDecoder;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.appsflyer.plugin.EngineBridge;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Forwards AppsFlyer billing events to Unity.
 */
public class UnityEventBridge extends EngineBridge {
  /**
   * Name of the Unity object that receives every message. It is set once, when the bridge is
   * constructed.
   */
  private final String bridgeTarget = StringDecoder.decode(new byte[]{},"");

  @Override
  protected void sendEvent(String eventName, String data) {
    if (!AppsFlyerPluginCore.getInstance().gameInitSuccess) {
      Log.e(StringDecoder.decode(new byte[]{},""),
          StringDecoder.decode(new byte[]{}, ""));
      return;
    }
    // UnitySendMessage takes an object name, a method name and one string argument, so eventName
    // becomes the method Unity invokes on that object.
    UnityPlayer.UnitySendMessage(this.bridgeTarget, eventName, data);
  }

  /**
   * Invoked when the AppsFlyer SDK reports IAP details.
   */
  @Override
  public void onBillingIapItemDetails(List<BillingItemDetails> details) {
    // IAP details and subscription details both arrive as BillingItemDetails lists, so they share
    // serializeDetails and differ only in the event name sent.
    this.sendEvent(StringDecoder.decode(new byte[]{},""), this.serializeDetails(details));
  }

  /**
   * Invoked when the AppsFlyer SDK reports unconsumed IAP purchases.
   */
  @Override
  public void onBillingIapUnconsumedItemUpdated(List<BillingIapUnconsumedItem> items) {
    this.sendEvent(StringDecoder.decode(new byte[]{},""), this.serializeUnconsumed(items));
  }

  /**
   * Invoked when the AppsFlyer SDK reports subscription details.
   */
  @Override
  public void onBillingSubscribeItemDetails(List<BillingItemDetails> details) {
    this.sendEvent(StringDecoder.decode(new byte[]{},""), this.serializeDetails(details));
  }

  /**
   * Invoked when the AppsFlyer SDK reports subscription updates.
   */
  @Override
  public void onBillingSubscribeUpdated(List<BillingSubscriptionItem> items) {
    this.sendEvent(StringDecoder.decode(new byte[]{},""), this.serializeSubscriptions(items));
  }

  /** Converts IAP details into a JSON array string. */
  private String serializeDetails(List<BillingItemDetails> details) {
    try {
      JSONArray array = new JSONArray();
      for (BillingItemDetails detail : details) {
        JSONObject object = new JSONObject();
        object.put(StringDecoder.decode(new byte[]{},""), detail.id);
        object.put(StringDecoder.decode(new byte[]{},""), detail.type);
        object.put(StringDecoder.decode(new byte[]{},""), detail.price);
        object.put(StringDecoder.decode(new byte[]{},""), detail.originalPrice);
        // Each element is the object's JSON text, not a nested object. For example, two items give
        // a two-element array of quoted JSON strings, and the receiver must parse each one again.
        array.put(object.toString());
      }
      return array.toString();
    } catch (Exception e) {
      e.printStackTrace();
      // A null list, a null element or a failing put all end here. The caller still sends the
      // event, with this empty string as its data.
      return "";
    }
  }

  /** Converts unconsumed IAP items into a JSON array string. */
  private String serializeUnconsumed(List<BillingIapUnconsumedItem> unconsumed) {
    try {
      JSONArray array = new JSONArray();
      for (BillingIapUnconsumedItem item : unconsumed) {
        JSONObject object = new JSONObject();
        object.put(StringDecoder.decode(new byte[]{},""), item.id);
        object.put(StringDecoder.decode(new byte[]{},""), item.orderId);
        array.put(object.toString());
      }
      return array.toString();
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /** Converts subscription updates into a JSON array string. */
  private String serializeSubscriptions(List<BillingSubscriptionItem> items) {
    try {
      JSONArray array = new JSONArray();
      for (BillingSubscriptionItem item : items) {
        JSONObject object = new JSONObject();
        object.put(StringDecoder.decode(new byte[]{},""), item.id);
        object.put(StringDecoder.decode(new byte[]{},""), item.expireTime);
        array.put(object.toString());
      }
      return array.toString();
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
