// Stand-in for UpdateListener of the AndroidAppUpdater library (p32929.updaterlib, not served by
// the registry): told, on the main thread, the fetched update JSON or why it could not be had.
package p32929.updaterlib;

import org.json.JSONObject;

public interface UpdateListener {
  void onJsonDataReceived(UpdateModel updateModel, JSONObject jsonObject);

  void onError(String error);
}
