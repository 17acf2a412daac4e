// Stand-in for UpdateModel of the AndroidAppUpdater library (p32929.updaterlib, not served by the
// registry): the fields of the update JSON that are read (its "versionCode").
package p32929.updaterlib;

public class UpdateModel {
  private final int versionCode;

  public UpdateModel(int versionCode) {
    this.versionCode = versionCode;
  }

  public int getVersionCode() {
    return versionCode;
  }
}
